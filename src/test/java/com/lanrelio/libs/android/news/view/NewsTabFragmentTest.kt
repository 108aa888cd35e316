/*
 * Adds NewsTabFragment to a bare AppCompatActivity and reads its TabLayout and the first child
 * fragment's RecyclerView. screen and activity are lazy, so the activity is built only when a test
 * first touches it. tab is a fresh fragment for each test instance. The browser test lets
 * AppContext record this activity, taps the first article and builds WebBrowserActivity from the
 * intent that the tap started. It then checks the toolbar title.
 */
package com.lanrelio.libs.android.news.view

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lanrelio.libs.android.base.view.EToolbar
import com.lanrelio.libs.android.news.R
import com.lanrelio.libs.android.webcontainer.webbrowser.WebBrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import valnetor.android.util.AppContext
import com.lanrelio.libs.android.webcontainer.webbrowser.R as WebR

/** The news tab shows the server's channels as tabs and the first channel's articles in its list. */
@RunWith(RobolectricTestRunner::class)
class NewsTabFragmentTest {

    private val screen by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup() }
    private val activity by lazy { screen.get() }
    private val tab = NewsTabFragment()

    /** The first channel's list once the server's articles are in it. */
    private fun articles(): RecyclerView {
        // Each call adds the tab fragment again, so each test calls this once.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        var list: RecyclerView? = null
        val deadline = System.currentTimeMillis() + 20_000
        // Polls for up to 20 s and finds the list again each round, because the child fragment and
        // its view appear only later. It stops once 3 items are in. list!! throws if no child
        // fragment ever showed a list.
        while ((list?.adapter?.itemCount ?: 0) < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            list = tab.childFragmentManager.fragments.firstOrNull()?.view?.findViewById(R.id.rv_news)
            Thread.sleep(50)
        }
        return list!!
    }

    @Test
    fun newsTabShowsChannelsAndTheFirstChannelsArticles() {
        val list = articles()
        val tabs = tab.requireView().findViewById<TabLayout>(R.id.tb_news)!!

        // The tab titles are the server's channel names, in server order.
        assertEquals(listOf("要闻", "通知公告"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(3, list.adapter!!.itemCount)
    }

    @Test
    fun aTappedArticleOpensInTheBrowser() {
        // AppContext keeps the JVM's first application: let it see this test's activity too.
        val recorder = Class.forName("valnetor.android.util.AppContext\$ActivityRecorder").getDeclaredField("INSTANCE")
            .apply { isAccessible = true }.get(null) as Application.ActivityLifecycleCallbacks
        val app = RuntimeEnvironment.getApplication()
        // When AppContext already holds this test's application, the recorder is left alone; it is
        // registered only on a different application, so this activity is recorded once.
        if (AppContext.application !== app) app.registerActivityLifecycleCallbacks(recorder)
        val list = articles()
        // Measuring and laying out the list at 1080×2000 creates its view holders, so
        // findViewHolderForAdapterPosition(0) is non-null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // nextStartedActivity takes the intent the click started from the shadow activity's queue;
        // it is null if the click started nothing.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebBrowserActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(WebBrowserActivity::class.java, intent).setup().get()
        // The toolbar title is the first article's title, the same one NewsViewModelTest expects
        // first in the server's list.
        assertEquals("城市服务平台上线新功能", page.findViewById<EToolbar>(WebR.id.toolbar)!!.title.toString())
        screen.destroy() // leaves AppContext's list of activities as it found it
    }
}
