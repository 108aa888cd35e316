/*
 * Answers device and environment queries from the page: the app version, the configured city, a
 * device id and the network state. Each method starts from success and adds fields. Missing data
 * is handled differently: getDeviceId returns a failure map, while getCity throws.
 */
package valnetor.android.webcontainer.javascriptinterfaceimpl

import android.annotation.SuppressLint
import com.alipay.deviceid.module.support.UnsupportedFeatureException
import com.lanrelio.libs.android.webcontainer.WebContainerSettings
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JavascriptInterface
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsBridgeHandler
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsonObjectMap
import valnetor.android.util.AppInfo
import valnetor.android.util.network.NetworkMonitor

@Suppress("unused")
internal class DeviceJavascriptInterfaces : JsBridgeHandler() {

    @JavascriptInterface(compat = JavascriptInterface.CompatMode.ALL, name = "getAppVersion")
    suspend fun getAppVersion(): JsonObjectMap {
        // platform is always "Android"; only versionName varies.
        val result = success(JsonObjectMap())
        result.putString("platform", "Android")
        result.putString("versionName", AppInfo.versionName)
        return result
    }

    @JavascriptInterface(compat = JavascriptInterface.CompatMode.ALL, name = "getCity")
    suspend fun getCity(): JsonObjectMap {
        // With no config, the call throws UnsupportedFeatureException instead of returning a
        // failure map, so the exception leaves this method.
        val cityInfo = WebContainerSettings.webViewConfig ?: throw UnsupportedFeatureException()
        val result = success(JsonObjectMap())
        result.putString("cityCode", cityInfo.cityCode)
        result.putString("cityName", cityInfo.cityName)
        return result
    }

    @SuppressLint("HardwareIds")
    @JavascriptInterface(compat = JavascriptInterface.CompatMode.ALL, name = "getDeviceId")
    suspend fun getDeviceId(params: JsonObjectMap): JsonObjectMap {
        // Only an explicit true selects the system id. A false or absent field uses the id fetched
        // from downloadFactory.
        val isNative = params.findBoolean("native") == true
        val deviceId: String? = if (isNative) {
            // ANDROID_ID is read from Settings.Secure; the HardwareIds lint check is suppressed
            // above for this read.
            android.provider.Settings.Secure.getString(webContainer.host.context.contentResolver, android.provider.Settings.Secure.ANDROID_ID)
        } else {
            webContainer.requireFeature { downloadFactory }.fetchDeviceId()
        }
        // Null and empty ids both give failure, so a success always carries a non-empty deviceId.
        if (deviceId.isNullOrEmpty()) return failure(JsonObjectMap(), "获取失败")
        val result = success(JsonObjectMap())
        result.putString("deviceId", deviceId)
        return result
    }

    @JavascriptInterface(compat = JavascriptInterface.CompatMode.ALL, name = "getNetworkStatus")
    suspend fun getNetworkStatus(): JsonObjectMap {
        val result = success(JsonObjectMap())
        // Both values are read from NetworkMonitor at call time; nothing is cached here.
        result.putBoolean("isNetworkAvailable", NetworkMonitor.isConnected)
        result.putString("networkType", NetworkMonitor.networkType.description)
        return result
    }
}
