/*
 * Renders a service type as a single detail card that shows only its first online service: its
 * icon and its description. When more services exist, the title also shows an action icon. Tapping
 * the card's detail text, description or icon sends that first service to bridge.onServiceClick.
 * The title action adds the whole service type through bridge.addItem.
 */
package com.lanrelio.libs.android.serviceconverge.styles.imagerow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.DetailCardBinding
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.bumptech.glide.Glide
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

internal class SingleItemStyle private constructor() : ServiceConvergeStyle {

    object SingleItemFactory : ServiceConvergeStyleFactory {
        override fun create(): SingleItemStyle {
            return SingleItemStyle()
        }
    }

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate<DetailCardBinding>(DetailCardBinding::inflate)

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding
        val services = serviceType.onlineServices
        // With no services, the card content is hidden and the action icon is removed, so a reused
        // view shows no stale entry.
        if (services.isEmpty()) {
            binding.contentGroup.visibility = View.GONE
            binding.titleView.setActionIcon(null)
            return
        }
        binding.contentGroup.visibility = View.VISIBLE
        // The action icon appears only when there are more services than the card shows. For
        // example, 3 services show the first one plus the icon, while 1 service shows no icon.
        if (services.size > 1) binding.titleView.setActionIcon(valnetor.android.serviceconverge.widget.styletitleview.R.drawable.styletitleview_ic_action_icon)
        else binding.titleView.setActionIcon(null)

        binding.titleView.setTitle(serviceType.name)
        binding.titleView.setSubtitle(serviceType.description.toString())

        // This index is never out of range here because the empty case returned above; later
        // services are not shown on this card.
        val ServiceBean = services[0]

        binding.contentText.setText(ServiceBean.description)
        Glide.with(binding.iconImage)
            .load(ServiceBean.icon)
            .placeholder(PlaceholderDrawable.createRoundRect(binding.iconImage.context))
            .into(binding.iconImage)

        // binding.detailText, binding.contentText and binding.iconImage all pass the same first service to the bridge.
        binding.detailText.setThrottledClickListener { bridge.onServiceClick(ServiceBean) }
        binding.contentText.setThrottledClickListener { bridge.onServiceClick(ServiceBean) }
        binding.iconImage.setThrottledClickListener { bridge.onServiceClick(ServiceBean) }

        // This listener is set on every attach, including when no action icon is shown.
        binding.titleView.setOnActionClickListener { onActionClick(bridge, serviceType, it) }
    }

    private fun onActionClick(bridge: ItemListController, serviceType: ServiceType, view: View) {
        bridge.addItem(serviceType)
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        // The background is resolved once the inflated view provides a context.
        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    override val background: ServiceConvergeStyle.Background.ColorBackground =
        ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)
}
