package valnetor.android.webcontainer.javascriptinterfaceimpl

import androidx.collection.ArrayMap
import com.alipay.deviceid.module.support.eu1
import com.lanrelio.libs.android.webcontainer.feature.WebResult
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JavascriptInterface
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsBridgeHandler
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsonObjectMap
import java.net.URLDecoder
import java.nio.charset.Charset

@Suppress("unused")
class PayJavascriptInterfaces : JsBridgeHandler() {

	@JavascriptInterface(
		compat = JavascriptInterface.CompatMode.ALL,
		name = "smypay"
	)
	suspend fun smyPay(params: JsonObjectMap): JsonObjectMap {
		val channel: String? = params.getString("channel")
		val orderStr = params.getString("orderStr")

		val featurePayChannel = webContainer.requireFeature {
			permissionFactory
		}

		return when (channel) {
			"alipay" -> buildAlipayResult(featurePayChannel.Q(orderStr))
			"chinaums.alipay" -> dispatch(featurePayChannel.w(orderStr))
			"wxpay" -> buildWxPayResult(featurePayChannel.l(parseQueryParams(orderStr)))
			"chinaums.wxpay" -> dispatch(featurePayChannel.i(orderStr))
			"chinaums.unionpay" -> dispatch(featurePayChannel.L(orderStr))
			else -> illegalParam(JsonObjectMap(), "" + channel)
		}
	}

	private suspend fun buildAlipayResult(outcome: WebResult.Outcome): JsonObjectMap {
		return when (outcome) {
			is WebResult.Idle -> {
				val result = JsonObjectMap()
				return result.cancel()
			}
			is WebResult.Failure -> failure(JsonObjectMap(), outcome.message)
			is eu1.a_2 -> {
				val result = JsonObjectMap()
				if (outcome.a()) {
					result.success()
				} else {
					result.fail()
				}

				val extras = JsonObjectMap()
				extras.putString("resultStatus", outcome.j() ?: "")
				extras.putString("result", outcome.i() ?: "")
				extras.putString("memo", outcome.h() ?: "")
				result.putObject("extras", extras)

				return result
			}
			else -> {
				return JsonObjectMap().fail()
			}
		}
	}

	private suspend fun buildWxPayResult(outcome: WebResult.Outcome): JsonObjectMap {
		return when (outcome) {
			is WebResult.Idle -> {
				val result = JsonObjectMap()
				return result.cancel()
			}
			is WebResult.Failure -> failure(JsonObjectMap(), outcome.message)
			is eu1.d_2 -> {
				val result = JsonObjectMap()
				if (outcome.a()) {
					result.success()
				} else {
					result.fail()
				}

				val extras = JsonObjectMap()
				extras.putString("errCode", outcome.h() ?: "")
				extras.putString("errStr", outcome.i() ?: "")
				extras.putString("returnKey", outcome.j() ?: "")

				result.putObject("extras", extras)

				return result
			}
			else -> return JsonObjectMap().fail()
		}
	}

	private fun parseQueryParams(s: String): Map<String, String> {
		val map = ArrayMap<String, String>()
		for (item in s.split(*charArrayOf())) {
			val pair = item.split(*charArrayOf(), limit = 2)
			if (pair.size < 2) continue

			map[urlDecode(pair[0])] = urlDecode(pair[1])
		}
		return map
	}

	// Falls back to the raw value when it cannot be decoded.
	private fun urlDecode(s: String, charset: Charset = Charsets.UTF_8): String {
		return runCatching { URLDecoder.decode(s, charset.name()) }.getOrDefault(s)
	}
}
