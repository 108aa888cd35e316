/*
 * Drives the web app container under Robolectric, from launch to menu. Each test launches through
 * the router's WebappLauncher and takes the started intent from the shadow application. It then
 * builds WebappActivity from that intent with setup() and drains the main looper before checking
 * the web view, toolbar or menu. Menu checks open the menu, then measure and lay out its
 * RecyclerView by hand so view holders exist at fixed positions. Tests that sign in install the
 * test key store first, and the @After method clears the token and the key store after every test.
 */
package com.lanrelio.libs.android.webcontainer.webapp

import android.app.Application
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.alipay.deviceid.module.support.EasyRouter
import com.lanrelio.libs.android.api.webapp.WebappLauncher
import com.lanrelio.libs.android.base.view.EToolbar
import com.lanrelio.libs.android.webcontainer.webapp.dataclass.Webapp
import com.lanrelio.libs.android.webcontainer.webapp.utils.FloatingWebappManager
import com.alipay.deviceid.module.support.WebappStateViewModel
import com.lanrelio.libs.android.account.TestKeyStore
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper
import com.lanrelio.libs.android.account.repository.AccountRepository3
import com.lanrelio.libs.android.account.repository.local.AccountLocalStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import com.lanrelio.libs.android.ShareModuleConfig
import valnetor.android.webcontainer.R as WebR

