/*
 * Implements the account navigation entry points; each opens an account screen and most report the
 * outcome through a new Boolean LiveData. Three of them go through requireLogin, which either runs
 * the navigation at once or waits on observeVisible() and then runs either the navigation or the
 * cancel block passed to onReady. Screens are started through ActivityResultObservable, whose
 * result callback sets the returned LiveData. The unlock flow also reports the unlock type to the
 * repository on a main-thread coroutine scope. AccountConfig flags choose between the two login
 * screens and decide whether the wizard is shown.
 */
package com.lanrelio.libs.android.account.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.lifecycle.LiveData
import com.alipay.deviceid.module.support.EasyRouter
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.lanrelio.libs.android.account.AccountConfig
import com.lanrelio.libs.android.account.facade.AccountPages
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.repository.AccountRepository
import com.lanrelio.libs.android.account.ui.activity.LoginActivity
import com.lanrelio.libs.android.account.ui.activity.MineInfoActivity
import com.lanrelio.libs.android.account.ui.activity.MobileBindActivity
import com.lanrelio.libs.android.account.ui.activity.SecuritySettingsActivity
import com.lanrelio.libs.android.account.ui.activity.SecuritySettingsWizardActivity
import com.lanrelio.libs.android.account.ui.activity.UserChangeMobileActivity
import com.lanrelio.libs.android.account.ui.securitylock.activity.SecurityUnlockActivity
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import com.lanrelio.libs.android.support.AppFacade
import com.lanrelio.libs.android.support.activity.ActivityResultObservable
import com.lanrelio.libs.android.support.utils.CookieUtils
import com.lanrelio.libs.android.support.utils.LogUtils
import valnetor.android.account.login.NewLoginActivity
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/account_ui/AccountPagesImpl")
internal class AccountPagesImpl : AccountPages {

    /**
     * Main-dispatcher scope used only by postUnlockEvent; the coroutine name labels its
     * coroutines.
     */
    private val scope = MainScope() + CoroutineName("AccountPagesImpl")

    /**
     * Looked up on each access instead of being stored, so every call sees whatever locate()
     * returns at that moment.
     */
    private val accountService: AccountService
        get() = AccountService.locate()

    private val repository by lazy { AccountRepository }

    private val application: Application
        get() = AppFacade.getApplication()

    // Holds the action to run when the login is cancelled.
    class PendingBlock : ActionCallback {
        // Defaults to a no-op, so a false result that arrives before onReady runs nothing.
        var block: () -> Unit = {}

        override fun onReady(block: () -> Unit) {
            this.block = block
        }
    }

    // Runs the block right away when logged in, otherwise after a successful login.
    private fun requireLogin(
        block: () -> Unit
    ): ActionCallback {
        val loginCanceled = PendingBlock()
        if (accountService.isLoggedIn()) {
            block.invoke()
        } else {
            // Each emission runs one block: true runs the action and false runs whatever onReady
            // stored. The observer is never removed, so later emissions repeat this. onReady is
            // called only after this method returns, so if observeVisible() already holds false
            // when observed, the empty default runs instead.
            observeVisible().observeForever { success ->
                if (success) block.invoke() else loginCanceled.block.invoke()
            }
        }
        return loginCanceled
    }

