/*
 * Screenshots taken inside the app open a feedback route. registerLifecycleCallbacks installs a
 * listener that calls observeScreenshots for each resumed activity. observeScreenshots asks
 * ScreenShotManager to report screenshots for that activity. Each reported image path goes to
 * sendScreenshotToFeedback, which navigates to "/main/screenshot" with the path as the "imagePath"
 * extra.
 */
package mobi.lanrelio.android.apps.smy

import android.app.Activity
import android.app.Application
import com.alipay.deviceid.module.support.BundleBuilder
import com.alipay.deviceid.module.support.EasyRouter
import com.lanrelio.libs.android.account.ui.activity.LoginActivity
import com.lanrelio.libs.android.base.utils.feedback.ScreenShotManager
import com.lanrelio.libs.android.main.FeedbackActivity
import com.lanrelio.libs.android.main.splash.WelcomeActivity
import valnetor.android.util.AppContext
import valnetor.android.util.defaultinterface.ActivityLifecycleListener

object ScreenshotFeedbackHelper {
    private val application: Application
        get() = AppContext.application

    private class ScreenshotLifecycleCallbacks : ActivityLifecycleListener {
        override fun onActivityResumed(activity: Activity) {
            // Welcome, login and feedback screens are skipped. Every other activity calls
            // observeScreenshots again on each resume, so a screen resumed twice makes two calls.
            if (activity !is WelcomeActivity && activity !is LoginActivity && activity !is FeedbackActivity) {
                observeScreenshots(activity)
            }
        }
    }

    fun registerLifecycleCallbacks() {
        application.registerActivityLifecycleCallbacks(ScreenshotLifecycleCallbacks())
    }

    fun observeScreenshots(activity: Activity) {
        ScreenShotManager.from(activity).onScreenshot {
            sendScreenshotToFeedback(it)
        }
    }

    private fun sendScreenshotToFeedback(imagePath: String) {
        EasyRouter.route("/main/screenshot").withExtras(BundleBuilder().apply {
            putValue("imagePath", imagePath)
        }).navigate()
    }
}
