/*
 * Shows a toolbar with message, search, voice and scan entries above a four-page card pager that
 * only a radio tab group can move. The visibility callbacks time each visible stretch and report
 * its duration. A tab chosen before the view exists is parked in arguments by selectTab and
 * applied in onViewCreated through scrollToTab. scrollToTab checks the radio button, which moves
 * the pager through the change listener, and scrolls the tab strip once the button is laid out.
 * Scan results and the search bar hand off to a browser, a result screen or the search activity.
 */
package com.lanrelio.libs.android.main.onecode

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.alipay.deviceid.module.support.MainFragmentOneCodeBinding
import com.alipay.deviceid.module.support.EasyRouter
import com.alipay.deviceid.module.support.dpToIntPx
import com.alipay.deviceid.module.support.WebBrowserDefaults
import com.alipay.deviceid.module.support.PageViewTimer
import com.lanrelio.apps.android.library.statistics.smy.utils.BehaviorEvents
import com.lanrelio.apps.android.library.statistics.smy.utils.StatisticsDeviceUtils
import com.lanrelio.libs.android.account.facade.AccountPages
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.main.R
import com.lanrelio.libs.android.main.airobot.AirobotLauncher
import com.lanrelio.libs.android.main.home.ScanResultActivity
import com.lanrelio.libs.android.scancode.ScanConfig
import com.lanrelio.libs.android.support.lbs.LocationFacade
import valnetor.android.fragment.ViewPager2LazyFragment
import valnetor.android.fragment.viewBinding
import valnetor.android.library.search.util.SearchServiceConfig
import valnetor.android.search.SearchActivity
import valnetor.android.theme.smyapptheme.setAppearanceLightNavigationBars
import valnetor.android.util.view.setThrottledClickListener

class OneCodeFragment : ViewPager2LazyFragment(R.layout.main_fragment_one_code) {

    private val viewBinding by viewBinding(MainFragmentOneCodeBinding::bind)
    /**
     * Holds the start time string captured in onVisible, so onInvisible can report it together
     * with the end time.
     */
    private var statPageName: String = ""

    init {
        // An empty Bundle exists from construction, so selectTab can store a selection before the
        // view is created.
        arguments = Bundle()
    }

    override fun onVisible() {
        super.onVisible()
        activity?.window?.let {
            it.setAppearanceLightNavigationBars(
                requireView(),
                false
            )
        }
        // The timer restarts on each visibility, so the duration reported in onInvisible covers
        // only the latest visible stretch.
        PageViewTimer.start()
        statPageName = StatisticsDeviceUtils.getCurrentTimeString()
    }

