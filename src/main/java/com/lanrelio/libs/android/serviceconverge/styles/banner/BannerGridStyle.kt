/*
 * Renders a card with an auto-advancing banner above four service entries. createView passes the
 * inflater to a binding delegate and resolves the color background against its context, and attach
 * then reads that delegate's binding. It takes the banner data from the ServiceType's first child
 * type and the entry data from its second. Every banner or entry click goes to the
 * ItemListController, and the private constructor leaves the nested factory as the only way to
 * build one.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import valnetor.android.util.view.setThrottledClickListener
import com.lanrelio.libs.android.serviceconverge.R
import com.alipay.deviceid.module.support.HomeBannerBinding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.alipay.deviceid.module.support.ServiceBean2
import com.lanrelio.libs.android.serviceconverge.utils.setupBanner
import com.lanrelio.libs.android.serviceconverge.view.AlphaOutlines
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable
import valnetor.android.serviceconverge.widget.serviceitemview.ServiceItemView

/**
 * 轮播图加四个服务入口的样式
 */
class BannerGridStyle private constructor(

): ServiceConvergeStyle {

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(HomeBannerBinding::inflateInto)
    override val background = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {

        viewDelegate.binding.also {

            // Child type 0 feeds the banner and child type 1 feeds the entries, and a missing
            // child type becomes an empty list rather than null; a ServiceType with one child gets
            // a banner but four invisible entries.
            val style = serviceType.childTypes
            val banner = style.getOrNull(0)?.onlineServices ?: emptyList()

            // 显示轮播图
            it.banner.setupBanner(
                dataList = banner,
                placeholder = PlaceholderDrawable.createSquare(it.banner.context),
                nextDelay = 3000L,
                indicator = it.bannerIndicator
            ) { click ->
                bridge.onServiceClick(click)
            }

            it.cardPadding.outlineProvider = AlphaOutlines.defaultOutlineProvider

            val hot = style.getOrNull(1)?.onlineServices ?: emptyList()
            // Inside the click lambda, it is the clicked ServiceBean2, not the binding. Slots past
            // the end of hot get null, so with two hot services items 3 and 4 are hidden.
            it.serviceItem1.apply { bindServiceItem(this, hot.getOrNull(0)) { bridge.onServiceClick(it) } }
            it.serviceItem2.apply { bindServiceItem(this, hot.getOrNull(1)) { bridge.onServiceClick(it) } }
            it.serviceItem3.apply { bindServiceItem(this, hot.getOrNull(2)) { bridge.onServiceClick(it) } }
            it.serviceItem4.apply { bindServiceItem(this, hot.getOrNull(3)) { bridge.onServiceClick(it) } }
        }

    }

    private fun bindServiceItem(view: ServiceItemView, service: ServiceBean2?, onClick: (ServiceBean2)-> Unit) {
        // INVISIBLE keeps an empty slot's space, so the other items don't shift; the setters below
        // still run, with null values.
        view.visibility = if (service == null) View.INVISIBLE else View.VISIBLE
        view.setIcon(service?.icon)
        view.setName(service?.name)
        view.setSuperscriptText(service?.angleType?.description)

        // The listener is installed even on empty slots, so this null check is what stops a click
        // from reaching onClick.
        view.setThrottledClickListener {
            if (service != null) {
                onClick.invoke(service)
            }
        }
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {

        viewDelegate.createView(layoutInflater, parent)
        background.resolveResources(viewDelegate.context)

        return viewDelegate.rootView
    }

    object BannerGridStyleFactory: ServiceConvergeStyleFactory {

        override fun create(): BannerGridStyle {
            return BannerGridStyle()
        }

    }
}
