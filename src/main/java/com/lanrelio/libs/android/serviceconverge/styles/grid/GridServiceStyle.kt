/*
 * Shows services in a four-column grid under a title, and picks the title and data by the
 * account's login state. createView must run before attach, because it inflates the view and
 * builds the adapter, layout manager and divider that attach installs and fills. attach can run
 * again on the same view, and each call replaces the decorations, click handlers and data.
 * Instances come only from GridStyleFactory.
 */
package com.lanrelio.libs.android.serviceconverge.styles.grid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.alipay.deviceid.module.support.LibScStyleC02Binding
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.ServiceConvergeConfig
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.lanrelio.libs.android.serviceconverge.interfaces.AccountInterface
import valnetor.android.widget.recyclerview.ItemDivider

class GridServiceStyle private constructor() : ServiceConvergeStyle {

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(LibScStyleC02Binding::inflate)

    /**
     * These three are set only in createView, so calling attach first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: GridAdapter
    private lateinit var itemDivider: ItemDivider
    private lateinit var layoutManager: GridLayoutManager

    private val config: AccountInterface
        get() = ServiceConvergeConfig.implementation

    override val background: ServiceConvergeStyle.Background.ColorBackground =
        ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    // No divider above the first row of the 4-column grid
    private fun shouldDrawDivider(position: Int): Boolean = position / 4 != 0

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding
        val data: List<ServiceBean2>
        // When logged in, the list shows the bridge's filters, or an empty list if filters is
        // null. Otherwise it shows the service type's online services under the type's name.
        if (config.isLoggedIn()) {
            binding.stv.setTitle("我的服务")
            data = bridge.filters ?: emptyList()
        } else {
            binding.stv.setTitle(serviceType.name)
            data = serviceType.onlineServices
        }

        val recyclerView = binding.rvList
        val currentLayoutManager = recyclerView.layoutManager
        // The layout manager and adapter are assigned only when they differ, so a repeated attach
        // keeps the ones already installed.
        if (currentLayoutManager != layoutManager) {
            recyclerView.layoutManager = layoutManager
        }

        val currentAdapter = recyclerView.adapter
        if (currentAdapter != adapter) {
            recyclerView.adapter = adapter
        }

        // The loop always removes index 0 and runs itemDecorationCount times, so every decoration
        // is cleared and the divider added next is never duplicated.
        for (index in 0 until recyclerView.itemDecorationCount) {
            recyclerView.removeItemDecorationAt(0)
        }

        recyclerView.addItemDecoration(itemDivider)

        adapter.clickListener = bridge::onServiceClick

        adapter.moreClickListener = {
            bridge.addItem(serviceType)
        }

        // Layout suppression is lifted for the data update and restored afterwards.
        recyclerView.suppressLayout(false)
        adapter.setData(data)
        recyclerView.suppressLayout(true)

    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)

        adapter = GridAdapter(layoutInflater)
        // The four columns match the division by 4 in shouldDrawDivider: positions 0 to 3 give 0
        // and get no divider, while position 4 gives 1 and gets one.
        layoutManager = GridLayoutManager(viewDelegate.context, 4)

        itemDivider = ItemDivider.Builder(viewDelegate.context)
            .setOrientation(ItemDivider.VERTICAL)
            .setSizeDp(16f)
            .setDividerColor(0)
            .setDrawTo(true, false)
            .setDividerEnabledCallback(::shouldDrawDivider)
            .build()

        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    object GridStyleFactory : ServiceConvergeStyleFactory {
        /**
         * Each call returns a new instance, and the private constructor makes this factory the
         * only way to get one from outside the class.
         */
        override fun create(): GridServiceStyle {
            return GridServiceStyle()
        }

        override val flags: Int get() = 1
    }
}
