/*
 * Displays the first online service of a ServiceType as a titled image on the lib_sc_bg_style_non
 * background. createView inflates LibScStyleB12Binding and resolves the background against its
 * context. attach then takes one of two paths. If the list is empty, it hides groupAllViews.
 * Otherwise it shows the group, sets the title from serviceType.name, loads the icon with Glide
 * and wires a throttled tap to the bridge.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.deviceid.module.support.LibScStyleB12Binding
import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.bumptech.glide.Glide
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

/**
 * Shows only the first entry of serviceType.onlineServices, with the title and a rounded placeholder while
 * loading.
 */
class SingleImageStyle private constructor() : ServiceConvergeStyle {

    object Factory : ServiceConvergeStyleFactory {
        override fun create() = SingleImageStyle()
    }

    override val background = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style_non)

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(LibScStyleB12Binding::inflate)

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)

        background.resolveResources(viewDelegate.context)

        return viewDelegate.rootView
    }

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding
        val groupAllViews = binding.groupAllViews
        val ivImage = binding.ivImage
        val styleTitleView = binding.styleTitleView

        // Hiding groupAllViews removes the title and the image together, so an empty list never
        // leaves a title with no picture under it.
        val service = serviceType.onlineServices.getOrNull(0)
        if (service == null) {
            groupAllViews.visibility = View.GONE
            return
        }

        // Set back to VISIBLE because an earlier call with no service may have hidden the group.
        groupAllViews.visibility = View.VISIBLE

        // The title comes from the ServiceType itself, not from the chosen service.
        styleTitleView.setTitle(serviceType.name)

        Glide.with(ivImage)
            .load(service.icon)
            .placeholder(PlaceholderDrawable.createRoundRect(ivImage.context))
            .into(ivImage)
        // The tap reports the same service whose icon was just loaded.
        ivImage.setThrottledClickListener {
            bridge.onServiceClick(service)
        }
    }
}
