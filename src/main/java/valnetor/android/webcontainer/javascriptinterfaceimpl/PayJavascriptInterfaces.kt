/*
 * Exposes a "smypay" bridge call that picks a payment method from the request's channel string and
 * turns the outcome into a JSON reply. Alipay and Wechat outcomes go through two builders that
 * mark the reply as success, failure or cancel and copy the provider's fields into an "extras"
 * object. The other channels go through dispatch. For Wechat, orderStr is first split into a
 * decoded key/value map.
 */
package valnetor.android.webcontainer.javascriptinterfaceimpl

import androidx.collection.ArrayMap
import com.alipay.deviceid.module.support.PayFeature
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

		// An unknown channel goes to illegalParam with the channel text; string concatenation
		// turns a missing channel into "null".
		return when (channel) {
			"alipay" -> buildAlipayResult(featurePayChannel.payByAlipay(orderStr))
			"chinaums.alipay" -> dispatch(featurePayChannel.payByChinaumsPay(orderStr))
			"wxpay" -> buildWxPayResult(featurePayChannel.payByWechat(parseQueryParams(orderStr)))
			"chinaums.wxpay" -> dispatch(featurePayChannel.payByChinaumsPay(orderStr))
			"chinaums.unionpay" -> dispatch(featurePayChannel.payByUnionPay(orderStr))
			else -> illegalParam(JsonObjectMap(), "" + channel)
		}
	}

	private suspend fun buildAlipayResult(outcome: WebResult.Outcome): JsonObjectMap {
		// Idle is reported as cancel, and an outcome of any other unexpected type becomes a plain
		// failure.
		return when (outcome) {
			is WebResult.Idle -> {
				val result = JsonObjectMap()
				return cancel(result)
			}
			is WebResult.Failure -> failure(JsonObjectMap(), outcome.message)
			is PayFeature.AlipayPayResult -> {
				val result = JsonObjectMap()
				if (outcome.isSuccess()) {
					success(result)
				} else {
					failure(result)
				}

				// Missing fields are sent as empty strings, so the page gets all three keys in
				// this branch.
				val extras = JsonObjectMap()
				extras.putString("resultStatus", outcome.resultStatus ?: "")
				extras.putString("result", outcome.result ?: "")
				extras.putString("memo", outcome.memo ?: "")
				result.putObject("extras", extras)

				return result
			}
			else -> {
				return failure(JsonObjectMap())
			}
		}
	}

	private suspend fun buildWxPayResult(outcome: WebResult.Outcome): JsonObjectMap {
		return when (outcome) {
			is WebResult.Idle -> {
				val result = JsonObjectMap()
				return cancel(result)
			}
			is WebResult.Failure -> failure(JsonObjectMap(), outcome.message)
			is PayFeature.WechatPayResult -> {
				val result = JsonObjectMap()
				if (outcome.isSuccess()) {
					success(result)
				} else {
					failure(result)
				}

				val extras = JsonObjectMap()
				extras.putString("errCode", outcome.errCode)
				extras.putString("errStr", outcome.errStr ?: "")
				extras.putString("returnKey", outcome.returnKey ?: "")

				result.putObject("extras", extras)

				return result
			}
			else -> return failure(JsonObjectMap())
		}
	}

	/**
	 * Parses "a=1&b=x%20y&c" into {a=1, b="x y"}. "c" has no '=' and is skipped, and a repeated
	 * key keeps its last value.
	 */
	private fun parseQueryParams(s: String): Map<String, String> {
		val map = ArrayMap<String, String>()
		for (item in s.split('&')) {
			// With limit 2, later '=' characters stay in the value, so "k=a=b" maps k to "a=b".
			val pair = item.split('=', limit = 2)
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
