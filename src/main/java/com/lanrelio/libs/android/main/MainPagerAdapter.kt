/*
 * Supplies the pages of the main ViewPager2. Each position maps by index to a factory in
 * pageFactories, and the position count comes from the caller. FragmentStateAdapter calls
 * createFragment whenever it needs a page, so each factory returns a new instance and doesn't
 * reuse one.
 */
package com.lanrelio.libs.android.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.core.os.bundleOf
import com.lanrelio.libs.android.affairs.affair.AffairFragment
import com.lanrelio.libs.android.main.community.GuideContentFetcher
import com.lanrelio.libs.android.main.home.HomeFragment
import com.lanrelio.libs.android.main.interaction.InteractionModule
import com.lanrelio.libs.android.main.life.LifeCircleModule
import com.lanrelio.libs.android.main.mine.MineFragment
import com.lanrelio.libs.android.main.onecode.OneCodeFragment
import com.lanrelio.libs.android.main.services.ServicesFragment
import com.lanrelio.libs.android.news.view.NewsTabFragment

internal class MainPagerAdapter(
    activity: FragmentActivity,
    private val pageCount: Int
) : FragmentStateAdapter(activity) {

    /**
     * The order must match the tab order and the MainTab indices in MainPageController. For
     * example, index 5 builds OneCodeFragment, which the code shortcuts rely on.
     */
    private val pageFactories = arrayOf(
        ::createHomeFragment,
        ::createServicesFragment,
        ::createCommunityFragment,
        ::createInteractionFragment,
        ::createAffairsFragment,
        ::createOnecodeFragment,
        ::createLifeFragment,
        ::createNewsFragment,
        ::createMineFragment
    )

    override fun getItemCount(): Int = pageCount

    override fun createFragment(position: Int): Fragment {
        // If pageCount is larger than the nine factories, the extra positions get an empty
        // Fragment.
        return pageFactories.getOrNull(position)?.invoke() ?: Fragment()
    }

    private fun createHomeFragment(): Fragment = HomeFragment()

    private fun createServicesFragment(): Fragment = ServicesFragment()

    private fun createCommunityFragment(): Fragment = GuideContentFetcher()

    private fun createInteractionFragment(): Fragment = InteractionModule()

    private fun createAffairsFragment(): Fragment = AffairFragment()

    private fun createOnecodeFragment(): Fragment = OneCodeFragment()

    private fun createLifeFragment(): Fragment = LifeCircleModule()

    private fun createNewsFragment(): Fragment = NewsTabFragment().apply {
        // Only the news page gets this flag, which is passed as a fragment argument.
        val args = bundleOf("useWindowInsetsCompat.top" to true)
        arguments = args
    }

    private fun createMineFragment(): Fragment = MineFragment()
}
