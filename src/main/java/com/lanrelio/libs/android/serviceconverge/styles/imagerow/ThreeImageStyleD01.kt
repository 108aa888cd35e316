/*
 * Fills a row of three image slots from one ServiceType's online services, and instances come only
 * from Factory, whose create returns a new one on each call. createView inflates the layout
 * through viewDelegate and resolves the background color against the delegate's context. attach
 * then binds into viewDelegate.binding, giving each slot its icon, accessibility text and a
 * throttled tap that reaches bridge.onServiceClick.
 */
package com.lanrelio.libs.android.serviceconverge.styles.imagerow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isInvisible
import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.ServiceType
import com.alipay.deviceid.module.support.LibScStyleD01Binding
import com.bumptech.glide.Glide
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

/**
 * Three-slot image row; each instance owns one view from createView, and attach fills it from one
 * ServiceType.
 */
internal class ThreeImageStyleD01 private constructor() : ServiceConvergeStyle {
    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(LibScStyleD01Binding::inflate)
    override val background = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    /**
     * A null item makes the slot invisible rather than gone, so it still takes up its space in the
     * row. The Glide load, listener and content description are still set for a null item, so a
     * view bound again drops the previous item's image, tap and text. Taps on an empty slot do
     * nothing.
     */
    private fun bindItem(item: ServiceBean2?, imageView: ImageView, onItemClick: (ServiceBean2) -> Unit) {
        imageView.isInvisible = item == null
        Glide.with(imageView)
            .load(item?.icon)
            .placeholder(PlaceholderDrawable.createRoundRect(imageView.context))
            .into(imageView)
        imageView.setThrottledClickListener {
            if (item != null) {
                onItemClick.invoke(item)
            }
        }
        imageView.contentDescription = item?.name
    }

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding

        val serviceItems = serviceType.onlineServices
        // One callback shared by all three slots, forwarding the tapped service to the bridge.
        val onItemClick: (ServiceBean2) -> Unit = { bridge.onServiceClick(it) }

        // Items fill slots in order ivImage1, ivImage2, ivImage3; items after the third are ignored, and with two items
        // slot ivImage3 stays invisible.
        bindItem(serviceItems.getOrNull(0), binding.ivImage1, onItemClick)
        bindItem(serviceItems.getOrNull(1), binding.ivImage2, onItemClick)
        bindItem(serviceItems.getOrNull(2), binding.ivImage3, onItemClick)
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        // Color resources are resolved on each createView, using viewDelegate's context.
        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    object Factory : ServiceConvergeStyleFactory {
        override fun create() = ThreeImageStyleD01()
    }
}
