/*
 * Renders a service type as an image carousel of its online services. createView inflates the
 * layout through the view-binding delegate and returns its root. attach then reads that same
 * binding, so it must run after createView, and hands the services, a square placeholder and the
 * indicator to setupBanner.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.alipay.deviceid.module.support.StyleB02Binding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.lanrelio.libs.android.serviceconverge.utils.setupBanner
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

//样式-B02
class BannerStyle private constructor() : ServiceConvergeStyle {

    private val viewDelegate =
        ServiceConvergeStyle.ViewBindingDelegate(
            StyleB02Binding::inflateWithParent
        )

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding

        // Each tapped image's service goes straight to bridge.onServiceClick, and nextDelay 3000L
        // is passed to setupBanner.
        binding.loopBanner.setupBanner(
            serviceType.onlineServices,
            PlaceholderDrawable.createSquare(binding.loopBanner.context),
            nextDelay = 3000L,
            indicator = binding.bannerIndicator,
            onImageClick = { service -> bridge.onServiceClick(service) }
        )
    }

    object BannerStyleFactory :
        ServiceConvergeStyleFactory {
        /**
         * The constructor is private, so instances come only from this factory, with a new one for
         * each create call.
         */
        override fun create() = BannerStyle()
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        return viewDelegate.createView(layoutInflater, parent)
    }
}
