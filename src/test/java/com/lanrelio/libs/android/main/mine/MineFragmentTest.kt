/*
 * Checks MineFragment, hosted either in a bare FragmentActivity or inside MainActivity, for a
 * signed-in and a signed-out user. Signed in, the header must show the account's name, and the
 * settings and about rows must start their activities. A separate test taps the advert dialog and
 * fetches the page it opens over HTTP. Signed out, the yibao and gjj routes are wrapped to count
 * their answers, and any started activity whose class name contains Login fails the test.
 * TestAccounts is the JUnit rule around each test.
 */
package com.lanrelio.libs.android.main.mine

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lanrelio.libs.android.account.TestAccounts
import com.lanrelio.libs.android.main.R
import com.lanrelio.libs.android.webcontainer.webbrowser.WebBrowserActivity
import com.lanrelio.libs.android.webcontainer.webbrowser.dataclass.WebParams
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.google.android.material.tabs.TabLayout
import com.lanrelio.libs.android.main.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.ApiServer
import valnetor.android.util.AppContext
import valnetor.android.advert.R as AdvertR
import valnetor.android.main.home.mode.HomeModeStore
import java.util.concurrent.atomic.AtomicInteger

/** The mine tab as a signed-in user sees it: the user's header, entries to settings and about; signed out, no login forced. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class MineFragmentTest {

    @get:Rule
    val accounts = TestAccounts

    @Test
    fun showsTheSignedInUserAndOpensSettingsAndAbout() {
        TestAccounts.signIn()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment()).commitNow()
        val name = activity.requireViewById<TextView>(R.id.tv_mine_user_name)
        // The name arrives after the fragment is shown, so the test waits for it.
        TestAccounts.idleUntil { name.text.toString() == "市民小王" }

        assertEquals("市民小王", name.text.toString())
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.rl_mine_logined).visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.rl_mine_unlogin).visibility)

        activity.requireViewById<View>(R.id.pref_mine_settings).performClick()
        // Settings is started for a result and is read from that queue. About is a plain start.
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
        activity.requireViewById<View>(R.id.pref_mine_about).performClick()
        assertEquals(AboutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    // A sandbox of its own: the advert opens its page on AppContext's application, the first one
    // its sandbox makes.
    @Test
    @Config(instrumentedPackages = ["server", "valnetor.android.advert"])
    fun theDialogAdvertOpensItsPageFromTheServer() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment()).commitNow()
        // The advert is the showing dialog that holds the advert image view; other dialogs are
        // passed over.
        fun advert() = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<View>(AdvertR.id.iv_img) != null }
        TestAccounts.idleUntil { advert() != null }
        val app = shadowOf(AppContext.application)
        // Starts made before the tap are drained, so the next read is the advert's own.
        while (app.nextStartedActivity != null) { /* what the tab opened by itself */ }

        advert()!!.findViewById<View>(AdvertR.id.iv_img)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = app.nextStartedActivity
        assertEquals(WebBrowserActivity::class.java.name, page.component?.className)
        val url = page.getParcelableExtra<WebParams>("web_params")!!.webUrl
        assertEquals(ApiServer.shared().url() + "files/advert.html", url)
        // the server serves that page
        val connection = URL(url).openConnection() as HttpURLConnection
        assertEquals(200, connection.responseCode)
        assertTrue(connection.inputStream.reader().readText().contains("<h1>实名认证</h1>"))
    }

    /** Signed out, the tab's balances come back empty and no login screen opens by itself. */
    @Test
    fun signedOutTheTabOpensNoLogin() {
        val server = ApiServer.shared()
        val answered = AtomicInteger()
        // route(path) with no handler returns the current one. Each is kept, keyed by path, to be
        // wrapped and later restored.
        val routes = listOf("mine/yibao", "mine/gjj").associateWith { server.route(it) }
        // Each wrapper counts one answer, then delegates. A count of 2 means two answers across
        // both routes.
        routes.forEach { (path, route) -> server.route(path) { call -> answered.incrementAndGet(); route.answer(call) } }
        try {
            TestAccounts.recordActivities()
            HomeModeStore.saveMode("normal")
            val main = Robolectric.buildActivity(MainActivity::class.java).setup()
            // Index 8 is taken as the mine tab's position in the navigation.
            main.get().requireViewById<TabLayout>(R.id.tab_navigation).getTabAt(8)!!.select()
            TestAccounts.idleUntil { answered.get() == 2 }
            assertEquals(2, answered.get())
            val app = RuntimeEnvironment.getApplication()
            var login = false
            // For up to 3000 ms each queued start is drained and checked. The wait ends early only
            // once a Login start has been seen, which the assert then fails on.
            TestAccounts.idleUntil(3000) {
                generateSequence { shadowOf(app).nextStartedActivity }.forEach { login = login || "Login" in it.component?.className.orEmpty() }
                login
            }
            assertFalse(login)
            main.destroy()
        } finally {
            // Restores the saved handlers by calling server.route with each path and its original
            // handler.
            routes.forEach(server::route)
        }
    }
}
