package valnetor.android.search.tablayoutmediator

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout

/**
 * Joins a tab bar to the sections of a list: each tab stands for the rows whose view type lies in
 * the range its provider answers. Selecting a tab scrolls the list to the first such row (less
 * [offset]); scrolling the list selects the tab of the first row shown.
 */
class TabLayoutMediator(
    private val tabLayout: TabLayout,
    private val recyclerView: RecyclerView,
    private val tabCount: Int,
    private val offset: Int = 0,
    private val tabViewProvider: TabViewProvider,
) {

    interface TabViewProvider {
        /** Fills [tab] and answers the first and last view type of its section. */
        fun onConfigureTab(tab: TabLayout.Tab, position: Int): IntArray
    }

    private val ranges = mutableListOf<IntArray>()
    private var scrollingByTab = false

    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) = scrollTo(tab.position)
        override fun onTabReselected(tab: TabLayout.Tab) = scrollTo(tab.position)
        override fun onTabUnselected(tab: TabLayout.Tab) {}
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) scrollingByTab = false
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (scrollingByTab) return
            val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val first = manager.findFirstVisibleItemPosition()
            val adapter = recyclerView.adapter ?: return
            if (first < 0 || first >= adapter.itemCount) return
            val type = adapter.getItemViewType(first)
            val index = ranges.indexOfFirst { type in it[0]..it[1] }
            if (index >= 0 && index != tabLayout.selectedTabPosition) {
                tabLayout.removeOnTabSelectedListener(tabListener)
                tabLayout.getTabAt(index)?.select()
                tabLayout.addOnTabSelectedListener(tabListener)
            }
        }
    }

    fun attach() {
        tabLayout.removeAllTabs()
        ranges.clear()
        for (i in 0 until tabCount) {
            val tab = tabLayout.newTab()
            ranges.add(tabViewProvider.onConfigureTab(tab, i))
            tabLayout.addTab(tab, false)
        }
        tabLayout.addOnTabSelectedListener(tabListener)
        recyclerView.addOnScrollListener(scrollListener)
    }

    fun detach() {
        tabLayout.removeOnTabSelectedListener(tabListener)
        recyclerView.removeOnScrollListener(scrollListener)
        tabLayout.removeAllTabs()
        ranges.clear()
    }

    private fun scrollTo(tabPosition: Int) {
        val range = ranges.getOrNull(tabPosition) ?: return
        val adapter = recyclerView.adapter ?: return
        val target = (0 until adapter.itemCount).firstOrNull { adapter.getItemViewType(it) in range[0]..range[1] } ?: return
        scrollingByTab = true
        (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(target, offset)
            ?: recyclerView.scrollToPosition(target)
    }
}
