/*
 * Starts NewsEnterActivity and polls until its news tab layout has at least two tabs, then
 * compares their titles. A second test recreates the activity and checks that exactly one
 * NewsTabFragment is attached afterwards.
 */
package com.lanrelio.libs.android.main.news

import android.os.Looper
import com.google.android.material.tabs.TabLayout
import com.lanrelio.libs.android.news.view.NewsTabFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The news entry screen opens the news tab with the server's channels. */
@RunWith(RobolectricTestRunner::class)
class NewsEnterActivityTest {

    @Test
    fun newsEntryShowsTheServersChannels() {
        val activity = Robolectric.buildActivity(NewsEnterActivity::class.java).setup().get()
        var tabs: TabLayout? = null
        val deadline = System.currentTimeMillis() + 20_000
        // The TabLayout is looked up each round because it exists only once the news fragment's
        // view does. The loop ends at two tabs or after 20 seconds.
        while ((tabs?.tabCount ?: 0) < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            tabs = activity.findViewById(com.lanrelio.libs.android.news.R.id.tb_news)
            Thread.sleep(50)
        }

        assertEquals(listOf("要闻", "通知公告"), (0 until tabs!!.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun aRecreatedNewsEntryKeepsOneNewsPage() {
        val controller = Robolectric.buildActivity(NewsEnterActivity::class.java).setup()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        // Recreation restores the saved fragments, so a count of 1 shows that no second news page
        // was added on top.
        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it is NewsTabFragment })
        controller.destroy()
    }
}
