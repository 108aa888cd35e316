/*
 * Shows one service type as a titled horizontal strip of service icons, and hides the strip when
 * the type has no online services. createView must run before attach, because it inflates the
 * binding and builds the layout manager, adapter and divider that attach installs. Until then
 * those lateinit fields would throw on access. Each attach reuses these objects: it resets the
 * list's decorations and the adapter's items, sends icon taps to the controller's onServiceClick
 * and sends the title action to addItem. Bind, unbind and destroy use the interface defaults.
 */
package com.lanrelio.libs.android.serviceconverge.styles.recycler

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.alipay.deviceid.module.support.ServiceListBinding2
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import valnetor.android.widget.recyclerview.ItemDivider

class ListConvergeStyle private constructor() : ServiceConvergeStyle {

    /**
     * Holds the inflated binding, its context and its root view after createView has been called.
     */
    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(ServiceListBinding2::inflate)

    private lateinit var layoutManager: LinearLayoutManager

    private lateinit var adapter: ServiceAdapter

    private lateinit var itemDivider: ItemDivider

    override val background: ServiceConvergeStyle.Background.ColorBackground =
        ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style_non)

    override fun attach(
        bridge: ItemListController,
        serviceType: ServiceType,
    ) {
        viewDelegate.binding.run {
            val services = serviceType.onlineServices
            // When the list is empty, the whole content group is hidden and the method returns
            // early. The adapter then keeps any earlier items, but they are not visible.
            if (services.isEmpty()) {
                contentGroup.visibility = View.GONE
                return
            }
            contentGroup.visibility = View.VISIBLE

            // The identity checks skip reassigning the same objects on repeated attaches. Setting
            // an adapter again would make RecyclerView discard and rebind its views.
            if (serviceList.layoutManager != layoutManager) {
                serviceList.layoutManager = layoutManager
            }
            if (serviceList.adapter != adapter) {
                serviceList.adapter = adapter
            }
            // Drop any earlier decorations so the divider is only added once.
            val itemDecorationCount = serviceList.itemDecorationCount
            // The loop always removes index 0, because each removal shifts the rest down. For
            // example, with two decorations, two removals at index 0 clear both.
            for (i in 0 until itemDecorationCount) {
                serviceList.removeItemDecorationAt(0)
            }
            serviceList.addItemDecoration(itemDivider)

            adapter.setItems(services)
            // The click target is replaced on every attach, so taps go to the most recently
            // attached controller.
            adapter.clickListener = bridge::onServiceClick

            titleView.setTitle(serviceType.name)
            titleView.setOnActionClickListener(View.OnClickListener { bridge.addItem(serviceType) })
        }
    }

    override fun onBind(bridge: ItemListController) = super.onBind(bridge)

    override fun onUnbind(bridge: ItemListController) = super.onUnbind(bridge)

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)

        // The list scrolls horizontally and is not reversed.
        layoutManager = LinearLayoutManager(viewDelegate.context, LinearLayoutManager.HORIZONTAL, false)
        adapter = ServiceAdapter(layoutInflater)
        // Adds a transparent 8dp gap between icons, with none after the last icon.
        itemDivider = ItemDivider.Builder(viewDelegate.context)
            .setOrientation(LinearLayoutManager.HORIZONTAL)
            .setDividerColor(Color.TRANSPARENT)
            .setSizeDp(8f)
            .setLastDividerEnabled(false)
            .build()

        // The background is resolved with the binding's context, once that context exists.
        background.resolveResources(viewDelegate.context)

        return viewDelegate.rootView
    }

    override fun onDestroy(bridge: ItemListController) = super.onDestroy(bridge)

    object ListConvergeStyleFactory : ServiceConvergeStyleFactory {
        override fun create(): ListConvergeStyle = ListConvergeStyle()
    }
}
