/*
 * Routes an incoming share link to the right place and then closes itself. It turns the intent's
 * data URI into a share code. It then picks an action from two facts: whether the app has already
 * launched, and which activity is on top. The choices are to pass the code to the share service,
 * store it for later, open the share service now, or store it and start the welcome screen. No
 * content view is set, and finish() runs on every path.
 */
package mobi.lanrelio.android.apps.smy.share

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.lanrelio.libs.android.account.ui.activity.LoginActivity
import com.lanrelio.libs.android.account.ui.securitylock.activity.ForceSecurityLockActivity
import com.lanrelio.libs.android.account.ui.securitylock.activity.SecurityUnlockActivity
import com.lanrelio.libs.android.main.splash.WelcomeActivity
import com.lanrelio.libs.android.ShareHelper
import com.lanrelio.libs.android.utils.AppLaunchState
import com.lanrelio.libs.android.utils.PendingShareUtil
import valnetor.android.logger.Logger
import valnetor.android.main.privacy.PrivacyActivity
import valnetor.android.util.AppContext

/**
 * 负责打开分享的接口界面
 */
class OpenShareServiceActivity : FragmentActivity() {

    /**
     * 处理调起服务的 intent
     */
    private fun handleIntent(intent: Intent) {
        Logger.debug("intent.data的值为："+intent.data)
        // The code is whatever handleWebShareUri returns, and it may be null. A null code skips
        // the share-service calls but is still passed to savePendingNotifyShare.
        val code = PendingShareUtil.handleWebShareUri(intent.data)?.let { code ->
            code
        }
        // When the app is launched but has no top activity, it is treated as running in the
        // background.
        val foregroundActivity = AppContext.getTopActivity()
        Logger.debug("foregroundActivity是"+foregroundActivity)
        if (AppLaunchState.isAppLaunched()) {//app已启动
            if (foregroundActivity == null) {//app不在前台
                //把分享的结果交给分享服务
                code?.run {
                    ShareHelper.shareService.onShareCode(code)
                }
            } else if (foregroundActivity is WelcomeActivity || foregroundActivity is PrivacyActivity ||
                foregroundActivity is LoginActivity || foregroundActivity is SecurityUnlockActivity || foregroundActivity is ForceSecurityLockActivity){
                // On splash, privacy, login or lock screens, the code is stored rather than opened
                // over them.
                Logger.debug("前台 Activity 为 ${foregroundActivity.javaClass}，不能直接打开分享的内容")
                //把分享的结果存起来
                PendingShareUtil.savePendingNotifyShare(applicationContext, code)
            } else {
                //在前台，且不是启动页、登录页等，直接打开分享的服务
                code?.run {
                    // openShareService takes no argument and reads the stored report data itself.
                    // The code here only decides whether the call happens.
                    ShareHelper.shareService.openShareService()
                }
            }
        } else { //app未启动
            // When the app is not yet launched but a splash or privacy screen is already up,
            // startup is under way. So the code is only stored.
            if (foregroundActivity is WelcomeActivity || foregroundActivity is PrivacyActivity){
                //启动页、隐私页，只保存分享结果
                PendingShareUtil.savePendingNotifyShare(applicationContext, code)
            } else {
                //保存分享结果，启动app
                PendingShareUtil.savePendingNotifyShare(applicationContext, code)
                //启动欢迎页
                val intent = Intent(applicationContext, WelcomeActivity::class.java)
                // NEW_TASK is required because this starts an activity from the application
                // context rather than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                applicationContext.startActivity(intent)
            }
        }

        finish()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        handleIntent(intent)
    }
}
