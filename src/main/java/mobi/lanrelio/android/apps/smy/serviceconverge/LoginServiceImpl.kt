/*
 * Implements the service-converge AccountInterface on top of the app's account, privacy,
 * certification and login components. The query methods answer synchronously from current state.
 * The request methods answer later through a Consumer after a chain of observed results.
 * requestVerify is the longest chain: when AccountConfig is ready it fetches a login level and
 * either opens the one-key login dialog or falls back to the account pages. Otherwise it goes
 * straight to the account pages, and both branches end by waiting for a user update.
 */
package mobi.lanrelio.android.apps.smy.serviceconverge

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import com.alipay.deviceid.module.support.ActivityResultData
import com.alipay.deviceid.module.support.LoginUser
import com.alipay.deviceid.module.support.PrivacySettings
import com.alipay.deviceid.module.support.CertificationStarter
import androidx.core.util.Consumer
import com.lanrelio.libs.android.account.AccountConfig
import com.lanrelio.libs.android.account.facade.AccountPages
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.facade.VerificationState
import com.lanrelio.libs.android.certification.facade.CertificationConfig
import com.lanrelio.libs.android.certification.facade.bean.FaceCertResult
import com.lanrelio.libs.android.serviceconverge.interfaces.AccountInterface
import com.lanrelio.libs.android.support.activity.ActivityResultObservable
import valnetor.android.account.login.OneKeyLoginDialogActivity
import valnetor.android.account.login.util.InfoByMobileBean
import valnetor.android.account.login.util.LoginUtil
import valnetor.android.app.base.privacy.PrivacyManager
import valnetor.android.lifecycle.observeWithLifecycle
import valnetor.android.util.AppContext

/**
 * A single shared instance with no state of its own; each request builds its own callback chain.
 */
object LoginServiceImpl : AccountInterface {

    /**
     * These accessors resolve the application and account components on every call instead of
     * caching them.
     */
    private fun getApplication() = AppContext.application
    private fun getAccountPages() = AccountPages.locate()
    private fun getAccountService() = AccountService.locate()

    /**
     * Login is delegated entirely to the privacy consent flow, which receives the caller's
     * callback unchanged.
     */
    override fun requestLogin(callback: Consumer<Boolean>) {
        PrivacyManager.requestPrivacyConsent(callback)
    }

    override fun isLoggedIn(): Boolean {
        return getAccountService().isLoggedIn()
    }

    /**
     * Reads the user's current value without waiting, so it answers false before any user is
     * present.
     */
    override fun isPasswordSet(): Boolean {
        // A null user counts as no password set.
        return getAccountService().observeUser().value?.let {
            it.verificationState is VerificationState.Passed
        } == true
    }

    override fun isRealNameVerified(): Boolean {
        return PrivacySettings.isAgreed()
    }

    /**
     * Starts certification and answers the callback immediately, without waiting for certification
     * to finish.
     */
    override fun refreshUserInfo(callback: Consumer<Boolean>) {
        CertificationStarter.start()
        callback.accept(null)
    }

    override fun getUserId(): String? {
        return getAccountService().userId
    }

    /**
     * A ComponentActivity is needed to own the result observer; without one on top, the callback
     * gets false and certification is not started.
     */
    override fun requestRealName(callback: Consumer<Boolean>) {
        val activity = AppContext.getTopActivity() as? ComponentActivity
        if (activity == null) {
            callback.accept(false)
            return
        }
        val liveData = CertificationConfig.faceService.certifyCurrentUser(false)
        liveData.observeWithLifecycle(activity) { result ->
            onFaceCertResult(callback, result)
        }
    }

    /**
     * When ready, the answer comes from the login level; when not, it comes from page visibility
     * and then a user update.
     */
    override fun requestVerify(callback: Consumer<Boolean>) {
        if (AccountConfig.isReady) {
            LoginUtil.fetchLoginLevel().observeForever { bean ->
                onInfoByMobile(callback, bean)
            }
        } else {
            getAccountPages().observeVisible()
                .observeForever { b ->
                    onLoginCheck(callback, b)
                }
        }
    }

    /**
     * A null bean or any level other than -1 or 2 leads to startOneKeyLogin(0). For example, a
     * null bean gives a null level, which matches neither check.
     */
    private fun onInfoByMobile(callback: Consumer<Boolean>, bean: InfoByMobileBean?) {
        // Level -1 stops here; the outcome of observeVisible() answers the callback.
        if (bean?.level == -1) {
            getAccountPages().observeVisible()
                .observeForever { b -> onLoginCheck(callback, b) }
            return
        }
        if (bean?.level == 2) {
            startOneKeyLogin(2, callback)
        } else {
            startOneKeyLogin(0, callback)
        }
    }

    private fun onFaceCertResult(callback: Consumer<Boolean>, result: FaceCertResult) {
        callback.accept(result.isSuccess)
    }

    /**
     * A false visibility answers false at once; true waits for the next user update and answers
     * whether that user is non-null.
     */
    private fun onLoginCheck(callback: Consumer<Boolean>, b: Boolean) {
        if (b == false) {
            callback.accept(false)
        } else {
            getAccountService().observeUpdate()
                .observeForever { r -> onUserInfo(callback, r) }
        }
    }

    private fun startOneKeyLogin(level: Int, callback: Consumer<Boolean>) {
        // CLEAR_TOP with SINGLE_TOP reuses an existing dialog instance in the task and clears
        // activities above it instead of stacking a new one.
        val intent = Intent(getApplication(), OneKeyLoginDialogActivity::class.java).apply {
            putExtra("level", level)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        ActivityResultObservable.start(intent) { r ->
            onOneKeyLoginResult(callback, r)
        }
    }

    /**
     * Only RESULT_OK continues to the user update; any other code, cancel included, answers false.
     */
    private fun onOneKeyLoginResult(callback: Consumer<Boolean>, r: ActivityResultData) {
        if (r.resultCode == Activity.RESULT_OK) {
            getAccountService().observeUpdate()
                .observeForever { r -> onUserInfoLoaded(callback, r) }
        } else {
            callback.accept(false)
        }
    }

    /**
     * Success means a non-null user arrived after the one-key login.
     */
    private fun onUserInfoLoaded(callback: Consumer<Boolean>, r: LoginUser?) {
        callback.accept(r != null)
    }

    /**
     * Success means a non-null user arrived after a true visibility check.
     */
    private fun onUserInfo(callback: Consumer<Boolean>, r: LoginUser?) {
        callback.accept(r != null)
    }

}
