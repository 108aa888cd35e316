/*
 * Shows a service type as a titled panel with four fixed image slots, filled from the first four
 * online services. createView inflates the layout and resolves the background. attach then binds
 * the title, the refresh action and the four slots. Each slot goes through bindImage, which hides
 * empty slots and sends taps to the controller's onServiceClick.
 */
package com.lanrelio.libs.android.serviceconverge.styles.imagerow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isInvisible
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.RefreshPanelBinding
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.ServiceType
import valnetor.android.util.view.setThrottledClickListener
import com.bumptech.glide.Glide
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

class FourImageServiceStyle private constructor() : ServiceConvergeStyle {

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(RefreshPanelBinding::inflate)

    // Missing items leave their slot invisible but keep the layout
    private fun bindImage(item: ServiceBean2?, view: ImageView, onClick: (ServiceBean2) -> Unit) {
        // The slot is made invisible rather than gone, so with two services the third and fourth
        // slots stay blank but the row keeps its four positions.
        view.isInvisible = item == null
        Glide.with(view)
            .load(item?.icon)
            .placeholder(PlaceholderDrawable.createRoundRect(view.context))
            .into(view)
        view.setThrottledClickListener {
            // The listener is attached to empty slots too, and the null check makes taps on them
            // do nothing.
            if (item != null) onClick(item)
        }
        view.contentDescription = item?.description
    }

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val services = serviceType.onlineServices
        val viewBinding = viewDelegate.binding
        viewBinding.styleTitleView.setTitle(serviceType.name)
        viewBinding.tvRefresh.setThrottledClickListener { bridge.selectItem(serviceType) }
        val onClick = bridge::onServiceClick
        // getOrNull keeps lists shorter than four safe, and services past the fourth are never
        // shown.
        bindImage(services.getOrNull(0), viewBinding.ivViewOne, onClick)
        bindImage(services.getOrNull(1), viewBinding.ivViewTwo, onClick)
        bindImage(services.getOrNull(2), viewBinding.ivViewThree, onClick)
        bindImage(services.getOrNull(3), viewBinding.ivViewFour, onClick)
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        // The background needs the delegate's context, so it is resolved only after the view is
        // inflated.
        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    override val background = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    /**
     * The constructor is private, so instances come only from here, and each create call gives a
     * new style with its own views.
     */
    object Factory : ServiceConvergeStyleFactory {
        override fun create(): FourImageServiceStyle {
            return FourImageServiceStyle()
        }
    }
}