    /**
     * Opens MineInfoActivity once logged in; CLEAR_TOP with SINGLE_TOP reuses an existing instance
     * in the stack instead of adding another.
     */
    override fun reset() = requireLogin {
        val intent = Intent(application, MineInfoActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        (AppFacade.getTopFragmentActivity() ?: application.apply {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }).startActivity(intent)
    }.onReady {}

    /**
     * The value is true only when the chosen screen returns RESULT_OK, and false if login is
     * cancelled.
     */
    override fun observeVerified(): LiveData<Boolean> = MutableValueLiveData<Boolean>().apply {
        requireLogin {
            accountService.observeVerification()
                .observeForever {
                    val mobile = it?.mobile
                    // Null verification data or an empty mobile leads to the bind screen, and an
                    // existing mobile leads to the change-mobile screen.
                    val intent = if (mobile.isNullOrEmpty()) {
                        Intent(application, MobileBindActivity::class.java)
                    } else {
                        Intent(application, UserChangeMobileActivity::class.java)
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    ActivityResultObservable.start(intent) { value ->
                        setValue(value.resultCode == Activity.RESULT_OK)
                    }
                }
        }.onReady {
            setValue(false)
        }
    }

    /**
     * Emits false unless the wizard is due; after the wizard closes it emits true, whatever the
     * result code.
     */
    override fun observeRefreshing(): LiveData<Boolean> = MutableValueLiveData<Boolean>().apply {
        accountService.observeAccountState().observeForever {
            val enabled = AccountConfig.isEnabled
            // All three conditions must hold: a state is present, the wizard has not been shown
            // and AccountConfig.isEnabled is false.
            if (it != null && !it.isSecuritySettingsWizardShowed && !enabled) {
                val intent = Intent(application, SecuritySettingsWizardActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                ActivityResultObservable.start(intent) {
                    setValue(true)
                }
            } else {
                setValue(false)
            }
        }
    }

    /**
     * Uses the same launch pattern as reset, but for SecuritySettingsActivity.
     */
    override fun dismissDialogs() = requireLogin {
        val intent = Intent(application, SecuritySettingsActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        (AppFacade.getTopFragmentActivity() ?: application.apply {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }).startActivity(intent)
    }.onReady {}

    override fun navigateLogin(
        clear: Boolean
    ): LiveData<Boolean> = MutableValueLiveData<Boolean>().apply {
        // Picks NewLoginActivity when AccountConfig.isReady is set, else LoginActivity, and maps
        // RESULT_OK to true.
        val fj: () -> Unit = {
            val intent = if (AccountConfig.isReady) {
                Intent(application, NewLoginActivity::class.java)
            } else {
                Intent(application, LoginActivity::class.java)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            ActivityResultObservable.start(intent) {
                setValue(it.resultCode == Activity.RESULT_OK)
            }
        }
        if (accountService.isLoggedOut()) {
            fj()
        } else {
            // With clear set, the login screen opens on every logout emission. Without it, a
            // logged-in user gets true through postValue, so the value arrives asynchronously and
            // no screen opens.
            if (clear) {
                accountService.observeLogout().observeForever {
                    fj()
                }
            } else {
                postValue(true)
            }
        }
    }

    override fun observeLoginFlag(
        clear: Boolean
    ): LiveData<Boolean> = MutableValueLiveData<Boolean>().apply {
        // Sets the result and then routes to /entrance/main, whatever the value.
        val ij: (Boolean) -> Unit = { value ->
            setValue(value)
            EasyRouter.route("/entrance/main").navigateFrom(application)
        }
        // Cookies are flushed on each logout emission, before any navigation.
        accountService.observeLogout().observeForever {
            CookieUtils.flushCookies()
            // For example, with clear set: if isLoggedOut() is true by then, navigateLogin(false)
            // opens the login screen and its RESULT_OK arrives here as true; otherwise it posts
            // true with no screen. With clear unset the value is false at once.
            if (clear) navigateLogin(
                false
            ).observeForever {
                ij(it)
            } else
                ij(false)
        }
    }

    override fun showError(text: String?) {
        // Uses the same isReady switch as navigateLogin, so the text goes to whichever login
        // screen that method would open.
        if (AccountConfig.isReady) {
            NewLoginActivity.postWechatCode(text)
        } else {
            LoginActivity.postWechatAuthCode(text)
        }
    }

    private fun postUnlockEvent(
        action: String?
    ) {
        // With no device value there is nothing to report, so the event is dropped with a warning.
        val deviceId = AccountConfig.tokenSupplier()
        if (deviceId.isEmpty()) {
            LogUtils.warn("deviceId is empty!")
            return
        }
        // Failures are cleared and logged with the error code and message, not passed back to any
        // caller.
        scope.launch(HttpApiFailureHandler { _, e ->
            e.clearPending()
            LogUtils.info(
                "postUnlockEvent", "解锁事件上报失败：(${e.getErrorCode()})${e.getMessageOrNull()}"
            )
        }) {
            // Null or unknown types map to -1, for example when the result data carries no
            // unlock_type extra.
            val intAction = when (action) {
                "unlock_type_locus_password" -> 1

                "unlock_type_fingerprint" -> 2

                "unlock_type_no_lock", "unlock_type_user_logout" -> 0

                else -> -1
            }
            repository.unlock(
                deviceId,
                intAction
            )
            // Logged only after unlock returns without throwing.
            LogUtils.info(
                "postUnlockEvent", "解锁事件上报成功"
            )
        }
    }

    override fun observeFlag(
        allowGoBack: Boolean
    ): LiveData<Boolean> {
        val result = MutableValueLiveData<Boolean>()
        // A logged-out user needs no unlock, so the event is reported as no lock and true is
        // posted.
        if (accountService.isLoggedOut()) {
            postUnlockEvent("unlock_type_no_lock")
            result.postValue(true)
        } else {
            val intent = Intent(application, SecurityUnlockActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra("allow_go_back", allowGoBack)
            ActivityResultObservable.start(intent) {
                val data = it.data
                // True requires RESULT_OK, non-null data and an unlock_result extra of true; any
                // other case, such as a cancelled result, gives false.
                val unlockResult = if (it.resultCode == Activity.RESULT_OK && data != null) {
                    data.getBooleanExtra("unlock_result", false)
                } else {
                    false
                }
                if (unlockResult) {
                    // Only successful unlocks are reported, with the type read from the same
                    // result data.
                    postUnlockEvent(data?.getStringExtra("unlock_type"))
                }
                result.setValue(unlockResult)
            }
        }
        return result
    }
}
