/*
 * Shows a service group's child types as tabs above a horizontal image list. createView inflates
 * the binding and builds the layout manager, adapter and divider into lateinit fields; attach then
 * installs them on the RecyclerView and wires the tab view so picking a tab loads that child
 * type's online services. createView must therefore run before attach, and attach is written to
 * run again on the same view.
 */
package com.lanrelio.libs.android.serviceconverge.styles.imagerow

import com.alipay.deviceid.module.support.TabListener
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.alipay.deviceid.module.support.ServiceDepBinding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import valnetor.android.widget.recyclerview.ItemDivider

internal class ServiceListStyle2 private constructor() : ServiceConvergeStyle {
    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(ServiceDepBinding::inflate)

    override val background =
        ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style_non)

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)

        layoutManager = LinearLayoutManager(viewDelegate.context, RecyclerView.HORIZONTAL, false)
        adapter = ServiceImageAdapter2(layoutInflater)
        // Items get 7dp transparent gaps between them, with no gap after the last item.
        itemDivider = ItemDivider.Builder(viewDelegate.context)
            .setOrientation(RecyclerView.HORIZONTAL)
            .setSizeDp(7f)
            .setDividerColor(Color.TRANSPARENT)
            .setLastDividerEnabled(false)
            .build()

        background.resolveResources(viewDelegate.context)

        return viewDelegate.rootView
    }

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val types = serviceType.childTypes

        with(viewDelegate.binding) {
            // These checks skip reassignment when attach runs again, so the RecyclerView keeps its
            // existing layout manager and adapter.
            if (rvServiceDep.layoutManager != layoutManager) {
                rvServiceDep.layoutManager = layoutManager
            }
            if (rvServiceDep.adapter != adapter) {
                rvServiceDep.adapter = adapter
            }
            // Replaced on every attach, so clicks reach the most recent bridge.
            adapter.listener = bridge::onServiceClick
            // Drop decorations left from an earlier attach before adding the divider again
            repeat(rvServiceDep.itemDecorationCount) {
                // repeat reads the count once; index 0 is removed each time because every removal
                // shifts the remaining decorations down.
                rvServiceDep.removeItemDecorationAt(0)
            }
            rvServiceDep.addItemDecoration(itemDivider)

            // Clears listeners from an earlier attach so they cannot load items from an older
            // types list.
            stv.removeAllTabListeners()
            stv.addTabListener(object : TabListener {
                override fun onTabSelected(title: TabListener.Tab) {
                    // The tab index maps straight into types because the titles below are added in
                    // the same order.
                    adapter.setItems(types[title.index].onlineServices)
                }
            })
            stv.updateTabs(ArrayList<String>(types.size).apply {
                for (type in types) {
                    add(type.name)
                }
            }, 0)
        }
    }

    object ListStyleFactory : ServiceConvergeStyleFactory {
        override fun create(): ServiceListStyle2 {
            return ServiceListStyle2()
        }
    }


    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: ServiceImageAdapter2
    private lateinit var itemDivider: ItemDivider
}
