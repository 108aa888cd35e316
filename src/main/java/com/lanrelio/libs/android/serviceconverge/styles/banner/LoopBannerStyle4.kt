/*
 * Shows a ServiceType's online services as a looping image banner with a page indicator.
 * createView inflates LibScStyleB10Binding through the ViewBindingDelegate. attach then passes
 * every online service to setupBanner on that binding, with a square placeholder, a nextDelay of
 * 3000 and clicks routed to the bridge.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.deviceid.module.support.LibScStyleB10Binding
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.lanrelio.libs.android.serviceconverge.utils.setupBanner
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

/**
 * 通用轮播Banner（带indicator）
 */
class LoopBannerStyle4 private constructor() : ServiceConvergeStyle {
    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(LoopBannerInflater)

    /**
     * Has the inflate signature (inflater, parent, attach) the delegate expects, and forwards it
     * unchanged to LibScStyleB10Binding.inflate.
     */
    private object LoopBannerInflater : Function3<LayoutInflater, ViewGroup?, Boolean, LibScStyleB10Binding> {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): LibScStyleB10Binding {
            return LibScStyleB10Binding.inflate(inflater, parent, attachToParent)
        }
    }

    /**
     * No background resources are resolved here; the root view is returned straight from the
     * delegate.
     */
    override fun createView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): View = viewDelegate.createView(layoutInflater, parent)

    override fun attach(
        bridge: ItemListController,
        serviceType: ServiceType,
    ) {
        viewDelegate.binding.run {
            // The full online list is passed, not capped at four as in the grid; the indicator
            // from the same binding is linked to this banner.
            loopBanner.setupBanner(
                dataList = serviceType.onlineServices,
                placeholder = PlaceholderDrawable.createSquare(loopBanner.context),
                nextDelay = 3000,
                indicator = bannerIndicator,
                onImageClick = { item ->
                    bridge.onServiceClick(item)
                },
            )
        }
    }

    /**
     * The private constructor means new instances come only from this factory, one fresh style per
     * call.
     */
    object LoopBannerStyle4Factory : ServiceConvergeStyleFactory {
        override fun create(): LoopBannerStyle4 {
            return LoopBannerStyle4()
        }
    }
}
