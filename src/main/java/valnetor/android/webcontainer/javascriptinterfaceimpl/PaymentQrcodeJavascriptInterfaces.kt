/*
 * Exposes a "paymentqrcode" bridge call that passes the page's token to the feature's
 * showPaymentCode and returns the dispatched outcome.
 */
package valnetor.android.webcontainer.javascriptinterfaceimpl

import com.lanrelio.libs.android.webcontainer.javascriptinterface.JavascriptInterface
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsBridgeHandler
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsonObjectMap

@Suppress("unused")
class PaymentQrcodeJavascriptInterfaces : JsBridgeHandler() {

	@JavascriptInterface(
		compat = JavascriptInterface.CompatMode.ALL,
		name = "paymentqrcode"
	)
	suspend fun paymentQrcode(params: JsonObjectMap): JsonObjectMap {
		// The token may be null and is handed on without a check.
		val token: String? = params.getString("token")

		val featurePaymentQrcode = webContainer.requireFeature {
			fileFactory
		}

		return dispatch(featurePaymentQrcode.showPaymentCode(token))
	}
}
