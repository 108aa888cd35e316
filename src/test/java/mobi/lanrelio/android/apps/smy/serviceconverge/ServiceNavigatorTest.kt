/*
 * Saves service cards through ServiceConverge from a plain FragmentActivity host and checks what
 * each card's content URI starts. A message card must start MessageTypeActivity. A lightapps card
 * must start WebappActivity with the https address as its home URL, and a mini program card a view
 * intent that carries the page link. AppContext must see the current application: the first two
 * tests register its ActivityRecorder on it, and the third swaps AppContext's appContext field by
 * reflection and restores it in finally.
 */
package mobi.lanrelio.android.apps.smy.serviceconverge

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.alipay.deviceid.module.support.ServiceBean2
import com.lanrelio.libs.android.message.ui.MessageTypeActivity
import com.lanrelio.libs.android.serviceconverge.facade.AngleType
import com.lanrelio.libs.android.serviceconverge.facade.ContentUri
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge
import com.lanrelio.libs.android.serviceconverge.facade.UserType
import com.lanrelio.libs.android.webcontainer.webapp.WebappActivity
import com.lanrelio.libs.android.webcontainer.webapp.dataclass.Webapp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import valnetor.android.util.AppContext

/** A service card naming a native page ("smyportal://...") opens it through the app's navigator. */
@RunWith(RobolectricTestRunner::class)
class ServiceNavigatorTest {

    @Test
    fun theMessageServiceOpensTheMessageCentre() {
        // AppContext keeps the JVM's first application: let it see this test's activity too.
        val recorder = Class.forName("valnetor.android.util.AppContext\$ActivityRecorder").getDeclaredField("INSTANCE")
            .apply { isAccessible = true }.get(null) as Application.ActivityLifecycleCallbacks
        // Registered on this test's application so that AppContext, which holds an earlier one,
        // also records the home activity.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(recorder)
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        val service = ServiceBean2("m1", "我的消息", "", AngleType.NORMAL, ContentUri.create("smyportal://message"), 0,
            UserType.GENERIC, "", "", "", "")
        ServiceConverge.getInstance().saveService(service)
        // The looper is drained before the home activity's shadow is asked for the started intent.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(MessageTypeActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    /** A light app service ("lightapps://") opens in the web app container the start hands the service cards. */
    @Test
    fun aLightAppServiceOpensInTheWebAppContainer() {
        val recorder = Class.forName("valnetor.android.util.AppContext\$ActivityRecorder").getDeclaredField("INSTANCE")
            .apply { isAccessible = true }.get(null) as Application.ActivityLifecycleCallbacks
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(recorder)
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup()

        val service = ServiceBean2("la1", "轻应用", "", AngleType.NORMAL, ContentUri.create("lightapps://a.example/app/index.html"), 0,
            UserType.GENERIC, "", "", "", "")
        ServiceConverge.getInstance().saveService(service)

        // Read without idling, so this launch must start within saveService.
        val page = shadowOf(home.get()).nextStartedActivity
        assertEquals(WebappActivity::class.java.name, page.component?.className)
        assertEquals("https://a.example/app/index.html", page.getParcelableExtra<Webapp>(WebappActivity.EXTRA_WEBAPP)!!.homeUrl)
        // Destroyed so it does not stay the top activity of later tests.
        home.destroy()
    }

    /** A mini program service opens its page in the mini program's app (here Alipay, which a phone has installed). */
    @Test
    fun aMiniProgramServiceOpensItsPageInTheApp() {
        val app = RuntimeEnvironment.getApplication()
        val page = "alipays://platformapi/startapp?appId=2021001&page=pages/index"
        val alipay = ComponentName("com.eg.android.AlipayGphone", "com.eg.android.AlipayGphone.Launcher")
        // Registers an activity that handles VIEW, DEFAULT and BROWSABLE for the page's scheme, so
        // the link can resolve to it.
        shadowOf(app.packageManager).addActivityIfNotPresent(alipay)
        shadowOf(app.packageManager).addIntentFilterForActivity(alipay, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("alipays")
        })
        val service = ServiceBean2("mp1", "小程序", "", AngleType.NORMAL,
            ContentUri.create("smyportal://miniprogram?type=alipay&appId=2021001&pagePath=pages/index"), 0, UserType.GENERIC, "", "", "", "")
        // AppContext keeps the JVM's first application (an earlier test's): the launcher starts the app from it.
        val appContext = AppContext::class.java.getDeclaredField("appContext").apply { isAccessible = true }
        // The first application is kept so the finally can restore it; in the meantime AppContext
        // gives this test's application, whose shadow records the start.
        val first = appContext.get(null)
        appContext.set(null, app)
        try {
            ServiceConverge.getInstance().saveService(service)
        } finally {
            appContext.set(null, first)
        }
        // The card's appId 2021001 and pagePath pages/index must come out as appId and page in the
        // started link, which must match exactly.
        assertEquals(page, shadowOf(app).nextStartedActivity?.dataString)
    }
}
