/*
 * Shows one tappable image for the first online service of a ServiceType, and hides the image when
 * there is none. The Factory builds instances. createView inflates StyleB13Binding through the
 * delegate. attach then fills the imageView from that inflated binding.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.deviceid.module.support.StyleB13Binding
import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.bumptech.glide.Glide
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

class ImageStyle private constructor() : ServiceConvergeStyle {

    object Factory : ServiceConvergeStyleFactory {
        override fun create() = ImageStyle()
    }

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(StyleB13Binding::inflate)

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup) = viewDelegate.createView(layoutInflater, parent)

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val imageView = viewDelegate.binding.imageView

        // getOrNull returns null on an empty list instead of throwing, so an empty list hides the
        // image and binds nothing.
        val service = serviceType.onlineServices.getOrNull(0)
        if (service == null) {
            imageView.visibility = View.GONE
            return
        }

        // Set back to VISIBLE because an earlier attach with no service may have left it GONE.
        imageView.visibility = View.VISIBLE

        Glide.with(imageView)
            .load(service.icon)
            .placeholder(PlaceholderDrawable.createSquare(imageView.context))
            .into(imageView)
        // The listener captures this service, so a tap reports the same first service whose icon
        // was loaded.
        imageView.setThrottledClickListener {
            bridge.onServiceClick(service)
        }
    }
}
