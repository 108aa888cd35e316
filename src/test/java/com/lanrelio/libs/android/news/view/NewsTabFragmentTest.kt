package com.lanrelio.libs.android.news.view

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lanrelio.libs.android.news.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The news tab shows the server's channels as tabs and the first channel's articles in its list. */
@RunWith(RobolectricTestRunner::class)
class NewsTabFragmentTest {

    @Test
    fun newsTabShowsChannelsAndTheFirstChannelsArticles() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = NewsTabFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val tabs = tab.requireView().findViewById<TabLayout>(R.id.tb_news)!!

        var list: RecyclerView? = null
        val deadline = System.currentTimeMillis() + 20_000
        while ((list?.adapter?.itemCount ?: 0) < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            list = tab.childFragmentManager.fragments.firstOrNull()?.view?.findViewById(R.id.rv_news)
            Thread.sleep(50)
        }

        assertEquals(listOf("要闻", "通知公告"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(3, list!!.adapter!!.itemCount)
    }
}
