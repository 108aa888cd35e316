/*
 * Exposes one page-callable bridge method, registered as getEESBCardSign, that passes page
 * parameters to the issue call of the feature found with the EsscFeatureRef key and returns the
 * outcome through dispatch. A successful outcome also destroys the web container before the result
 * is handed back.
 */
package valnetor.android.webcontainer.javascriptinterfaceimpl

import com.alipay.deviceid.module.support.EsscFeature
import com.lanrelio.libs.android.webcontainer.WebContainer3
import com.lanrelio.libs.android.webcontainer.WebContainerBuilder
import com.lanrelio.libs.android.webcontainer.feature.WebResult
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JavascriptInterface
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsBridgeHandler
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsonObjectMap

class EsscJavascriptInterfaces: JsBridgeHandler() {

  @JavascriptInterface(name = "getEESBCardSign", compat = JavascriptInterface.CompatMode.ALL)
  suspend fun issueEssc(params: JsonObjectMap): JsonObjectMap {
    // A missing parameter becomes an empty string, so issue always receives four non-null strings.
    val domainStr = params.findString("domainStr") ?: ""
    val signStr = params.findString("signStr") ?: ""
    val bindType = params.findString("bindType") ?: ""
    val userInfoKey = params.findString("userInfoKey") ?: ""

    // Only userInfoKey travels in extraData. The other three values are passed as positional
    // arguments.
    val extraData = mapOf("userInfoKey" to userInfoKey)
    val esscFeature = webContainer.requireFeature(EsscFeatureRef)
    val result = esscFeature.issue(domainStr, signStr, bindType, extraData)
    // Only WebResult.Success triggers destroy. Any other result leaves the container open and is
    // still dispatched.
    if (result is WebResult.Success) {
      webContainer.destroy()
    }
    return dispatch(result)
  }

  /**
   * Key object for requireFeature: its delegated lambda returns the builder's navigationFactory.
   */
  private object EsscFeatureRef : (WebContainerBuilder) -> ((WebContainer3) -> EsscFeature?)? by { it.navigationFactory }
}
