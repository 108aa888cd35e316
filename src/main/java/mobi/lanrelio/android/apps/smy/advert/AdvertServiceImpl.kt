/*
 * Supplies the advert module with host values: a fixed city code and the Umeng device id, or an
 * empty string when that id is null. It also gives the global image base URL, and opens a titled
 * URL in the in-app browser from the application context.
 */
package mobi.lanrelio.android.apps.smy.advert

import com.alipay.deviceid.module.support.AdvertHostService
import com.alipay.deviceid.module.support.WebBrowserDefaults
import com.lanrelio.apps.android.lib.statistics.umeng.UmengTracker
import valnetor.android.common.GlobalConfig2
import valnetor.android.util.AppContext

object AdvertServiceImpl : AdvertHostService {
    override fun getCityCode(): String = "210200"

    override fun getDeviceId(): String {
        val deviceId = UmengTracker.getDeviceId(AppContext.application)
        return if (deviceId == null) "" else deviceId
    }

    override fun getImageBaseUrl(): String = GlobalConfig2.baseImageUrl

    override fun openPage(title: String, actionUrl: String) {
        WebBrowserDefaults.browser().setTitle(title).setUrl(actionUrl).launchBrowser(AppContext.application)
    }
}
