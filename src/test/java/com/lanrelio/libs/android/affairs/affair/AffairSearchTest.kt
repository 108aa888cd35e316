/*
 * Types into SearchActivity's search box and waits for the result fragments to fill from the
 * server. The first test reads the grouped ExpandableListView of AffairSearchResultFragment and
 * the shared SearchHistory instance. The second selects the 预约 tab, loads a further page, then
 * types a new keyword and checks that only that keyword's rows remain. Both find their fragments
 * through the activity's fragment manager, because the fragments exist only after the first letter
 * is typed.
 */
package com.lanrelio.libs.android.affairs.affair

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.SearchResultAdapter
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.google.android.material.tabs.TabLayout
import com.lanrelio.libs.android.affairs.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A keyword typed into the affairs search shows the server's hits grouped by kind and is kept as history. */
@RunWith(RobolectricTestRunner::class)
class AffairSearchTest {

    /**
     * Polls every 50 ms for up to 20 seconds without failing on timeout and, unlike the
     * AffairFragmentTest version, with no final idle.
     */
    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!check() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun typedKeywordShowsGroupedHitsAndIsKept() {
        val controller = Robolectric.buildActivity(SearchActivity::class.java, Intent().putExtra("serviceObject", "1")).setup()
        val activity = controller.get()
        val edit = activity.findViewById<EditText>(R.id.et_search)!!
        // the first letter shows the result pages, the next one searches on them
        edit.setText("社")
        var all: AffairSearchResultFragment? = null
        waitFor {
            // The fragment is captured inside the check, so it is in hand as soon as its view
            // exists.
            all = activity.supportFragmentManager.fragments.filterIsInstance<AffairSearchResultFragment>().firstOrNull()
            all?.view != null
        }
        edit.setText("社会")

        // The adapter is cast to SearchResultAdapter so that groups and children are read from the
        // data and not from the views.
        val adapter = all!!.requireView().findViewById<ExpandableListView>(R.id.swipe_target)!!.expandableListAdapter as SearchResultAdapter
        // A group can exist before its hits arrive; a non-null list marks that the first group's
        // results have loaded.
        waitFor { adapter.groupCount > 0 && adapter.getGroup(0).list != null }
        assertEquals("预约 · 共1个结果", adapter.getGroup(0).name)
        assertEquals("社会保障卡申领", adapter.getChild(0, 0).itemName)
        // The keyword is checked in the process-wide SearchHistory instance, which can also hold
        // entries from other tests.
        assertTrue("社会" in SearchHistory.instance.history)
        controller.destroy()
    }

    @Test
    fun aNewKeywordAfterLoadingMoreShowsOnlyItsOwnHits() {
        val controller = Robolectric.buildActivity(SearchActivity::class.java, Intent().putExtra("serviceObject", "1")).setup()
        val activity = controller.get()
        val edit = activity.findViewById<EditText>(R.id.et_search)!!
        // Tab index 2 is the 预约 page, matched below by the fragment's type argument.
        activity.findViewById<TabLayout>(R.id.tb_search)!!.getTabAt(2)!!.select() // 预约
        edit.setText("社")
        var page: SearchResultFragment? = null
        waitFor {
            page = activity.supportFragmentManager.fragments.filterIsInstance<SearchResultFragment>()
                .firstOrNull { it.arguments?.getString("type") == "预约" }
            page?.view != null
        }
        val view = page!!.requireView()
        val list = view.findViewById<RecyclerView>(R.id.swipe_target)!!
        val total = view.findViewById<TextView>(R.id.empty_text)!!
        // Titles of the rows currently laid out in the 预约 list.
        fun titles() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title)!!.text.toString() }
        edit.setText("社会")
        waitFor { titles() == listOf("社会保障卡申领") }

        view.findViewById<SwipeToLoadLayout>(R.id.swipe_layout)!!.setLoadingMore(true) // the next page is empty
        // The total must read 共0个结果 before the new keyword is typed, so the new search starts from
        // the state load-more left behind.
        waitFor { total.text.endsWith("共0个结果") }
        edit.setText("婚姻")
        waitFor { total.text.endsWith("共1个结果") }
        shadowOf(Looper.getMainLooper()).idle()

        // With a total of 1 and this single title, no row from the earlier keyword's pages
        // remains.
        assertEquals(listOf("婚姻登记预约"), titles())
        controller.destroy()
    }
}