    override fun onInvisible() {
        super.onInvisible()
        // Sends the elapsed millis, the start string from onVisible, the current time as the end,
        // and a fixed page label; it relies on onVisible having run first.
        BehaviorEvents.reportPageDuration(
            PageViewTimer.elapsedMillis(),
            this.statPageName,
            StatisticsDeviceUtils.getCurrentTimeString(),
            "\u7801"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            ivToolbarMessage.setThrottledClickListener { openMessageCenter() }
            tvSearchBar.setThrottledClickListener { openSearch() }
            ivSearchBarMicrophone.setThrottledClickListener {
                AirobotLauncher.startAirobotFromFragment(this@OneCodeFragment)
            }
            ivToolbarScanCode.setThrottledClickListener { onScanClick() }
            tvScrollTips.apply {
                // Selection is applied only once the view is attached. Otherwise a one-shot
                // listener applies it on attach and removes itself, so later re-attaches do not
                // run it again.
                if (ViewCompat.isAttachedToWindow(this)) {
                    isSelected = true
                } else {
                    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                            this@apply.removeOnAttachStateChangeListener(this)
                            v.isSelected = true
                        }

                        override fun onViewDetachedFromWindow(v: View) {}
                    })
                }
            }
            vpCodeCards.apply {
                adapter = CodeCardAdapter()
                // dp 转换为 px
                setPageTransformer(MarginPageTransformer(dpToIntPx(12)))
                // Swiping is turned off, so the page changes only through the tab group listener
                // below.
                isUserInputEnabled = false
                // The 24 dp side padding, with clipping turned off, lets neighboring cards show at
                // the edges, while the 12 dp margin transformer keeps a gap between pages.
                findPagerRecyclerView()?.apply {
                    val pagePadding = dpToIntPx(8)
                    val peekPadding = dpToIntPx(24)
                    setPadding(peekPadding, pagePadding, peekPadding, pagePadding)
                    clipToPadding = false
                    clipChildren = false
                }
            }
            rgCodeCardsTabGroup.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    // Buttons map in order to pages 0 to 3.
                    R.id.rb_code_card_1 -> viewBinding?.vpCodeCards?.currentItem = 0
                    R.id.rb_code_card_2 -> viewBinding?.vpCodeCards?.currentItem = 1
                    R.id.rb_code_card_3 -> viewBinding?.vpCodeCards?.currentItem = 2
                    R.id.rb_code_card_4 -> viewBinding?.vpCodeCards?.currentItem = 3
                }
            }
            // Uses the id that selectTab stored before the view existed, and falls back to the
            // first tab when none was stored.
            val selectId = arguments?.getInt("selectId", R.id.rb_code_card_1)
                ?: R.id.rb_code_card_1
            scrollToTab(rgCodeCardsTabGroup, selectId)
        }
    }

    private fun scrollToTab(radioGroup: RadioGroup, @IdRes id: Int) {
        // check() fires the listener on the tab group, so this also moves the pager.
        radioGroup.check(id)
        radioGroup.findViewById<View>(id)?.let {
            if (ViewCompat.isLaidOut(it) && !it.isLayoutRequested) {
                // Example: button right 500, tab scroller width 360 gives a scroll of 140, putting the
                // button's right edge at the visible edge. A non-positive result scrolls to min(0,
                // left), which is 0 for any non-negative left.
                val scrollX = it.right - (viewBinding?.svCodeCardsTabs?.width ?: 0)
                viewBinding?.svCodeCardsTabs?.smoothScrollTo(scrollX.takeIf { x -> x > 0 }
                    ?: kotlin.math.min(0, it.left), 0)
            } else it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removes itself so the scroll runs on the first layout only, then applies the
                    // same scroll rule using the laid-out bounds of v.
                    it.removeOnLayoutChangeListener(this)
                    val scrollX = v.right - (viewBinding?.svCodeCardsTabs?.width ?: 0)
                    viewBinding?.svCodeCardsTabs?.smoothScrollTo(scrollX.takeIf { x -> x > 0 }
                        ?: kotlin.math.min(0, v.left), 0)
                }
            })
        }
    }

    /**
     * ViewPager2 holds its pages in a RecyclerView as its first child; if that child is missing or
     * of another type, the safe cast yields null and the padding setup is skipped.
     */
    private fun ViewPager2.findPagerRecyclerView(): RecyclerView? =
        runCatching { getChildAt(0) }.getOrNull() as? RecyclerView

    /**
     * 打开消息中心页面
     */
    private fun openMessageCenter() {
        // Logged-in users go to the message page route; everyone else gets
        // AccountPages.observeVisible instead.
        if (AccountService.locate().isLoggedIn()) {
            EasyRouter.route("/message_ui/messageType").navigateFragment(this@OneCodeFragment)
        } else {
            AccountPages.locate().observeVisible()
        }
    }

    private fun onScanClick() {
        // Observing with viewLifecycleOwner ties delivery of the result to the fragment's view, so
        // no result reaches a destroyed view.
        ScanConfig.scanForResult().observe(viewLifecycleOwner, ::handleScanResult)
    }

    private fun handleScanResult(scanResult: String?) {
        // A null result is ignored.
        scanResult ?: return
        // Text starting with "http" goes to the WebBrowserDefaults chain. Anything else opens ScanResultActivity
        // with the raw text as "scan_result".
        if (scanResult.startsWith("http") || scanResult.startsWith("https")) {
            // A URL that contains "title=n" anywhere, such as in its query, opens full screen;
            // other URLs open normally.
            WebBrowserDefaults.browser().setUrl(scanResult)
                .setFullScreen(scanResult.contains("title=n"))
                .launchBrowserInFragment(this)
        } else {
            startActivity(
                Intent(
                    requireActivity(),
                    ScanResultActivity::class.java
                ).apply { putExtra("scan_result", scanResult) })
        }
    }

    private fun openSearch() {
        val context = activity ?: return
        // Coordinates are copied into the shared SearchServiceConfig fields only when the location
        // is valid; otherwise the earlier values stay in place.
        val location = LocationFacade.getLastLocation()
        // 经纬度传值
        if (location.isValid) {
            SearchServiceConfig.firstValue = location.latitude
            SearchServiceConfig.secondValue = location.longitude
        }
        val intent = Intent(context, SearchActivity::class.java)
        // The current search bar text is passed as "searchTitle"; it is null only when the binding
        // is gone.
        val searchTitle = viewBinding?.tvSearchBar?.text?.toString()
        intent.putExtra("searchTitle", searchTitle)
        context.startActivity(intent)
    }

    /**
     * Indices outside 0 to 3 return without effect. Example: selectTab(2) before the view exists
     * stores rb_code_card_3 in arguments, and onViewCreated later checks that button, which moves
     * the pager to page 2. With a view present, the same call scrolls at once.
     */
    fun selectTab(index: Int) {
        val selectId = when (index) {
            0 -> R.id.rb_code_card_1
            1 -> R.id.rb_code_card_2
            2 -> R.id.rb_code_card_3
            3 -> R.id.rb_code_card_4
            else -> return
        }
        if (view == null) {
            arguments?.putInt("selectId", selectId)
        } else viewBinding?.rgCodeCardsTabGroup?.let { scrollToTab(it, selectId) }
    }
}