/** A service tap launches a web app: its page shows in the container, its menu acts on it. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class WebappActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Pages come from the address in the smy.server property, and tests compare the loaded URL and
     * the Webapp home URL with this exact string.
     */
    private val url = System.getProperty("smy.server") + "web/index.html"

    private fun launch(appId: String = "app-1", provider: String = "市政府"): WebappActivity {
        // The value given to setName is the page URL and the one given to setVersion is the
        // toolbar title, as aLaunchedWebappShowsItsPage checks.
        EasyRouter.getService(WebappLauncher::class.java)!!
            .setName(url).setVersion("市民服务").setSource(appId).setEntry(provider)
            .launch(app)
        val intent = shadowOf(app).nextStartedActivity
        // setup() runs create, start, post-create, resume and visible, so the web view exists
        // before the looper drains.
        val activity = Robolectric.buildActivity(WebappActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @After
    fun signOut() {
        runBlocking { AccountLocalStore.clearToken() }
        TestKeyStore.uninstall()
    }

    /**
     * Finds the menu dialog by its tag and lays out its list at 1080 by 1000, since
     * findViewHolderForAdapterPosition only finds holders in a laid-out list.
     */
    private fun items(activity: WebappActivity) = (activity.supportFragmentManager.findFragmentByTag("WebappMenu") as WebappMenuDialogFragment)
        .requireView().findViewById<RecyclerView>(R.id.rv_menus)!!.apply { measure(0, 0); layout(0, 0, 1080, 1000) }

    /** Opens the menu; waits until the server's answer sets the favourite state to [favourite]. */
    private fun menu(activity: WebappActivity, favourite: Boolean): String {
        // Sleeping past that window lets this click count even right after an earlier menu click.
        Thread.sleep(850) // the menu button takes one tap in 800 ms (of System.nanoTime)
        activity.findViewById<android.view.View>(R.id.iv_more_menu)!!.performClick()
        val state = ViewModelProvidersHelper.of(activity).get(WebappStateViewModel::class.java).getFavorite()
        // Polls for at most 10 s, running main-thread work and sleeping 20 ms on each pass; on
        // timeout the loop just ends and the label read below shows the old state.
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (state.value != favourite && System.currentTimeMillis() < deadline)
        // Position 5 is 收藏. The label, not the state, is returned, so callers also check that the
        // menu redraws it.
        return items(activity).findViewHolderForAdapterPosition(5)!!.itemView.findViewById<TextView>(R.id.itv_menu_name)!!.text.toString()
    }

    @Test
    fun theMenuKeepsTheSignedInUsersFavourite() {
        TestKeyStore.install()
        // Signs in before launching; the callback just calls proceed on what it is given.
        runBlocking { AccountRepository3.loginByPassword("13800000000", "123456") { it.proceed() } }
        val activity = launch("app-9")

        // The first open expects 收藏, the first tap turns it to 已收藏 and the second turns it back,
        // so the test ends in the state it began with.
        assertEquals("收藏", menu(activity, false))
        items(activity).findViewHolderForAdapterPosition(5)!!.itemView.performClick() // 收藏
        assertEquals("已收藏", menu(activity, true))
        items(activity).findViewHolderForAdapterPosition(5)!!.itemView.performClick() // and off again
        assertEquals("收藏", menu(activity, false))
    }

    @Test
    fun aLaunchedWebappShowsItsPage() {
        val activity = launch()

        val webView = activity.findViewById<WebView>(WebR.id.webcontainerview)
        // The shadow web view's last loaded URL must be the launched one, unchanged.
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertEquals("市民服务", activity.findViewById<EToolbar>(R.id.toolbar)!!.title.toString())
    }

    @Test
    fun aWebappOpenedWithoutItsWebappCloses() {
        // Built with no intent, so there is no Webapp extra, and after create() alone the activity
        // must already be finishing.
        val activity = Robolectric.buildActivity(WebappActivity::class.java).create().get()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anAboutPageOpenedWithoutItsWebappCloses() {
        val activity = Robolectric.buildActivity(AboutWebappActivity::class.java).create().get()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theMenuOpensTheAboutPageOfTheWebapp() {
        val activity = launch()

        activity.findViewById<android.view.View>(R.id.iv_more_menu)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = activity.supportFragmentManager.findFragmentByTag("WebappMenu") as WebappMenuDialogFragment
        val view = menu.requireView()
        assertEquals("市民服务", view.findViewById<TextView>(R.id.tv_webapp_name)!!.text.toString())
        val items = view.findViewById<RecyclerView>(R.id.rv_menus)!!
        items.measure(0, 0)
        items.layout(0, 0, 1080, 1000)
        // The last of the eight items is 关于.
        items.findViewHolderForAdapterPosition(7)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The about page starts from the activity, so its intent is read from the activity's
        // shadow.
        val about = shadowOf(activity).nextStartedActivity
        assertEquals(AboutWebappActivity::class.java.name, about.component?.className)
        assertEquals(url, about.getParcelableExtra<Webapp>(WebappActivity.EXTRA_WEBAPP)!!.homeUrl)
    }

    /** Taps the menu's item at [position] (首页, 分享, 反馈, 刷新, 浮窗, 收藏, 评价, 关于). */
    private fun tapMenu(activity: WebappActivity, position: Int) {
        activity.findViewById<android.view.View>(R.id.iv_more_menu)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        items(activity).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theMenuRefreshesThePage() {
        val activity = launch()

        tapMenu(activity, 3)
        // Exactly one reload means the tap on 刷新 reloaded the page once.
        assertEquals(1, shadowOf(activity.findViewById<WebView>(WebR.id.webcontainerview)).reloadInvocations)
    }

    @Test
    fun aFloatingWebappReadBackKeepsAProviderWithAComma() {
        TestKeyStore.install()
        runBlocking { AccountRepository3.loginByPassword("13800000000", "123456") { it.proceed() } }
        // Has the shadow settings grant the overlay permission before the 浮窗 tap.
        ShadowSettings.setCanDrawOverlays(true)
        val activity = launch(provider = "市政府,市民服务中心")
        val webapp = activity.intent.getParcelableExtra<Webapp>(WebappActivity.EXTRA_WEBAPP)!!

        tapMenu(activity, 4) // 浮窗
        // Releasing before starting again makes the check below rest on the list read back, whose
        // entry carries a provider with a comma.
        FloatingWebappManager.release()
        FloatingWebappManager.start() // reads the list back from the preferences
        try {
            assertTrue(FloatingWebappManager.isFloating(webapp))
        } finally {
            FloatingWebappManager.release()
        }
    }

    @Test
    fun theMenuSharesTheWebapp() {
        // AppContext keeps the JVM's first application: let it see this test's activity too.
        val recorder = Class.forName("valnetor.android.util.AppContext\$ActivityRecorder").getDeclaredField("INSTANCE")
            .apply { isAccessible = true }.get(null) as Application.ActivityLifecycleCallbacks
        app.registerActivityLifecycleCallbacks(recorder)
        ShareModuleConfig.edit {
            setConfigInfo(ShareModuleConfig.ConfigInfo("umkey", "qq1", "qqkey", "wxsecret", "wx1", "wbsecret", "wbkey", "https://r.example/"))
        }
        val activity = launch()

        tapMenu(activity, 1)
        // The tap on 分享 must leave a popup window showing; the shadow application keeps the latest
        // one.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.isShowing)
    }
}
