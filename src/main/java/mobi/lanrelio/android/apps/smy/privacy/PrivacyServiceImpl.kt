/*
 * Supplies the privacy module with host-app actions: a fixed city code, opening web pages,
 * starting login and switching push notifications. enablePush and disablePush return a new
 * LiveData on each call and bind or unbind the push token. On success they save the switch and
 * toggle push, and in every case they hand the outcome to that LiveData.
 */
package mobi.lanrelio.android.apps.smy.privacy

import androidx.lifecycle.LiveData
import com.alipay.deviceid.module.support.PrivacyHostService
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.alipay.deviceid.module.support.WebBrowserDefaults
import com.lanrelio.libs.android.account.facade.AccountPages
import com.lanrelio.libs.android.jpush.PushManager
import valnetor.android.util.AppContext

object PrivacyServiceImpl : PrivacyHostService {

    override fun cityCode(): String = "210200"

    override fun openWeb(title: String, actionUrl: String) {
        WebBrowserDefaults.browser()
                .setTitle(title)
                .setUrl(actionUrl)
                .launchBrowser(AppContext.application)
    }

    override fun login() {
        AccountPages.locate().observeVisible()
    }

    override fun enablePush(): LiveData<Boolean> {
        val liveData = MutableValueLiveData<Boolean>()
        PushManager.bindToken().observeForever { handleEnableResult(liveData, it) }
        return liveData
    }

    override fun disablePush(): LiveData<Boolean> {
        val liveData = MutableValueLiveData<Boolean>()
        PushManager.unbindToken().observeForever { handleDisableResult(liveData, it) }
        return liveData
    }

    private fun handleEnableResult(liveData: MutableValueLiveData<Boolean>, success: Boolean) {
        // On failure the switch is not saved, so the stored state stays as it was while the caller
        // still receives false.
        if (success) PushManager.saveSwitch(true).also { PushManager.enablePush() }
        liveData.q(success)
    }

    private fun handleDisableResult(liveData: MutableValueLiveData<Boolean>, success: Boolean) {
        if (success) PushManager.saveSwitch(false).also { PushManager.disablePush() }
        liveData.q(success)
    }

}
