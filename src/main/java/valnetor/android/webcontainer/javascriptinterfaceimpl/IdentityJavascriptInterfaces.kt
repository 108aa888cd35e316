/*
 * Exposes two bridge methods that hand identity checks to feature handlers taken from the web
 * container and return their results through dispatch. realPersonAuth is registered only in compat
 * mode and calls execute on its handler. facialIdentification picks one handler operation from the
 * type parameter and reads extra parameters only for the types that need them.
 */
package valnetor.android.webcontainer.javascriptinterfaceimpl

import com.lanrelio.libs.android.webcontainer.WebContainer3
import com.lanrelio.libs.android.webcontainer.WebContainerBuilder
import com.lanrelio.libs.android.webcontainer.feature.WebFeatureHandler
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JavascriptInterface
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsBridgeHandler
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsonObjectMap

class IdentityJavascriptInterfaces: JsBridgeHandler() {

  @JavascriptInterface(name = "realPersonAuth", compat = JavascriptInterface.CompatMode.ONLY_COMPAT)
  suspend fun realPersonAuth(): JsonObjectMap {
    val identityAuthFeature = webContainer.requireFeature(IdentityAuthFeatureRef)
    return dispatch(identityAuthFeature.execute())
  }

  @JavascriptInterface(name = "facialIdentification", compat = JavascriptInterface.CompatMode.ALL)
  suspend fun facialIdentification(params: JsonObjectMap): JsonObjectMap {
    val identityFeature = webContainer.requireFeature(IdentityFeatureRef)
    // Read with getString rather than a defaulting lookup. Each branch below reads its own extra
    // keys.
    val type = params.getString("type")

    // Example: type "essc" reads domain, sign and signFlag and calls storeData. An unlisted type
    // such as "foo" returns illegalParam straight from the method, so dispatch is skipped.
    return dispatch(when (type) {
      "alipay" -> identityFeature.loadData(params.getString("certifyUrl"), params.getString("certifyId"))
      "essc" -> identityFeature.storeData(params.getString("domain"), params.getString("sign"), params.getString("signFlag"))
      "self" -> identityFeature.executeWithFallback()
      "self-alipay" -> identityFeature.execute()
      "self-essc" -> identityFeature.recover()
      else -> return illegalParam(JsonObjectMap(), "不支持的 type：$type")
    })
  }

  /**
   * Both keys delegate to toolbarFactory, so both methods resolve their handler from the same
   * builder factory.
   */
  private object IdentityFeatureRef : (WebContainerBuilder) -> ((WebContainer3) -> WebFeatureHandler?)? by { it.toolbarFactory }

  private object IdentityAuthFeatureRef : (WebContainerBuilder) -> ((WebContainer3) -> WebFeatureHandler?)? by { it.toolbarFactory }
}
