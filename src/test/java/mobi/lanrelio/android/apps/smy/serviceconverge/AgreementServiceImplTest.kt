/*
 * Taps the login screen's agreement link and follows it to the browser page. When AppContext holds
 * an application other than the current one, the ActivityRecorder singleton, read by reflection,
 * is registered on the current one so that it also records the login screen. Intents the screen
 * starts by itself are drained first. After the tap the main looper is polled every 20 ms for up
 * to 10 s until an intent starts, and that intent must open WebBrowserActivity with web_params
 * pointing at the shared server's user agreement path.
 */
package mobi.lanrelio.android.apps.smy.serviceconverge

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import com.lanrelio.libs.android.account.ui.R
import com.lanrelio.libs.android.account.ui.activity.LoginActivity
import com.lanrelio.libs.android.webcontainer.webbrowser.WebBrowserActivity
import com.lanrelio.libs.android.webcontainer.webbrowser.dataclass.WebParams
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import valnetor.android.util.AppContext

/** The login screen's 《用户协议》 opens the agreement service the server names (AgreementServiceImpl), in the web browser. */
@RunWith(RobolectricTestRunner::class)
class AgreementServiceImplTest {

    @Test
    fun theUserAgreementOpensTheServersAgreementPage() {
        // AppContext keeps the JVM's first application: let it see this test's activity too.
        val app = RuntimeEnvironment.getApplication()
        val recorder = Class.forName("valnetor.android.util.AppContext\$ActivityRecorder").getDeclaredField("INSTANCE")
            .apply { isAccessible = true }.get(null) as Application.ActivityLifecycleCallbacks
        if (AppContext.application !== app) app.registerActivityLifecycleCallbacks(recorder)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        // Each nextStartedActivity call removes one intent, so the loop ends on an empty queue and
        // the intent from the tap is the next one read.
        while (shadowOf(app).nextStartedActivity != null) { /* what the screen opened by itself */ }

        login.get().findViewById<View>(R.id.tv_agree)!!.performClick()
        var page: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (page == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            page = shadowOf(app).nextStartedActivity
        }
        assertEquals(WebBrowserActivity::class.java.name, page!!.component?.className)
        assertEquals(ApiServer.shared().url() + "h5/agreement/user", page.getParcelableExtra<WebParams>("web_params")!!.webUrl)
        login.destroy()
    }
}
