/*
 * Exposes a miniProgram bridge method that reads four string parameters from the page and forwards
 * them to invokeBridge on the feature found through MiniProgramFeatureRef. The method returns the
 * result of that call through dispatch.
 */
package valnetor.android.webcontainer.javascriptinterfaceimpl

import com.alipay.deviceid.module.support.MiniProgramFeature
import com.lanrelio.libs.android.webcontainer.WebContainer3
import com.lanrelio.libs.android.webcontainer.WebContainerBuilder
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JavascriptInterface
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsBridgeHandler
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsonObjectMap

class MiniProgramJavascriptInterfaces: JsBridgeHandler() {

  @JavascriptInterface(name = "miniProgram", compat = JavascriptInterface.CompatMode.ALL)
  suspend fun miniProgram(params: JsonObjectMap): JsonObjectMap {
    val type = params.getString("type")
    val appId = params.getString("appId")
    // The page sends this value under pagePath, and it is passed as the third argument, path.
    val path = params.getString("pagePath")
    val versionType = params.getString("versionType")

    // The feature is resolved only after all four parameters have been read.
    val bridgeFeature = webContainer.requireFeature(MiniProgramFeatureRef)
    val result = bridgeFeature.invokeBridge(type, appId, path, versionType)
    return dispatch(result)
  }

  /**
   * Key for requireFeature, delegating to the builder's networkFactory reference.
   */
  private object MiniProgramFeatureRef : (WebContainerBuilder) -> ((WebContainer3) -> MiniProgramFeature?)? by { builder: WebContainerBuilder -> builder.networkFactory }

}
