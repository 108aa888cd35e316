/*
 * Renders a service type as a titled three-column grid of its online services, using a view
 * inflated from ServiceListBinding. createView inflates the view and creates the grid layout
 * manager and item adapter. attach needs those objects, so it must run after createView or the
 * lateinit fields throw. Each attach sets the title, sends title-action taps to bridge.addItem and
 * item clicks to bridge.onServiceClick, and replaces the adapter's items.
 */
package com.lanrelio.libs.android.serviceconverge.styles.imagerow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.alipay.deviceid.module.support.ServiceListBinding
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory

class GridStyle private constructor() : ServiceConvergeStyle {
    /**
     * Created once in createView and kept, so later attach calls reuse the same manager and
     * adapter instead of building new ones.
     */
    private lateinit var layoutManager: GridLayoutManager
    private lateinit var adapter: ServiceItemAdapter
    private val viewDelegate =
        ServiceConvergeStyle.ViewBindingDelegate(ServiceListBinding::inflate)
    override val background =
        ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        // A span count of 3 places items three per row, so six services fill two rows.
        layoutManager = GridLayoutManager(viewDelegate.context, 3)
        adapter = ServiceItemAdapter(layoutInflater)
        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    override fun attach(bridge: ItemListController, serviceType: ServiceType) = with(viewDelegate.binding) {
        titleView.setTitle(serviceType.name)
        titleView.setOnActionClickListener { v -> bridge.addItem(serviceType) }

        // Reassignment is skipped when the same instance is already set, so attaching again to the
        // same view keeps the existing manager and adapter.
        if (serviceList.layoutManager != layoutManager) {
            serviceList.layoutManager = layoutManager
        }
        if (serviceList.adapter != adapter) {
            serviceList.adapter = adapter
        }
        // Replaced on every attach, so item clicks always go to the bridge passed most recently.
        adapter.onItemClick = bridge::onServiceClick

        // Layout is suppressed except while the items are replaced
        serviceList.suppressLayout(false)
        adapter.setItems(serviceType.onlineServices)
        serviceList.suppressLayout(true)
    }

    /**
     * The constructor is private, so instances come only from this factory, and each create call
     * returns a new GridStyle with its own view state.
     */
    object GridStyleFactory : ServiceConvergeStyleFactory {
        override fun create(): GridStyle = GridStyle()
    }
}
