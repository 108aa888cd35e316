/*
 * Runs the main screen for the activity that owns it. It turns on edge-to-edge drawing and pads
 * the bottom tab bar by the system-bar inset. It pairs the tabs declared in the layout with a
 * ViewPager2 that can't be swiped, using a TabLayoutMediator. Fragments that implement
 * MainNavigator get a listener that turns a MainTab into a tab index. Shortcut codes either switch
 * to the code tab or are looked up and saved. Tab count, pager index and the adapter's factory
 * order must all agree.
 */
package com.lanrelio.libs.android.main

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.get
import androidx.fragment.app.Fragment
import com.alipay.deviceid.module.support.MainActivityMainBinding
import com.alipay.deviceid.module.support.DensityConverter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator
import com.lanrelio.libs.android.main.onecode.OneCodeFragment
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge
import valnetor.android.lifecycle.observeWithLifecycle
import valnetor.android.main.MainNavigator
import valnetor.android.theme.smyapptheme.setAppearanceLightStatusBars
import kotlin.math.roundToInt

class MainPageController constructor(
    private val activity: AppCompatActivity
) : MainActivity.LifecycleDispatcher {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must only be touched from the main
     * thread, where these lifecycle callbacks run.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { MainActivityMainBinding.inflate(activity.layoutInflater) }
    /**
     * Kept so setupTabs can detach an earlier mediator before attaching a new one.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    private val channelListener = object : MainNavigator.TabListener {
        override fun shouldInterceptTab(target: MainNavigator.MainTab): Boolean {
            return true
        }

        override fun onTabSelected(target: MainNavigator.MainTab, bundle: Bundle?) {
            // These indices must match both the tab order in the layout and the factory order in
            // MainPagerAdapter; for example, QRCODE maps to 5, which is the OneCodeFragment page.
            // If an index is at or past tabCount, getTabAt returns null and nothing is selected.
            val tabIndex = when (target) {
                MainNavigator.MainTab.HOME -> 0
                MainNavigator.MainTab.SERVICE_MARKET -> 1
                MainNavigator.MainTab.COMMUNITY -> 2
                MainNavigator.MainTab.INTERACTION -> 3
                MainNavigator.MainTab.AFFAIRS -> 4
                MainNavigator.MainTab.QRCODE -> 5
                MainNavigator.MainTab.LIFE_CIRCLE -> 6
                MainNavigator.MainTab.NEWS -> 7
                MainNavigator.MainTab.MINE -> 8
            }
            binding.tabNavigation.getTabAt(tabIndex)?.select()
        }

        // A page's request to open another tab (e.g. the home's news section) selects it too.
        override fun onTabReselected(target: MainNavigator.MainTab) = onTabSelected(target, null)
    }

    override fun onCreate(superMethod: (Bundle?) -> Unit, savedInstanceState: Bundle?) {
        super.onCreate(superMethod, savedInstanceState)
        // The content draws behind the system bars, so the bottom inset is handled by hand in
        // applyWindowInsets.
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        activity.setContentView(binding.root)
        activity.window.setAppearanceLightStatusBars(binding.root, true)
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            (::applyWindowInsets)
        )
        with(binding) {
            // Swiping is off, so a page changes only when its tab is selected.
            vpMain.isUserInputEnabled = false
            // The limit equals the page count, so every page stays attached once created and
            // switching tabs doesn't destroy its fragment.
            vpMain.offscreenPageLimit = tabNavigation.tabCount
            // The page count is read from the tabs declared in the layout. It must be read before
            // setupTabs attaches the mediator, which rebuilds the tabs from this adapter.
            vpMain.adapter = MainPagerAdapter(activity, tabNavigation.tabCount)
            setupTabs(this)
        }
        ShortcutsObservable.observe(activity, ::handleShortcut)
    }

    override fun onBackPressed(superMethod: () -> Unit) {
        // Back first goes to the back-pressed dispatcher while it has enabled callbacks, then returns to the first tab,
        // and only then falls through to the default.
        if (activity.onBackPressedDispatcher.hasEnabledCallbacks()) {
            activity.onBackPressedDispatcher.onBackPressed()
        } else if (binding.tabNavigation.selectedTabPosition != 0) {
            // For example, back on tab 3 selects tab 0, and a second back then reaches the default
            // handling.
            binding.tabNavigation.getTabAt(0)?.select()
        } else {
            super.onBackPressed(superMethod)
        }
    }

    override fun onAttachFragment(superMethod: (Fragment) -> Unit, fragment: Fragment) {
        super.onAttachFragment(superMethod, fragment)
        // Only fragments attached to the activity's own FragmentManager arrive here. Those that
        // implement MainNavigator can then request tab changes through channelListener.
        if (fragment is MainNavigator) {
            fragment.setTabListener(channelListener)
        }
    }

    private fun setupTabs(binding: MainActivityMainBinding) {
        tabLayoutMediator?.detach()
        // attach() clears the layout's tabs and creates new ones from the adapter. Icons, texts
        // and custom views are therefore copied first and put back by position in the mediator's
        // callback.
        val configs = ArrayList<TabConfig>().apply {
            for (index in 0 until binding.tabNavigation.tabCount) {
                binding.tabNavigation.getTabAt(index)
                    ?.obtainTabConfig()
                    ?.let { add(it) }
            }
        }
        // autoRefresh is false, so later adapter changes don't rebuild the tabs. smoothScroll is
        // false, so selecting a tab jumps straight to its page. A position with no saved config
        // gets a blank tab.
        tabLayoutMediator = TabLayoutMediator(
            binding.tabNavigation,
            binding.vpMain,
            false,
            false
        ) { tab, position ->
            configs.getOrNull(position)?.let { tab.applyConfig(it) }
        }.apply { attach() }
        // Deferred to the first pre-draw, when measuredWidth is known, because adjustTabLayout
        // needs it.
        binding.tabNavigation.doOnPreDraw {
            adjustTabLayout()
        }
    }

    // Up to five tabs share the width; more tabs scroll, each a quarter of the padded width.
    private fun adjustTabLayout() {
        val tabs = binding.tabNavigation
        val horizontalPadding = DensityConverter.dpToPx(activity, 16)
        // The TabLayout's single LinearLayout child, which holds the tab views, gets the padding.
        // If that structure isn't found, the fixed mode skips padding and the scrolling mode pads
        // the TabLayout itself.
        val tabStrip = if (tabs.childCount == 1) tabs[0] as? LinearLayout else null

        val tabCount = tabs.tabCount
        if (tabCount <= 5) {
            tabs.tabMode = TabLayout.MODE_FIXED
            tabs.isHorizontalFadingEdgeEnabled = false
            tabStrip?.setPadding(horizontalPadding, tabStrip.paddingTop, horizontalPadding, tabStrip.paddingBottom)
        } else {
            tabs.tabMode = TabLayout.MODE_SCROLLABLE
            tabs.isHorizontalFadingEdgeEnabled = true
            val paddingTarget: View = tabStrip ?: tabs
            paddingTarget.setPadding(
                horizontalPadding,
                paddingTarget.paddingTop,
                horizontalPadding,
                paddingTarget.paddingBottom
            )
            // For example, with a measured width of 1080 px and 48 px of padding: (1080 - 96) / 4
            // = 246 px per tab. Four tabs show at once, and the rest scroll.
            val targetWidth = (tabs.measuredWidth - horizontalPadding * 2) / 4f

            for (index in 0 until tabCount) {
                val tab = tabs.getTabAt(index)
                ?.view
                ?: continue

                val layoutParams = tab.layoutParams
                layoutParams.width = targetWidth.roundToInt()
                // Assigning the params back is what requests a relayout with the new width.
                tab.layoutParams = layoutParams
            }
        }
    }

    private fun applyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val bottomInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        binding.tabNavigation
            .setPadding(
                binding.tabNavigation.paddingLeft,
                binding.tabNavigation.paddingTop,
                binding.tabNavigation.paddingRight,
                bottomInsets
            )

        // The height is worked out from minimumHeight, not from the current height, so repeated
        // inset passes don't add up. For example, a minimum of 150 px with a 63 px inset gives 213
        // px, keeping 150 px for the tabs above the padding.
        binding.tabNavigation.minimumHeight
            .let { it + bottomInsets }
            .also { height ->
                val layoutParams = binding.tabNavigation.layoutParams
                layoutParams.height = height
                binding.tabNavigation.layoutParams = layoutParams
            }

        // The insets are passed on unconsumed, so child views can still apply them.
        return ViewCompat.onApplyWindowInsets(view, windowInsets)
    }

    private fun handleShortcut(shortcut: String) {
        when (shortcut) {
            "DITIECHENGCHE" -> {
                // Posting runs the switch after the messages already queued, such as pending
                // layout, instead of during the observer callback.
                binding.root.post {
                    openRideCodeShortcut()
                }
            }

            "JIANKANGMA" -> {
                binding.root.post {
                    openHealthCodeShortcut()
                }
            }

            else -> {
                // Inside run, this is the ServiceConverge instance. A non-null service found for
                // the code is saved while the activity's lifecycle allows it, and a null result is
                // ignored.
                ServiceConverge.getInstance().run {
                    getServiceByCode(shortcut).also {
                        it.observeWithLifecycle(activity) { service ->
                            service?.let(this::saveService)
                        }
                    }
                }
            }
        }
    }

    private fun openRideCodeShortcut() {
        // Index 5 is the OneCodeFragment page. If no OneCodeFragment is attached yet, only the
        // main tab changes and sub-tab 0 isn't selected.
        binding.tabNavigation.getTabAt(5)?.select()
        activity.supportFragmentManager.fragments
            .filterIsInstance<OneCodeFragment>()
            .firstOrNull()
            ?.selectTab(0)
    }

    private fun openHealthCodeShortcut() {
        // Same path as the ride-code shortcut, but it selects the code page's sub-tab 3.
        binding.tabNavigation.getTabAt(5)?.select()
        activity.supportFragmentManager.fragments
            .filterIsInstance<OneCodeFragment>()
            .firstOrNull()
            ?.selectTab(3)
    }

    /**
     * A snapshot of one tab's visible settings, taken before the mediator recreates the tabs.
     */
    private data class TabConfig(
        @JvmField val icon: Drawable?,
        @JvmField val text: CharSequence?,
        @JvmField val tag: Any?,
        @JvmField val customView: View?,
        @JvmField val contentDescription: CharSequence?,
        @JvmField val tabLabelVisibility: Int
    )

    companion object {
        private fun Tab.obtainTabConfig(): TabConfig = run {
            TabConfig(
                icon = icon,
                text = text,
                tag = tag,
                customView = customView,
                contentDescription = contentDescription,
                tabLabelVisibility = tabLabelVisibility
            )
        }

        private fun Tab.applyConfig(config: TabConfig) {
            setIcon(config.icon)
            setText(config.text)
            setTag(config.tag)
            setCustomView(config.customView)
            setContentDescription(config.contentDescription)
            setTabLabelVisibility(config.tabLabelVisibility)
        }
    }
}
