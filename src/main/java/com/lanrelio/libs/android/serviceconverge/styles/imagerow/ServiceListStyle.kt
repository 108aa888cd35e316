/*
 * Builds a titled section that shows a service type's online services in a horizontal list backed
 * by ImageAdapter. createView must run first: it inflates the layout and creates the layout
 * manager, adapter and divider, and these lateinit fields throw if attach reads them before they
 * are set. attach hides the whole group when there are no services. Otherwise it wires up the
 * list, title and subtitle, sends item clicks to bridge.onServiceClick and sends title action
 * clicks to bridge.addItem.
 */
package com.lanrelio.libs.android.serviceconverge.styles.imagerow

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.deviceid.module.support.LibScStyleD05Binding
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import valnetor.android.widget.recyclerview.ItemDivider

internal class ServiceListStyle private constructor() : ServiceConvergeStyle {

    /**
     * The constructor is private, so instances come only from this factory, each with its own view
     * state.
     */
    object ServiceListFactory : ServiceConvergeStyleFactory {
        override fun create(): ServiceListStyle {
            return ServiceListStyle()
        }
    }

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate<LibScStyleD05Binding>(LibScStyleD05Binding::inflate)

    private lateinit var layoutManager: LinearLayoutManager

    private lateinit var adapter: ImageAdapter

    private lateinit var itemDivider: ItemDivider

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding
        val services = serviceType.onlineServices
        if (services.isEmpty()) {
            binding.groupAllViews.visibility = View.GONE
            return
        }
        binding.groupAllViews.visibility = View.VISIBLE
        binding.rvList.apply {
            // Inside apply, the unqualified name is the RecyclerView's own property; assigning
            // only when it differs avoids resetting the list on repeated attach calls.
            if (layoutManager != this@ServiceListStyle.layoutManager) {
                layoutManager = this@ServiceListStyle.layoutManager
            }
            if (adapter != this@ServiceListStyle.adapter) {
                adapter = this@ServiceListStyle.adapter
            }
            // Remove all existing item decorations before adding the divider.
            while (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }
            // attach can run again on the same view, so clearing first leaves exactly one divider
            // instead of adding another one on each call.
            addItemDecoration(itemDivider)
        }

        binding.stv.setTitle(serviceType.name)
        binding.stv.setSubtitle(serviceType.description.toString())
        binding.stv.setOnActionClickListener { onActionClick(bridge, serviceType, it) }

        adapter.setItems(services)
        // This is replaced on each attach, so item clicks go to the bridge that was passed in most
        // recently.
        adapter.clickListener = { bridge.onServiceClick(it) }
    }

    private fun onActionClick(bridge: ItemListController, serviceType: ServiceType, view: View) {
        bridge.addItem(serviceType)
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)

        layoutManager = LinearLayoutManager(
            viewDelegate.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        adapter = ImageAdapter(layoutInflater)

        // A transparent 10dp gap
        // between items and none after the last one.
        itemDivider = ItemDivider.Builder(viewDelegate.context)
            .setOrientation(ItemDivider.HORIZONTAL)
            .setSizeDp(10f)
            .setDividerColor(Color.TRANSPARENT)
            .setLastDividerEnabled(false)
            .build()

        // The background is resolved here, once the delegate's context is available.
        background.resolveResources(viewDelegate.context)

        return viewDelegate.rootView
    }

    override val background: ServiceConvergeStyle.Background.ColorBackground =
        ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)
}
