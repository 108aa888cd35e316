/*
 * Builds a looping image banner whose backdrop color follows the user's swipes, plus a factory
 * that creates it. createView inflates the layout through the view delegate, makes the backdrop as
 * tall as the header offset plus 103dp, and places the banner a little above the header's lower
 * edge. attach works on that same binding. It fills the banner with the service type's online
 * services and, on every scroll callback, blends the colors parsed from the current and next
 * service's copywriting into the backdrop.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.alipay.deviceid.module.support.dpToPx
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.alipay.deviceid.module.support.LoopBannerBinding2
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.lanrelio.libs.android.serviceconverge.utils.setupBanner
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

class BannerStyle3 private constructor() : ServiceConvergeStyle {
    /**
     * createView and attach both reach their views through this delegate's binding, so each
     * instance works on one inflated layout.
     */
    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(LoopBannerBinding2::inflate)
    /**
     * The background property returns this one instance; createView resolves its resources against
     * the inflated view's context.
     */
    private val bg = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    /**
     * Returns, in pixels, a fixed 15dp top bar plus the theme's action bar size plus the status
     * bar height. Each of the last two counts as zero when it cannot be found. Example at density
     * 3 with a 168px action bar and a 72px status bar: 45 + 168 + 72 = 285.
     */
    private fun Context.getHeaderOffset(): Int {
        // topbar 高度
        val topbar = dpToPx(15)
        // actionbar 高度
        var actionBar = 0
        run {
            val typedValue = TypedValue()
            if (theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
                actionBar = TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
            }
        }
        // statusbar 高度
        var statusBar = 0
        run {
            // getIdentifier returns 0 when the platform has no such dimen, which is why the result
            // is checked before it is read.
            val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resId > 0) {
                statusBar = resources.getDimensionPixelSize(resId)
            }
        }
        return topbar + actionBar + statusBar
    }

    /**
     * Parses a color string into an ARGB int. An empty string, or any string that parseColor
     * rejects, falls back to blue, so a bad value never throws inside the scroll listener.
     */
    private fun colorOf(string: String): Int {
        if (string.isEmpty()) {
            return Color.BLUE
        }
        return try {
            Color.parseColor(string)
        } catch (ignore: IllegalArgumentException) {
            Color.BLUE
        }
    }

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding
        // 设置 banner 数据
        binding.loopBanner.apply {
            // Slides advance every 3000 ms, and taps on images go to the bridge's onServiceClick.
            setupBanner(
                serviceType.onlineServices,
                PlaceholderDrawable.createSquare(context),
                nextDelay = 3000L,
                onImageClick = bridge::onServiceClick
            )
        }
        val evaluator = ArgbEvaluator()
        binding.loopBanner.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // After the last service the target wraps to 0, so the last slide blends toward
                // the first. With 4 services, position 3 targets 0 and position 1 targets 2.
                val targetIndex = when (position) {
                    serviceType.onlineServices.size - 1 -> 0
                    else -> position + 1
                }
                // A position outside the list falls back to blue instead of indexing out of range.
                val currentBeanColor = when {
                    position < serviceType.onlineServices.size -> colorOf(serviceType.onlineServices[position].copywriting)
                    else -> Color.BLUE
                }
                val targetBeanColor = when {
                    targetIndex < serviceType.onlineServices.size -> colorOf(serviceType.onlineServices[targetIndex].copywriting)
                    else -> Color.BLUE
                }
                // positionOffset runs from 0 to 1 as the page moves. At 0 the result is the
                // current page's color, and at 0.5 it is halfway to the target. evaluate returns
                // Any, hence the cast below.
                val newColor = evaluator.evaluate(positionOffset, currentBeanColor, targetBeanColor)
                binding.background.setBackgroundColor(newColor as Int)
            }

            override fun onPageSelected(position: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        // Example at density 3 with a 285px header offset: the height is 285 + 309 = 594px, and
        // the banner's top margin below is 285 − 15 = 270px.
        viewDelegate.binding.background.layoutParams.height = viewDelegate.context.getHeaderOffset() + viewDelegate.context.dpToPx(103)
        val loopBannerLayoutParams = viewDelegate.binding.loopBanner.layoutParams as ConstraintLayout.LayoutParams
        loopBannerLayoutParams.topMargin = viewDelegate.context.getHeaderOffset() - viewDelegate.context.dpToPx(5)
        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    override val background: ServiceConvergeStyle.Background.ColorBackground get() = bg

    /**
     * The constructor is private, so instances come only from here, and each create returns a new
     * one.
     */
    object BannerStyleFactory : ServiceConvergeStyleFactory {
        override fun create() = BannerStyle3()
    }
}
