package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.ServiceType
import com.alipay.deviceid.module.support.w11
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.lanrelio.libs.android.serviceconverge.utils.BannerBinder
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable
import valnetor.android.serviceconverge.widget.serviceitemview.ServiceItemView

/**
 * Instances are made only through BannerStyleFactory.
 */
class BannerServiceStyle2 private constructor() : ServiceConvergeStyle {
    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(w11::d)

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding

        val children = serviceType.childTypes

        // 顶部 Banner
        binding.e.let {
            // The first child feeds the banner; a missing child or null list gives an empty banner
            // instead of failing.
            val bannerBean = children.getOrNull(0)
            BannerBinder.setupBanner(
                banner = it,
                items = bannerBean?.g
                    ?: emptyList(),
                defaultBackground = PlaceholderDrawable.createSquare(context = binding.e.context),
                delayTimeInterval = 5000,
                indicator = binding.b,
                onFilter = {
                    bridge.onServiceClick(it)
                }
            )
        }

        // 功能区域
        children.getOrNull(1)?.g.orEmpty().let { itemBeans ->

            val bindItem:(view:ServiceItemView,serviceData:ServiceBean2?)->Unit = { view, serviceData ->
                view.isVisible = serviceData != null
                view.setIcon(serviceData?.c)
                view.setName(serviceData?.b)
                view.setSuperscriptText(serviceData?.d?.description)
                view.setThrottledClickListener {
                    // A hidden slot has no data, so its click does nothing.
                    serviceData?.let {
                        bridge.onServiceClick(it)
                    }
                }
            }

            // There are exactly five fixed slots. Items after the fifth are never shown, and a
            // slot with no item is hidden.
            bindItem(binding.f,itemBeans.getOrNull(0))
            bindItem(binding.g,itemBeans.getOrNull(1))
            bindItem(binding.h,itemBeans.getOrNull(2))
            bindItem(binding.i,itemBeans.getOrNull(3))
            bindItem(binding.j,itemBeans.getOrNull(4))
        }
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        return viewDelegate.createView(
            inflater = layoutInflater,
            parent = parent
        )
    }

    object BannerStyleFactory : ServiceConvergeStyleFactory {
        override fun create(): BannerServiceStyle2 {
            return BannerServiceStyle2()
        }
    }
}
