package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.databinding.LibScStyleB01Binding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.lanrelio.libs.android.serviceconverge.utils.setupBanner
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

//样式-B01
class LoopBannerStyle private constructor() : ServiceConvergeStyle {
    private val viewDelegate =
        ServiceConvergeStyle.ViewBindingDelegate(
            LibScStyleB01Binding::inflate
        )

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding

        // Hands the whole services list to setupBanner with interval 3000L. Every click goes to
        // the bridge, with no "tel:" handling as in B19.
        binding.loopBanner.setupBanner(
            serviceType.services,
            PlaceholderDrawable.createSquare(binding.loopBanner.context),
            interval = 3000L,
            indicator = binding.indicator,
            onServiceClicked = { service ->  bridge.onServiceClick(service)}
        )
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View =
        viewDelegate.createView(layoutInflater, parent)

    /**
     * This is the only way to build the style, since the constructor is private. Each create()
     * returns a new instance with its own binding delegate.
     */
    object LoopBannerStyleFactory :
        ServiceConvergeStyleFactory {
        override fun create(): LoopBannerStyle =
            LoopBannerStyle()
    }
}
