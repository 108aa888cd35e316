/*
 * Adapts the host app to the AccountController interface used by the message center. Login state,
 * user id and refresh token come from AccountService. Three checks inspect the activity on top
 * through AppContext.getTopActivity(). Most other callbacks start host activities from the
 * application context with FLAG_ACTIVITY_NEW_TASK, passing data as string extras. The object holds
 * no fields, so every call reads the current account or top activity afresh.
 */
package mobi.lanrelio.android.apps.smy.message

import android.app.Activity
import android.content.Intent
import com.alipay.deviceid.module.support.AccountController
import com.alipay.deviceid.module.support.WebBrowserDefaults
import com.lanrelio.libs.android.account.facade.AccountPages
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.ui.activity.LoginActivity
import com.lanrelio.libs.android.account.ui.securitylock.activity.ForceSecurityLockActivity
import com.lanrelio.libs.android.account.ui.securitylock.activity.LocusPasswordActivity
import com.lanrelio.libs.android.account.ui.securitylock.activity.SecurityUnlockActivity
import com.lanrelio.libs.android.main.MaintenanceWebActivity
import com.lanrelio.libs.android.main.splash.SplashActivity
import com.lanrelio.libs.android.main.splash.WelcomeActivity
import com.lanrelio.libs.android.message.ui.MessageDetailsActivity
import com.lanrelio.libs.android.message.ui.MessageListActivity
import com.lanrelio.libs.android.message.ui.MessageTypeActivity
import valnetor.android.main.privacy.PrivacyActivity
import valnetor.android.util.AppContext

/**
 * 消息中心对接宿主的适配器
 */
object MessageCenterBridge : AccountController {
    /**
     * Reads login state straight from AccountService on each call, with no caching.
     */
    override fun isLoggedIn(): Boolean {
        return AccountService.locate().isLoggedIn()
    }

    /**
     * Returns a fixed string instead of a token from AccountService. getDeviceId returns the same
     * value.
     */
    override fun getAccessToken(): String {
        return "210200"
    }

    override fun getRefreshToken(): String? {
        // Null when no user is signed in.
        return AccountService.locate().token
    }


    /**
     * Returns the same fixed value as getAccessToken, not an id read from the device.
     */
    override fun getDeviceId(): String {
        return "210200"
    }
    /**
     * Returns true unless the top activity is one of nine splash, privacy, lock, login,
     * message-list or maintenance screens. A null top activity counts as true. Only
     * MaintenanceWebActivity separates this from needsRefresh: on that screen, this returns false
     * while needsRefresh returns true.
     */
    override fun isBound(): Boolean {
        val topActivity: Activity? = AppContext.getTopActivity()
        return !(topActivity is WelcomeActivity ||
                topActivity is PrivacyActivity ||
                topActivity is LocusPasswordActivity ||
                topActivity is ForceSecurityLockActivity ||
                topActivity is SecurityUnlockActivity ||
                topActivity is SplashActivity ||
                topActivity is MessageListActivity ||
                topActivity is com.lanrelio.libs.android.account.ui.activity.LoginActivity ||
                topActivity is MaintenanceWebActivity)
    }

    /**
     * Returns true only while the top activity is one of six entry, privacy, login or unlock
     * screens, and returns false when there is no top activity. LocusPasswordActivity and
     * MessageListActivity are not in this list, although isBound excludes them.
     */
    override fun isValid(): Boolean {
        val topActivity: Activity? = AppContext.getTopActivity()
        return (topActivity is WelcomeActivity ||
                topActivity is PrivacyActivity ||
                topActivity is com.lanrelio.libs.android.account.ui.activity.LoginActivity ||
                topActivity is SecurityUnlockActivity ||
                topActivity is ForceSecurityLockActivity ||
                topActivity is SplashActivity)
    }

    /**
     * Uses the same list as isBound minus MaintenanceWebActivity. For example, it returns false
     * with MessageListActivity on top and true with MaintenanceWebActivity on top.
     */
    override fun needsRefresh(): Boolean {
        val topActivity: Activity? = AppContext.getTopActivity()
        return !(topActivity is WelcomeActivity ||
                topActivity is PrivacyActivity ||
                topActivity is LocusPasswordActivity ||
                topActivity is ForceSecurityLockActivity ||
                topActivity is SecurityUnlockActivity ||
                topActivity is SplashActivity ||
                topActivity is MessageListActivity ||
                topActivity is com.lanrelio.libs.android.account.ui.activity.LoginActivity)
    }

    override fun refresh() {
        val intent = Intent(AppContext.application, WelcomeActivity::class.java)
        // The application context is not an Activity, so Android requires FLAG_ACTIVITY_NEW_TASK
        // for this startActivity call. The later launches add the same flag for this reason.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.application.startActivity(intent)
    }

    /**
     * Only delegates to AccountPages.observeVisible(); no account data is cleared here.
     */
    override fun logout() {
        AccountPages.locate().observeVisible()
    }

    /**
     * Opens MessageTypeActivity; no session or account state is changed here.
     */
    override fun clearSession() {
        val intent = Intent(AppContext.application, MessageTypeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.application.startActivity(intent)
    }

    /**
     * Builds an Intent to MessageTypeActivity without starting it. CLEAR_TOP finishes any
     * activities above an existing instance in its task. It never returns null, despite the
     * nullable return type.
     */
    override fun getLoginIntent(): Intent? {
        return Intent(AppContext.application, MessageTypeActivity::class.java)
            .addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            )
    }

    override fun getUserId(): String? {
        return AccountService.locate().userId
    }

    /**
     * Opens MessageDetailsActivity with title, body and time as string extras under those exact
     * keys. Nothing is persisted here.
     */
    override fun saveAccount(title: String, body: String, time: String) {
        val intent = Intent(AppContext.application, MessageDetailsActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("body", body)
        intent.putExtra("time", time)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.application.startActivity(intent)
    }
    override fun saveCredentials(title: String, webUrl: String) {
        // Opens the browser built by WebBrowserDefaults with the given title and URL, launched
        // from the application context.
        WebBrowserDefaults.browser().setTitle(title).setUrl(webUrl).launchBrowser(AppContext.application)
    }
    override fun updateCredentials(code: String, typeName: String) {
        // Opens MessageListActivity with code and typeName as extras under those exact keys. The
        // receiving screen must read the same key names.
        val intent = Intent(AppContext.application, MessageListActivity::class.java)
        intent.putExtra("code", code)
        intent.putExtra("typeName", typeName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.application.startActivity(intent)
    }

}
