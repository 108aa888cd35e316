package mobi.lanrelio.android.apps.smy.share

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.lanrelio.libs.android.utils.AppLaunchState
import com.lanrelio.libs.android.webcontainer.webbrowser.WebBrowserActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import valnetor.android.util.AppContext

/** A shared service's link, opened while the app runs: the shared web page opens in the browser. */
// A sandbox of its own: AppContext keeps the first application its sandbox makes, and the start
// registers its screen watchers there.
@Config(instrumentedPackages = ["mobi.lanrelio.android.apps.smy.share"])
@RunWith(RobolectricTestRunner::class)
class OpenShareServiceActivityTest {

    @After
    fun appClosed() = AppLaunchState.setAppLaunched(false)

    @Test
    fun aSharedWebServiceOpensInTheBrowser() {
        // AppContext keeps the JVM's first application: let it see this test's activities too.
        val recorder = Class.forName("valnetor.android.util.AppContext\$ActivityRecorder").getDeclaredField("INSTANCE")
            .apply { isAccessible = true }.get(null) as Application.ActivityLifecycleCallbacks
        val app = RuntimeEnvironment.getApplication()
        if (AppContext.application !== app) app.registerActivityLifecycleCallbacks(recorder)
        AppLaunchState.setAppLaunched(true)
        val page = System.getProperty("smy.server") + "web/index.html"
        val link = Uri.parse("smyportal://share?isWebService=2&code=svc_news&name=" + Uri.encode("城市资讯") +
            "&city=210200&channel=1&shareUrl=" + Uri.encode(page))

        val share = Robolectric.buildActivity(OpenShareServiceActivity::class.java, Intent(Intent.ACTION_VIEW, link)).create()
        val deadline = System.currentTimeMillis() + 10_000
        while (shadowOf(share.get()).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(share.get().isFinishing)
        assertEquals(WebBrowserActivity::class.java.name, shadowOf(share.get()).nextStartedActivity.component?.className)
        share.destroy()
    }
}
