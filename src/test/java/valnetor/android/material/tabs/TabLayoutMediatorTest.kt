/*
 * Checks that TabLayoutMediator builds one tab per ViewPager2 page, names each tab through its
 * callback, and keeps tab selection and the current page in step both ways. SelectedTabTextStyler
 * enlarges the selected title. The views are built in code with a Material theme wrapper and are
 * never attached to a window.
 */
package valnetor.android.material.tabs

import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import valnetor.android.widget.tablayout.SelectedTabTextStyler
import valnetor.android.widget.tablayout.TabLayout

@RunWith(RobolectricTestRunner::class)
class TabLayoutMediatorTest {

    @Test
    fun tabsFollowThePagesAndSwitchThem() {
        // TabLayout reads its styled attributes from this Material Components theme layered over
        // the application.
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light
        )
        val tabs = TabLayout(context)
        val pager = ViewPager2(context)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Three blank full-size pages, since only the page count matters.
            override fun getItemCount() = 3
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        // Twice the tab text size yields a relative span of 2.0, and with animation off the span
        // is set as soon as a tab is selected.
        tabs.addOnTabSelectedListener(SelectedTabTextStyler(tabs, tabs.tabTextSize * 2, enableAnim = false))
        // attach() creates the tabs from the adapter's count at once, so tabCount is 3 right
        // afterwards.
        TabLayoutMediator(tabs, pager) { tab, position -> tab.setText("Tab $position") }.attach()

        assertEquals(3, tabs.tabCount)
        assertEquals("Tab 1", tabs.getTabAt(1)!!.text.toString())

        tabs.getTabAt(2)!!.select()
        assertEquals(2, pager.currentItem)
        // The selected tab's title is shown at twice the tab text size.
        val title = tabs.getTabAt(2)!!.text as Spanned
        assertEquals(2f, title.getSpans(0, title.length, RelativeSizeSpan::class.java).single().sizeChange, 0.001f)

        // false skips smooth scrolling, so the page change and the matching tab selection are
        // checked immediately.
        pager.setCurrentItem(1, false)
        assertEquals(1, tabs.selectedTabPosition)
    }
}
