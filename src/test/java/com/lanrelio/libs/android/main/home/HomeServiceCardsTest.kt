/*
 * Drives MainActivity's home tab in normal mode, waits until the home fragment's views hold the
 * service items, taps them and reads the intents the shadow application recorded. The first test
 * follows a web service into WebBrowserActivity and the group's 更多 item into MoreServiceActivity.
 * It then builds that activity from the recorded intent to see where its list opens. The second
 * test, on a tall screen, only checks that a group's services are laid out. Both helpers walk the
 * view tree depth-first.
 */
package com.lanrelio.libs.android.main.home

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrelio.libs.android.account.TestAccounts
import com.lanrelio.libs.android.main.R
import com.lanrelio.libs.android.main.MainActivity
import com.lanrelio.libs.android.main.services.MoreServiceActivity
import com.lanrelio.libs.android.webcontainer.webbrowser.WebBrowserActivity
import com.lanrelio.libs.android.webcontainer.webbrowser.dataclass.WebParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.ApiServer
import valnetor.android.main.home.mode.HomeModeStore
import valnetor.android.serviceconverge.widget.serviceitemview.ServiceItemView
import valnetor.android.util.AppContext

/** On the home tab a tapped web service opens in the web browser, a group's "更多" the services list at that group's services. */
@RunWith(RobolectricTestRunner::class)
class HomeServiceCardsTest {

    /**
     * Collects the text of every TextView under this view in child order. Any other leaf view adds
     * nothing, so an empty list means no text below.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Same walk for ServiceItemView. A ServiceItemView is returned whole and its children are not
     * searched.
     */
    private fun View.items(): List<ServiceItemView> = when (this) {
        is ServiceItemView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).items() }
        else -> emptyList()
    }

    @Test
    fun aTappedWebServiceOpensInTheBrowserAndMoreOpensTheServicesList() {
        // AppContext keeps the JVM's first application: let it see this test's activity too.
        val app = RuntimeEnvironment.getApplication()
        // The recorder object is read through its INSTANCE field with access forced on.
        val recorder = Class.forName("valnetor.android.util.AppContext\$ActivityRecorder").getDeclaredField("INSTANCE")
            .apply { isAccessible = true }.get(null) as Application.ActivityLifecycleCallbacks
        // It is registered only when AppContext holds some other application, so this test's
        // activities reach it too.
        if (AppContext.application !== app) app.registerActivityLifecycleCallbacks(recorder)
        // Normal mode is stored before the activity starts, so the home tab is built in that mode.
        HomeModeStore.saveMode("normal")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The lookup runs afresh on each call, because the fragment and its views can appear or
        // change while the looper idles. It returns null until an item whose texts include the
        // name exists.
        fun item(name: String) = main.get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>()
            .firstOrNull()?.view?.items()?.firstOrNull { name in it.texts() }
        // Polls for up to 10 seconds, idling the looper and sleeping 50 ms between looks.
        val deadline = System.currentTimeMillis() + 10_000
        while (item("公交出行") == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // Each nextStartedActivity call removes one recorded start, and the loop ends on null.
        // After it, the next read is the one the tap causes.
        while (shadowOf(app).nextStartedActivity != null) { /* what the main screen opened by itself */ }

        // The !! fails the test here if the item never appeared before the deadline.
        item("公交出行")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebBrowserActivity::class.java.name, page.component?.className)
        // The link travels in the web_params Parcelable extra and is the server's URL with h5/bus
        // appended.
        assertEquals(ApiServer.shared().url() + "h5/bus", page.getParcelableExtra<WebParams>("web_params")!!.webUrl)

        // There is no idle after this tap: the start is read at once, so the click must record it
        // directly.
        item("更多")!!.performClick()
        val more = shadowOf(app).nextStartedActivity
        assertEquals(MoreServiceActivity::class.java.name, more.component?.className)
        assertEquals("home_services", more.getStringExtra(MoreServiceActivity.EXTRA_INIT_TAB_CODE))
        main.destroy()

        // The list opens at the group's own category, 公积金 with it.
        val list = Robolectric.buildActivity(MoreServiceActivity::class.java, more).setup()
        val services = list.get().requireViewById<RecyclerView>(R.id.rv_services)
        // top() returns the texts of the first visible row, or null while no row is laid out.
        fun top() = (services.layoutManager as LinearLayoutManager).run { findViewByPosition(findFirstVisibleItemPosition())?.texts() }
        TestAccounts.idleUntil { top() == listOf("热门服务") }
        assertEquals(listOf("热门服务"), top())
        // texts() only reaches rows the RecyclerView has laid out, so 公积金 has to be in a bound row
        // near the opening position.
        assertTrue("公积金" in services.texts())
        list.destroy()
    }

    /**
     * The 2000 dp tall screen lets the home fragment lay out far enough down for the group's
     * services to exist as views that texts() can see.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    fun theC09GroupShowsItsOwnServices() {
        HomeModeStore.saveMode("normal")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        fun home() = main.get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()?.view
        val deadline = System.currentTimeMillis() + 10_000
        // The loop waits on one name and checks both afterwards. A timeout ends the loop silently,
        // and home()!! or the assert then fails.
        while (home()?.texts()?.contains("水费缴纳") != true && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(home()!!.texts().containsAll(listOf("水费缴纳", "电费缴纳")))
        main.destroy()
    }
}
