/*
 * Shows up to four service icons from a ServiceType in a grid, plus a "more" view, as one
 * ServiceConvergeStyle. createView inflates LibScStyleB09Binding through the ViewBindingDelegate
 * and resolves the colour background. attach works on the binding held by that same delegate. It
 * fills each image slot through bindImage, which hides empty slots and loads icons with Glide. All
 * clicks are forwarded to the ItemListController bridge.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.LibScStyleB09Binding
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.ServiceType
import com.bumptech.glide.Glide
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

class ImageGridStyle private constructor() : ServiceConvergeStyle {
    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(ImageGridInflater)

    /**
     * Has the (inflater, parent, attach) shape the delegate expects and forwards it unchanged to
     * LibScStyleB09Binding.inflate.
     */
    private object ImageGridInflater :
        Function3<LayoutInflater, ViewGroup?, Boolean, LibScStyleB09Binding> {
        override fun invoke(
            layoutInflater: LayoutInflater,
            parent: ViewGroup?,
            attachToRoot: Boolean
        ): LibScStyleB09Binding = LibScStyleB09Binding.inflate(layoutInflater, parent, attachToRoot)
    }

    override val background: ServiceConvergeStyle.Background.ColorBackground =
        ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    private fun bindImage(
        iv: ImageView, bridge: ItemListController, item: ServiceBean2?,
    ) {
        // A null item means there are fewer than four services; the slot keeps its space
        // (INVISIBLE, not GONE) and any earlier click listener is removed.
        if (item == null) {
            iv.visibility = View.INVISIBLE
            iv.setOnClickListener(null)
        } else {
            iv.visibility = View.VISIBLE
            // click listener with the default interval
            iv.setThrottledClickListener {
                bridge.onServiceClick(item)
            }
            // Glide shows a rounded placeholder while loading; on failure it falls back to the
            // drawable the view held when this request was built.
            Glide.with(iv)
                .load(item.icon)
                .placeholder(PlaceholderDrawable.createRoundRect(iv.context))
                .error(iv.drawable)
                .into(iv)
        }
    }

    override fun attach(
        bridge: ItemListController,
        serviceType: ServiceType,
    ) {
        val binding = viewDelegate.binding
        with(binding) {
            // Caps the grid at four, one service per slot; with two services, slots 3 and 4
            // receive null and turn invisible.
            val services = serviceType.onlineServices.take(4)
            // With no services, the whole row, including the more view, collapses with GONE.
            if (services.isEmpty()) {
                ivImage1.visibility = View.GONE
                ivImage2.visibility = View.GONE
                ivImage3.visibility = View.GONE
                ivImage4.visibility = View.GONE
                tvMore.visibility = View.GONE
            } else {
                bindImage(ivImage1, bridge, services.getOrNull(0))
                bindImage(ivImage2, bridge, services.getOrNull(1))
                bindImage(ivImage3, bridge, services.getOrNull(2))
                bindImage(ivImage4, bridge, services.getOrNull(3))
                // The more view passes the whole ServiceType to bridge.addItem, not a single
                // service.
                tvMore.visibility = View.VISIBLE
                tvMore.setThrottledClickListener {
                    bridge.addItem(serviceType)
                }
            }
        }
    }

    override fun createView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): View {
        viewDelegate.createView(layoutInflater, parent)
        // Colour resources are resolved against the context of the freshly inflated view.
        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    /**
     * The constructor is private, so instances come only from here, each with its own delegate and
     * binding.
     */
    object ImageGridStyleFactory : ServiceConvergeStyleFactory {
        override fun create(): ImageGridStyle {
            return ImageGridStyle()
        }
    }
}
