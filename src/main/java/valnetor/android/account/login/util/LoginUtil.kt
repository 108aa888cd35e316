/*
 * Works out a login level for the stored account and hands it back as a LiveData. fetchLoginLevel
 * loads the account and, if it has a mobile number, asks the account service for that number's
 * level. A level of 2 is passed through. A missing account or mobile, a failed request, or any
 * other level falls back to whether the device can resolve an activity for the alipays scheme. All
 * work runs on one shared main-dispatcher scope, so callers only observe the returned LiveData.
 */
package valnetor.android.account.login.util

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.lanrelio.libs.android.account.repository.AccountRepository2
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import com.lanrelio.libs.android.support.GlobalConfigFacade
import valnetor.android.util.AppContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

object LoginUtil {

    private val repository by lazy {
        AccountRepository2
    }
    /**
     * Built lazily on first use against the account base URL, so the HTTP service is only created
     * once some mobile actually needs a lookup.
     */
    private val loginApi by lazy {
        HttpApiClient.getInstance(GlobalConfigFacade.baseAccountUrl).createService(LoginApi::class.java)
    }
    /**
     * MainScope uses the main dispatcher, so the setValue calls in the launched blocks below run
     * on the main thread.
     */
    private val scope = MainScope() + CoroutineName("NewLoginUtil")

    private fun isAlipayInstalled(): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // resolveActivity returns null when no installed activity handles a VIEW intent for this
        // URI, which is read as Alipay being absent.
        val resolveInfo = intent.resolveActivity(AppContext.application.packageManager)
        return resolveInfo != null
    }

    // Emits 2 when the server reports level 2 for the account's mobile,
    // otherwise 0 if Alipay is installed and -1 if it is not.
    fun fetchLoginLevel(): LiveData<InfoByMobileBean> {
        // Returned before the coroutine finishes, so observers see no value until one of the
        // branches below sets it.
        val result = MutableValueLiveData<InfoByMobileBean>()
        scope.launch {
            val accountBean = repository.loadAccountInfo()
            val accountId = accountBean?.mobile
            // A null account and an account without a mobile are treated alike: the fallback is
            // decided locally, without a network call.
            if (accountId == null) {
                if (isAlipayInstalled()) {
                    result.setValue(InfoByMobileBean(0))
                } else {
                    result.setValue(InfoByMobileBean(-1))
                }
            } else {
                // On a failed request the handler calls clearPending on the error and emits the
                // same Alipay fallback, so the LiveData still receives exactly one value.
                scope.launch(HttpApiFailureHandler { _, error -> error.clearPending()
                    if (isAlipayInstalled()) {
                        result.setValue(InfoByMobileBean(0))
                    } else {
                        result.setValue(InfoByMobileBean(-1))
                    } }) {
                    val levelBean = loginApi.fetchInfoByMobile(accountId)
                    // Only 2 is passed through. A server level of 1 or 3, for example, becomes 0
                    // or -1 depending on the Alipay check.
                    if (levelBean.level == 2) {
                        result.setValue(InfoByMobileBean(2))
                    } else if (isAlipayInstalled()) {
                        result.setValue(InfoByMobileBean(0))
                    } else {
                        result.setValue(InfoByMobileBean(-1))
                    }
                }
            }
        }
        return result
    }
}
