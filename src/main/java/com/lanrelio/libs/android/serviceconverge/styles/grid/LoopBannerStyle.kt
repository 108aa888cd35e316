/*
 * Pages a service category through a LoopBanner, where each page is a five-column grid of up to
 * ten services and an indicator appears only when there are several pages. createView must run
 * first: it inflates the layout and creates a standalone TextView that attach uses only to measure
 * one 12dp line of text. attach splits the services into chunks of ten and sizes the banner from
 * that line height. The banner then builds each page through createGridView, which wires a new
 * StaticIconAdapter to the bridge's click handler. With no services, attach hides the view group
 * and indicator and returns.
 */
package com.lanrelio.libs.android.serviceconverge.styles.grid

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.DimensionUtils
import com.alipay.deviceid.module.x.StyleC10Binding
import com.alipay.deviceid.module.support.PercentPaddingListBinding2
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.lanrelio.libs.android.support.ui.widget.loopbanner.LoopBanner
import valnetor.android.serviceconverge.widget.viewpagerindicator.ViewPagerIndicator
import valnetor.android.widget.recyclerview.ItemDivider
import kotlin.math.roundToInt

class LoopBannerStyle private constructor() : ServiceConvergeStyle {
    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(StyleC10Binding::inflate)
    private val bg = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    private lateinit var textView: TextView

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = this.viewDelegate.binding
        val serviceList = serviceType.onlineServices

        // 隐藏组件
        if (serviceList.isEmpty()) {
            binding.bannerIndicator.visibility = View.GONE
            binding.groupAllViews.visibility = View.GONE
            return
        }
        binding.groupAllViews.visibility = View.VISIBLE
        // 每页最多10个服务
        val pageList = mutableListOf<List<ServiceBean2>>()
        var start = 0
        val count = serviceList.size
        // end is the start index of the last page. For 23 services the progression is 0, 10, 20,
        // so end is 20 and the loop adds subList ranges 0–10, 10–20 and 20–23, the last shortened
        // by coerceAtMost. The list is non-empty here, so end >= 0 holds, and the pages are
        // subList views of serviceList.
        val end = (0..serviceList.size - 1 step 10).last
        if (end >= 0) {
            while (true) {
                pageList.add(
                    serviceList.subList(
                        start,
                        (start + 10).coerceAtMost(count)
                    )
                )
                if (start == end) {
                    break
                }
                start += 10
            }
        }
        this.textView.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            12f
        )

        // getFontMetrics(null) returns the font's recommended line spacing, which is a height
        // despite the variable name; a null paint yields 0.
        val measuredTextWidth =
            this.textView.paint?.getFontMetrics(null) ?: 0f

        val itemHeight =
            measuredTextWidth + // TextView measured height
                    DimensionUtils.dpToPx(binding.root, 36f)

        // Every page gets the same height, chosen from the total count. For example, 3 services
        // give one row, while 12 services give two rows plus the 18dp divider, even for a last
        // page of two items; both cases add 10dp twice.
        val gridHeight =
            (if (count <= 5) {
                itemHeight
            } else {
                DimensionUtils.dpToPx(binding.root, 18f) + // ItemDecoration height
                        itemHeight * 2
            }) +
                    DimensionUtils.dpToPx(binding.root, 10f) * 2

        binding.loopBanner.updateLayoutParams<ViewGroup.LayoutParams> { height = gridHeight.roundToInt() }
        binding.loopBanner.dataFillCount = 0
        binding.loopBanner.setGestureLoopWhenLoopDisabled(false)
        // Each call of this builder inflates a new grid for its page's data via createGridView, so
        // pages share no views.
        binding.loopBanner.setDataList(pageList) { _: Context, _: Int, data: List<ServiceBean2> ->
            val view = createGridView(
                bridge,
                binding.loopBanner,
                data
            )
            view
        }

        val indicators: ViewPagerIndicator = binding.bannerIndicator
        val loopBanner: LoopBanner = binding.loopBanner
        indicators.setupWithBanner(
            loopBanner,
            pageList.size
        )
        // One page hides the indicator: 8 services give 1 page and GONE, while 11 give 2 pages and
        // VISIBLE.
        indicators.visibility =
            if (pageList.size > 1) View.VISIBLE else View.GONE
    }

    /**
     * The row test matches the span count of 5: positions 5–9 form the second row and get the 18dp
     * divider that gridHeight accounts for.
     */
    private fun isSecondRow(position: Int): Boolean {
        return position / 5 != 0
    }

    private fun createGridView(
        bridge: ItemListController,
        parent: ViewGroup,
        delegateList: List<ServiceBean2>
    ): View {
        val inflater = bridge.inflater
        val binding = PercentPaddingListBinding2.inflate(
            inflater,
            parent,
            false
        )
        binding.rvList.layoutManager = GridLayoutManager(
            binding.root.context,
            5
        )
        // Each adapter gets its page's subList and forwards clicks straight to the bridge.
        binding.rvList.adapter = StaticIconAdapter(
            inflater,
            delegateList,
            bridge::onServiceClick
        )
        binding.rvList.addItemDecoration(
            ItemDivider.Builder(binding.rvList.context)
                .setOrientation(RecyclerView.VERTICAL)
                .setDividerColor(0)
                .setSizeDp(18f)
                .setDrawTo(true, false)
                .setDividerEnabledCallback(::isSecondRow)
                .build()
        )
        // Layout is suppressed right after setup, and this class never hands the page's adapter
        // new data.
        binding.rvList.suppressLayout(true)
        return binding.root
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        this.viewDelegate.createView(
            layoutInflater,
            parent
        )
        // Used only by attach to set a 12dp text size and read font metrics for the row height.
        this.textView = AppCompatTextView(this.viewDelegate.context)
        this.background.resolveResources(this.viewDelegate.context)
        return this.viewDelegate.rootView
    }

    override val background: ServiceConvergeStyle.Background.ColorBackground get() = this.bg

    object Factory : ServiceConvergeStyleFactory {
        override fun create(): LoopBannerStyle =
            LoopBannerStyle()
    }
}
