package com.lanrelio.libs.android.main

import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.lanrelio.libs.android.main.home.HomeFragment
import com.lanrelio.libs.android.main.mine.MineFragment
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

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theNineTabsEachShowTheirPage() {
        HomeModeStore.saveMode("normal")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.findViewById<TabLayout>(R.id.tab_navigation)!!
        val pager = main.findViewById<ViewPager2>(R.id.vp_main)!!
        assertEquals(listOf("首页", "服务", "社区", "互动", "办事", "码上", "生活圈", "资讯", "我的"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(main.supportFragmentManager.fragments.any { it is HomeFragment })

        tabs.getTabAt(8)!!.select()
        idle()
        assertEquals(8, pager.currentItem)
        assertTrue(main.supportFragmentManager.fragments.any { it is MineFragment && it.isResumed })

        // A page's request for another tab selects it.
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as MainNavigator
        home.tabListener!!.onTabSelected(MainNavigator.MainTab.NEWS, null)
        idle()
        assertEquals(7, tabs.selectedTabPosition)
        assertTrue(main.supportFragmentManager.fragments.any { it is NewsTabFragment && it.isResumed })
    }

    @Test
    fun theSimplifiedHomeModeShowsItsFloors() {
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
