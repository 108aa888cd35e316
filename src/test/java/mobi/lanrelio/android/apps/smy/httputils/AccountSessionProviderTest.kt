package mobi.lanrelio.android.apps.smy.httputils

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.alipay.deviceid.module.support.EasyRouter
import com.lanrelio.libs.android.account.TestKeyStore
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.repository.AccountRepository3
import com.lanrelio.libs.android.account.repository.local.AccountLocalStore
import com.lanrelio.libs.android.api.webapp.WebappLauncher
import com.lanrelio.libs.android.webcontainer.webapp.WebappActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import valnetor.android.util.AppContext
import java.net.URL
import com.lanrelio.libs.android.webcontainer.webapp.R as WebappR

/** A session the server no longer knows (code 10005) signs the user out and leads to the login page. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class AccountSessionProviderTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun signOut() {
        runBlocking { AccountLocalStore.clearToken() }
        TestKeyStore.uninstall()
    }

    @Test
    fun anExpiredSessionLeadsToTheLogin() {
        // AppContext keeps the JVM's first application: let it see this test's activity too.
        if (AppContext.application !== app) app.registerActivityLifecycleCallbacks(
            Class.forName("valnetor.android.util.AppContext\$ActivityRecorder").getDeclaredField("INSTANCE")
                .apply { isAccessible = true }.get(null) as Application.ActivityLifecycleCallbacks)
        TestKeyStore.install()
        runBlocking { AccountRepository3.loginByPassword("13800000000", "123456") { it.proceed() } }
        // The server ends the session, as when it expires there.
        URL(System.getProperty("smy.server") + "sso/restLogout?token=" + AccountService.locate().token).readText()
        EasyRouter.getService(WebappLauncher::class.java)!!
            .setName(System.getProperty("smy.server") + "web/index.html").setVersion("市民服务").setSource("app-1").setEntry("市政府")
            .launch(app)
        val screen = Robolectric.buildActivity(WebappActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val activity = screen.get()
        shadowOf(Looper.getMainLooper()).idle()

        Thread.sleep(850) // the menu button takes one tap in 800 ms
        activity.findViewById<android.view.View>(WebappR.id.iv_more_menu)!!.performClick() // asks the server for the favourite state
        var next: android.content.Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            next = shadowOf(activity).nextStartedActivity
        }
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast())
        assertFalse(AccountService.locate().isLoggedIn())
        assertEquals(true, next?.component?.className?.endsWith("LoginActivity"))
        screen.destroy() // left open, it would be the top activity of later tests
    }
}
