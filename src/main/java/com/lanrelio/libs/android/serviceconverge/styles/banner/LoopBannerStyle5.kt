/*
 * Shows every online service of a ServiceType in a looping banner over a colored background.
 * createView inflates LoopBannerBinding through the delegate. It then resolves the background
 * color against the delegate's context before returning the root view. attach passes the whole
 * service list to setupBanner with a square placeholder and a nextDelay of 3000L, and routes image
 * taps to bridge.onServiceClick.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.deviceid.module.support.LoopBannerBinding
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.lanrelio.libs.android.serviceconverge.utils.setupBanner
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

class LoopBannerStyle5 private constructor() : ServiceConvergeStyle {

    object Factory : ServiceConvergeStyleFactory {
        override fun create() = LoopBannerStyle5()
    }

    override val background = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(LoopBannerBinding::inflate)

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {

        viewDelegate.createView(layoutInflater, parent)
        // Runs after inflation so that the delegate's context can be used to resolve the color
        // resource.
        background.resolveResources(viewDelegate.context)

        return viewDelegate.rootView
    }

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {

        // Unlike the single-image styles, an empty service list is not checked here; it goes to
        // setupBanner as it is.
        val loopBanner = viewDelegate.binding.loopBanner

        // Remaining banner options keep their defaults
        loopBanner.setupBanner(
            serviceType.onlineServices,
            PlaceholderDrawable.createSquare(loopBanner.context),
            nextDelay = 3000L,
            onImageClick = bridge::onServiceClick,
        )
    }

}
