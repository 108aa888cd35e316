/*
 * Builds a service section whose layout holds a looping banner and five fixed item slots, filled
 * from the child groups of a ServiceType. Instances come from the Factory object. createView
 * inflates through the view delegate and resolves the colour background against its context, and
 * attach later reads the binding from that same delegate. attach feeds the online services of
 * group 0 to the banner and the first five of group 1 to the slots, sending every click to the
 * ItemListController.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import valnetor.android.util.view.setThrottledClickListener
import com.lanrelio.libs.android.serviceconverge.R
import com.alipay.deviceid.module.support.BannerServiceBinding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.alipay.deviceid.module.support.ServiceBean2
import com.lanrelio.libs.android.serviceconverge.utils.setupBanner
import com.lanrelio.libs.android.serviceconverge.view.AlphaOutlines

import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable
import valnetor.android.serviceconverge.widget.serviceitemview.ServiceItemView

/**
 * Style with a looping banner fed by the first group and up to five service items from the second group.
 */
class BannerServiceStyle private constructor() : ServiceConvergeStyle {
    /**
     * Shared by createView, which inflates the layout through it, and attach, which reads its
     * binding.
     */
    private val viewDelegate =
        ServiceConvergeStyle.ViewBindingDelegate(BannerServiceBinding::inflate)

    private val bg = ServiceConvergeStyle.Background.ColorBackground(
        R.color.lib_sc_bg_style
    )

    /**
     * Factory for [BannerServiceStyle].
     */
    object Factory : ServiceConvergeStyleFactory {
        override fun create() = BannerServiceStyle()
    }

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding

        val groups = serviceType.childTypes
        // A missing first group gives the banner an empty list instead of failing.
        val group = groups.getOrNull(0)
        // Banner clicks go to the same bridge handler as the five item slots.
        binding.loopBanner.setupBanner(
            group?.onlineServices ?: emptyList(),
            placeholder = PlaceholderDrawable.createSquare(binding.loopBanner.context),
            nextDelay = 3000L,
            indicator = binding.bannerIndicator
        ) { bridge.onServiceClick(it) }

        binding.pdvCard.outlineProvider = AlphaOutlines.defaultOutlineProvider

        // Only indices 0 to 4 are used, so with three services slots 4 and 5 get null and go
        // invisible, and any services past the fifth are dropped.
        val group1 = groups.getOrNull(1)
        val items1 = group1?.onlineServices ?: emptyList()
        binding.serviceItem1.bind(items1.getOrNull(0)) { bridge.onServiceClick(it) }
        binding.serviceItem2.bind(items1.getOrNull(1)) { bridge.onServiceClick(it) }
        binding.serviceItem3.bind(items1.getOrNull(2)) { bridge.onServiceClick(it) }
        binding.serviceItem4.bind(items1.getOrNull(3)) { bridge.onServiceClick(it) }
        binding.serviceItem5.bind(items1.getOrNull(4)) { bridge.onServiceClick(it) }
    }

    // A missing item keeps its slot in the layout but is not shown.
    private fun ServiceItemView.bind(extra: ServiceBean2?, onClick: (ServiceBean2) -> Unit) {
        visibility = if (extra == null) View.INVISIBLE else View.VISIBLE
        setIcon(extra?.icon)
        setName(extra?.name)
        // The superscript is cleared when the service has no angleType.
        setSuperscriptText(extra?.angleType?.description)
        // The listener stays on a hidden slot but does nothing there, since a null item never
        // reaches onClick.
        setThrottledClickListener { extra?.let { onClick(it) } }
    }

    /**
     * These lifecycle overrides only pass through to the interface defaults.
     */
    override fun onBind(bridge: ItemListController) {
        super.onBind(bridge)
    }

    override fun onUnbind(bridge: ItemListController) {
        super.onUnbind(bridge)
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        // Resolution needs the delegate's context, so it has to follow inflation.
        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    override fun onDestroy(bridge: ItemListController) {
        super.onDestroy(bridge)
    }

    /**
     * Returns the one ColorBackground built with the instance, the same one createView resolves.
     */
    override val background get() = bg
}
