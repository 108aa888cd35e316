/*
 * Shows a service type as one text view holding the type's name, with the image at the type's icon
 * address loaded by Glide as that view's background. createView inflates through a view-binding
 * delegate, and attach fills in the views held by that same delegate. The constructor is private,
 * so M01StyleFactory is the way to get instances.
 */
package com.lanrelio.libs.android.serviceconverge.styles.m

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ScStyleM01Binding
import com.alipay.deviceid.module.support.ServiceType
import com.bumptech.glide.Glide
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

class M01Style private constructor() : ServiceConvergeStyle {

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(ScStyleM01Binding::inflate)

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding: ScStyleM01Binding = viewDelegate.binding
        // An empty icon string hides the whole view, name included, so a type with a name but no
        // icon shows nothing here.
        if (serviceType.icon.isNotEmpty()) {
            binding.tvContent.visibility = View.VISIBLE
            binding.tvContent.text = serviceType.name
            // ViewBackgroundTarget puts the image and the square placeholder into the background,
            // so the name text stays visible on top of the image.
            Glide.with(binding.tvContent)
                .load(serviceType.icon)
                .placeholder(PlaceholderDrawable.createSquare(binding.tvContent.context))
                .into(ViewBackgroundTarget(binding.tvContent))
        } else {
            binding.tvContent.visibility = View.GONE
        }
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        return viewDelegate.createView(layoutInflater, parent)
    }

    object M01StyleFactory : ServiceConvergeStyleFactory {
        override fun create(): M01Style {
            return M01Style()
        }
    }
}
