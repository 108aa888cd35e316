/*
 * Renders a service type as a titled row of three image slots, filled from its online services.
 * createView inflates LibScStyleD04Binding and resolves the background colour. attach then sets
 * the title, sends title-action taps to bridge.addItem, and binds each slot through bindImage with
 * bridge.onServiceClick as the click handler. Slots past the end of the list stay in the layout
 * but are hidden and do nothing when tapped.
 */
package com.lanrelio.libs.android.serviceconverge.styles.imagerow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alipay.deviceid.module.support.LibScStyleD04Binding
import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.ServiceType
import com.bumptech.glide.Glide
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

/**
 * Shows at most the first three services of the type, in image views ivImage1, ivImage2 and ivImage3, in that order.
 */
class ImageStyle private constructor(): ServiceConvergeStyle {
    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(LibScStyleD04Binding::inflate)
    override val background = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    override fun attach(bridge: ItemListController, serviceType: ServiceType) = with(viewDelegate.binding) {
        stv.setTitle(serviceType.name)
        stv.setOnActionClickListener { v -> bridge.addItem(serviceType) }

        val services = serviceType.onlineServices
        // Taken once as a function reference, so all three slots share the same handler.
        val listener: (ServiceBean2) -> Unit = bridge::onServiceClick
        // getOrNull returns null past the end of the list. With two services, for example,
        // ivImage3 gets null and is hidden.
        bindImage(services.getOrNull(0), ivImage1, listener)
        bindImage(services.getOrNull(1), ivImage2, listener)
        bindImage(services.getOrNull(2), ivImage3, listener)
    }

    private fun bindImage(
        service: ServiceBean2?,
        view: ImageView,
        block: (ServiceBean2) -> Unit
    ) {
        // INVISIBLE rather than GONE keeps the empty slot's space, so the images that are shown
        // stay in fixed positions.
        view.setVisibility(if (service == null) View.INVISIBLE else View.VISIBLE)
        val context = view.getContext()
        // The load runs even for a null service, so the view's earlier Glide request is replaced
        // rather than left showing an old icon.
        Glide.with(view)
            .load(service?.icon)
            .placeholder(PlaceholderDrawable.createRoundRect(context))
            .into(view)

        // The listener is set on empty slots too, but the null check means a tap there calls
        // nothing.
        view.setThrottledClickListener {
            service?.let { block.invoke(it) }
        }
        // A null service clears the description for an empty slot.
        view.setContentDescription(service?.name)
    }

    /**
     * The constructor is private, so each create call here is the only way to get a new ImageStyle
     * with its own view.
     */
    object ImageStyleFactory: ServiceConvergeStyleFactory {
        override fun create(): ImageStyle = ImageStyle()
    }
}
