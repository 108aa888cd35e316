/*
 * Binds the first three online services of one ServiceType into three image slots of its own
 * binding layout. Instances come only from Factory.create, one per call. createView inflates
 * through viewDelegate and resolves the color background with the delegate's context, and attach
 * works on viewDelegate.binding. A tap on a filled slot is throttled and sent to
 * bridge.onServiceClick.
 */
package com.lanrelio.libs.android.serviceconverge.styles.imagerow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isInvisible
import com.alipay.deviceid.module.support.LibScStyleD02Binding
import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.ServiceType
import com.bumptech.glide.Glide
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

internal class ThreeImageStyleD02 private constructor() : ServiceConvergeStyle {
    private val viewDelegate =
        ServiceConvergeStyle.ViewBindingDelegate(LibScStyleD02Binding::inflate)

    override val background = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    /**
     * A null item hides the slot with INVISIBLE, so the other slots keep their positions. The
     * load, listener and description are still applied, so a view bound again shows nothing of its
     * earlier item.
     */
    private fun bindItem(item: ServiceBean2?, imageView: ImageView, onItemClick: (ServiceBean2) -> Unit) {
        imageView.isInvisible = item == null
        Glide.with(imageView)
            .load(item?.icon)
            .placeholder(PlaceholderDrawable.createRoundRect(imageView.context))
            .into(imageView)
        // The item is checked at tap time, so an empty slot ignores taps even though it still has
        // a listener.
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
        // Built once per attach and shared by the three slots.
        val onItemClick: (ServiceBean2) -> Unit = { bridge.onServiceClick(it) }

        // Slot order is ivImage1, ivImage2, ivImage3; an empty list hides all three, and a fourth item is never shown.
        bindItem(serviceItems.getOrNull(0), binding.ivImage1, onItemClick)
        bindItem(serviceItems.getOrNull(1), binding.ivImage2, onItemClick)
        bindItem(serviceItems.getOrNull(2), binding.ivImage3, onItemClick)
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        // The background's color is resolved on every createView call, against viewDelegate's
        // context.
        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    object Factory : ServiceConvergeStyleFactory {
        override fun create() = ThreeImageStyleD02()
    }
}
