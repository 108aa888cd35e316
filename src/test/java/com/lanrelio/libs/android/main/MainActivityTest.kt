/*
 * Drives MainActivity under Robolectric in both of the home modes kept by HomeModeStore. The first
 * test checks that the TabLayout shows nine labelled tabs in a fixed order. Selecting each tab
 * must move the ViewPager2 to the same index and resume the page class listed at that index. A
 * page's MainNavigator listener must also be able to switch tabs. The second test stores the
 * simplified mode before launch, checks for its two fragments, then stores the normal mode again.
 */
package com.lanrelio.libs.android.main

import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.lanrelio.libs.android.affairs.affair.AffairFragment
import com.lanrelio.libs.android.main.community.GuideContentFetcher
import com.lanrelio.libs.android.main.home.HomeFragment
import com.lanrelio.libs.android.main.interaction.InteractionModule
import com.lanrelio.libs.android.main.life.LifeCircleModule
import com.lanrelio.libs.android.main.mine.MineFragment
import com.lanrelio.libs.android.main.onecode.OneCodeFragment
import com.lanrelio.libs.android.main.services.ServicesFragment
import com.lanrelio.libs.android.news.view.NewsTabFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import valnetor.android.main.MainNavigator
import valnetor.android.main.home.mode.HomeModeStore
import valnetor.android.main.home.simplify.SimplifyHomeFragment
import valnetor.android.main.home.simplify.SimplifyQrcodeFragment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Runs the tasks queued on the main looper, so the pager and fragment changes posted by a tab
     * selection have run before the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theNineTabsEachShowTheirPage() {
        // Stored before the activity is built, so it starts in the normal home mode whatever an
        // earlier run stored.
        HomeModeStore.saveMode("normal")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val tabs = main.findViewById<TabLayout>(R.id.tab_navigation)!!
        val pager = main.findViewById<ViewPager2>(R.id.vp_main)!!
        assertEquals(listOf("首页", "服务", "社区", "互动", "办事", "码上", "生活圈", "资讯", "我的"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // One expected page class per tab index, in the same order as the labels above. Index 7 is
        // the news page that the navigation step below expects.
        val pages = listOf(HomeFragment::class, ServicesFragment::class, GuideContentFetcher::class,
            InteractionModule::class, AffairFragment::class, OneCodeFragment::class, LifeCircleModule::class,
            NewsTabFragment::class, MineFragment::class)
        pages.forEachIndexed { position, page ->
            tabs.getTabAt(position)!!.select()
            idle()
            assertEquals(position, pager.currentItem)
            // isResumed picks out the current page from the neighbouring pages the pager keeps
            // created but not resumed.
            assertTrue(page.simpleName, main.supportFragmentManager.fragments.any { page.isInstance(it) && it.isResumed })
        }

        // A page's request for another tab selects it.
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as MainNavigator
        // Calls the home fragment's listener directly with a null second argument, as a page
        // would. NEWS leads to tab index 7, the eighth label.
        home.tabListener!!.onTabSelected(MainNavigator.MainTab.NEWS, null)
        idle()
        assertEquals(7, tabs.selectedTabPosition)
        assertTrue(main.supportFragmentManager.fragments.any { it is NewsTabFragment && it.isResumed })
        controller.destroy() // its pages leave nothing running into the next test
    }

    @Test
    fun theSimplifiedHomeModeShowsItsFloors() {
        // Written before the activity is built so that setup takes the simplified layout. It is
        // set back to normal below so that later tests start in the normal mode.
        HomeModeStore.saveMode("simplify")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val fragments = controller.get().supportFragmentManager.fragments
        assertTrue(fragments.any { it is SimplifyHomeFragment })
        assertTrue(fragments.any { it is SimplifyQrcodeFragment })
        HomeModeStore.saveMode("normal")
        controller.destroy() // no layout pass of its pages runs into the next test
    }
}
