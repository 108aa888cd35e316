/*
 * Shows a type's online services as swipeable pages in a banner, each page a four-column grid of
 * at most eight services. createView must run before attach, because attach reads the binding from
 * viewDelegate and the lateinit textView that createView sets up. attach splits the services into
 * pages and sets the banner height from the service count and text metrics. It then gives the
 * banner a callback that builds each page's grid on demand through inflateBanner, and shows the
 * page indicator only when there is more than one page.
 */
package com.lanrelio.libs.android.serviceconverge.styles.grid

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.DimensionUtils
import com.alipay.deviceid.module.support.GridBinding
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.alipay.deviceid.module.support.BannerBinding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.alipay.deviceid.module.support.ServiceBean2
import valnetor.android.widget.recyclerview.ItemDivider
import kotlin.math.roundToInt

class BannerStyle private constructor() : ServiceConvergeStyle {

    /**
     * Holds the banner binding created in createView; attach reads it, so attach before createView
     * fails.
     */
    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(BannerBinding::inflate)

    override val background: ServiceConvergeStyle.Background.ColorBackground =
        ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    // Used only to measure the height of a 12dp line of text
    private lateinit var textView: TextView

    /**
     * Builds one banner page: a fixed four-column grid whose item clicks go to
     * bridge.onServiceClick, with a transparent 15dp vertical gap drawn only for items that
     * isOverColumnCount accepts.
     */
    private fun inflateBanner(
        bridge: ItemListController,
        parent: ViewGroup,
        list: List<ServiceBean2>,
    ): View {
        val inflater = bridge.inflater
        val binding = GridBinding.inflate(inflater, parent, false)
        binding.rvList.layoutManager =
            GridLayoutManager(binding.root.context, 4)
        binding.rvList.adapter =
            ServiceAdapter(
                inflater,
                list,
                bridge::onServiceClick,
            )
        binding.rvList.addItemDecoration(
            ItemDivider.Builder(binding.rvList.context)
                .setOrientation(RecyclerView.VERTICAL)
                .setDividerColor(Color.TRANSPARENT)
                .setSizeDp(15f)
                .setDrawTo(true, false)
                .setDividerEnabledCallback(::isOverColumnCount)
                .build(),
        )
        // Suppresses further layout passes of the page's list once its adapter and decoration are
        // set.
        binding.rvList.suppressLayout(true)
        return binding.root
    }

    /**
     * True once the index reaches the second row of four, e.g. i = 3 gives 0 and false, while i =
     * 5 gives 1 and true.
     */
    private fun isOverColumnCount(i: Int): Boolean {
        return i / 4 != 0
    }

    override fun attach(
        bridge: ItemListController,
        serviceType: ServiceType,
    ) {
        val binding = viewDelegate.binding
        val services = serviceType.onlineServices
        // With no services, both the indicator and the content group are hidden and the banner
        // keeps its old pages.
        if (services.isEmpty()) {
            binding.indicator.visibility = View.GONE
            binding.groupAllViews.visibility = View.GONE
            return
        }
        binding.groupAllViews.visibility = View.VISIBLE

        val pages = mutableListOf<List<ServiceBean2>>()
        val recyclerMaxFlag = 8

        // Cuts the list into pages of eight; for example, 10 services give the pages [0, 8) and
        // [8, 10).
        for (index in services.indices step recyclerMaxFlag) {
            pages.add(
                services.subList(
                    index,
                    Math.min(index + recyclerMaxFlag, services.size),
                ),
            )
        }

        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)

        // One grid cell is 50dp plus the recommended line spacing of 12dp text, measured on the
        // detached textView.
        val bannerItemHeight =
            DimensionUtils.dpToPx(
                binding.root,
                50f,
            ) + (textView.paint?.getFontMetrics(null) ?: 0f)
        var bannerHeight = bannerItemHeight
        // The height comes from the total count, not from each page, so with 9 services the
        // one-item second page still gets two rows plus the 15dp row gap.
        if (services.size > 4) {
            bannerHeight *= 2
            bannerHeight += DimensionUtils.dpToPx(
                binding.root,
                15f,
            ) // 行间距
        }
        // Adds 10dp above and below; for example, 6 services give 2 × cell + 15dp + 20dp.
        bannerHeight += DimensionUtils.dpToPx(binding.root, 10f) * 2
        binding.banner.layoutParams =
            binding.banner.layoutParams.apply {
                height = bannerHeight.roundToInt()
            }

        binding.banner.dataFillCount = 0
        binding.banner.setGestureLoopWhenLoopDisabled(false)
        binding.banner.setDataList(pages) { _, _, data ->
            inflateBanner(bridge, binding.banner, data)
        }

        binding.indicator.setupWithBanner(binding.banner, pages.size)
        binding.indicator.visibility =
            if (pages.size <= 1) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    /**
     * Creates the binding, the measuring textView and the background colour, all of which attach
     * needs.
     */
    override fun createView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): View {
        viewDelegate.createView(layoutInflater, parent)
        textView = AppCompatTextView(viewDelegate.context)
        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    object BannerStyleFactory : ServiceConvergeStyleFactory {
        override fun create(): BannerStyle {
            return BannerStyle()
        }
    }
}
