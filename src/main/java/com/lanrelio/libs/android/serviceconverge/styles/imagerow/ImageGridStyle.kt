/*
 * Shows a titled row of three fixed image slots for the first three online services of a service
 * type, and the title action passes the service type to bridge.addItem. createView inflates the
 * binding and resolves the background, and attach then reads that binding, so createView must come
 * first. bindIcon fills each slot. A slot with no service at its index is hidden, and with an
 * empty list the title is hidden too.
 */
package com.lanrelio.libs.android.serviceconverge.styles.imagerow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.LibScStyleD10Binding
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.ServiceType
import valnetor.android.util.view.setThrottledClickListener
import com.bumptech.glide.Glide
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

/**
 * Style: D10
 */
class ImageGridStyle private constructor(): ServiceConvergeStyle {
    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(LibScStyleD10Binding::inflate)

    // Shows the image of the given service, or hides the view when there is none.
    private fun bindIcon(service: ServiceBean2?, iv: ImageView, onClick: (ServiceBean2) -> Unit) {
        iv.visibility = if (service != null) View.VISIBLE else View.GONE
        // This runs for a null service too, so the null model replaces any image or pending load
        // left from an earlier bind of this view.
        Glide.with(iv).load(service?.icon).placeholder(PlaceholderDrawable.createRoundRect(iv.context)).into(iv)
        // Each bind replaces the listener, which captures this bind's service. When the service is
        // null, clicks do nothing.
        iv.setThrottledClickListener {
            service?.let { onClick(it) }
        }
        // Becomes null when the slot is empty.
        iv.contentDescription = service?.name
    }

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding
        val styleTitleView = binding.stv
        styleTitleView.setTitle(serviceType.name)
        // Registered before the empty check, so it is set even when the title ends up hidden.
        styleTitleView.setOnActionClickListener {
            bridge.addItem(serviceType)
        }

        val services = serviceType.onlineServices
        // With no services, the three null binds hide every slot and clear its image, listener and
        // description.
        if (services.isEmpty()) {
            styleTitleView.visibility = View.GONE
            bindIcon(null, binding.ivViewOne, bridge::onServiceClick)
            bindIcon(null, binding.ivViewTwo, bridge::onServiceClick)
            bindIcon(null, binding.ivViewThree, bridge::onServiceClick)
            return
        }

        styleTitleView.visibility = View.VISIBLE

        val onClick = bridge::onServiceClick
        // getOrNull returns null past the end of the list. With two services, ivViewThree gets
        // null and is hidden, and a fourth service is never shown.
        bindIcon(services.getOrNull(0), binding.ivViewOne, onClick)
        bindIcon(services.getOrNull(1), binding.ivViewTwo, onClick)
        bindIcon(services.getOrNull(2), binding.ivViewThree, onClick)
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    /**
     * A single instance that background returns on every read.
     */
    private val bg = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)
    override val background: ServiceConvergeStyle.Background.ColorBackground get() = bg

    /**
     * Factory: D10Factory
     */
    @Suppress("ClassName")
    object D10Factory : ServiceConvergeStyleFactory {
        override fun create() = ImageGridStyle()
    }
}
