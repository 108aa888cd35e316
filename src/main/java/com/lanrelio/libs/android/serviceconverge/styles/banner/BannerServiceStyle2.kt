/*
 * Fills one inflated layout from a service type's children: the first child feeds an auto-rotating
 * banner with an indicator, and the second child fills five fixed item slots. Any further children
 * are ignored. createView must run before attach, because attach reads the binding that
 * viewDelegate creates during inflation. Clicks on banner images and on slots both go to the
 * bridge's onServiceClick.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.ServiceType
import com.alipay.deviceid.module.support.StyleBb5Binding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.lanrelio.libs.android.serviceconverge.utils.setupBanner
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable
import valnetor.android.serviceconverge.widget.serviceitemview.ServiceItemView

class BannerServiceStyle2 private constructor() : ServiceConvergeStyle {
    /**
     * Inflates StyleBb5Binding with its parent in createView and keeps the binding for attach.
     */
    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(StyleBb5Binding::inflateWithParent)

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding

        // Index 0 is the banner and index 1 is the item row. If a child is missing, the banner
        // gets an empty list or every slot is hidden.
        val children = serviceType.childTypes

        // 顶部 Banner
        binding.loopBanner.let {
            // getOrNull avoids an exception when the service type has no children.
            val bannerBean = children.getOrNull(0)
            it.setupBanner(
                dataList = bannerBean?.onlineServices
                    ?: emptyList(),
                placeholder = PlaceholderDrawable.createSquare(context = binding.loopBanner.context),
                nextDelay = 5000,
                indicator = binding.bannerIndicator,
                onImageClick = {
                    bridge.onServiceClick(it)
                }
            )
        }

        // 功能区域
        children.getOrNull(1)?.onlineServices.orEmpty().let { itemBeans ->

            val bindItem:(view:ServiceItemView,serviceData:ServiceBean2?)->Unit = { view, serviceData ->
                view.isVisible = serviceData != null
                view.setIcon(serviceData?.icon)
                view.setName(serviceData?.name)
                view.setSuperscriptText(serviceData?.angleType?.description)
                view.setThrottledClickListener {
                    // A listener is installed even on hidden slots; the null check makes their
                    // clicks do nothing.
                    serviceData?.let {
                        bridge.onServiceClick(it)
                    }
                }
            }

            // Each slot takes the service at its own index, and services past the fifth are not
            // shown. For example, with three services, slots 1 to 3 are filled and slots 4 and 5
            // are hidden.
            bindItem(binding.serviceItem1,itemBeans.getOrNull(0))
            bindItem(binding.serviceItem2,itemBeans.getOrNull(1))
            bindItem(binding.serviceItem3,itemBeans.getOrNull(2))
            bindItem(binding.serviceItem4,itemBeans.getOrNull(3))
            bindItem(binding.serviceItem5,itemBeans.getOrNull(4))
        }
    }

    /**
     * Inflation must happen here before attach can read the binding.
     */
    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        return viewDelegate.createView(
            layoutInflater = layoutInflater,
            parent = parent
        )
    }

    /**
     * Returns a new instance on every call, so styles never share a binding.
     */
    object BannerStyleFactory : ServiceConvergeStyleFactory {
        override fun create(): BannerServiceStyle2 {
            return BannerServiceStyle2()
        }
    }
}
