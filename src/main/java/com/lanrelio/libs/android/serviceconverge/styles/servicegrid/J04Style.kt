/*
 * Shows the icon of a service type's first child as a clickable image, or hides the image when
 * there are no children. createView inflates through a view-binding delegate and attach works on
 * that same binding. Glide loads the child's icon with a rounded-rectangle placeholder, and a
 * throttled click hands the child to the ItemListController. Children after the first are not
 * shown.
 */
package com.lanrelio.libs.android.serviceconverge.styles.servicegrid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.alipay.deviceid.module.support.StyleJ04Binding
import com.bumptech.glide.Glide
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable
import valnetor.android.util.view.setThrottledClickListener

class J04Style private constructor(): ServiceConvergeStyle {
    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(StyleJ04Binding::inflate)

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding: StyleJ04Binding = viewDelegate.binding
        // getOrNull returns null instead of throwing on an empty list. With three children, only
        // the one at index 0 is used.
        val subService = serviceType.childTypes.getOrNull(0)
        if (subService == null) {
            binding.imageView.visibility = View.GONE
        } else {
            // Visibility is set back explicitly because an earlier attach on this same binding may
            // have set it to GONE.
            binding.imageView.visibility = View.VISIBLE
            Glide.with(binding.imageView)
                .load(subService.icon)
                .placeholder(PlaceholderDrawable.createRoundRect(binding.imageView.context))
                .into(binding.imageView)
            // Tapping the image passes that same first child to bridge.addItem.
            binding.imageView.setThrottledClickListener {
                bridge.addItem(subService)
            }
        }
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        return viewDelegate.createView(layoutInflater, parent)
    }

    object J04StyleFactory : ServiceConvergeStyleFactory {
        override fun create(): J04Style {
            return J04Style()
        }
    }
}
