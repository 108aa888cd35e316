/*
 * Shows services in a five-column grid whose content depends on login state. createView must run
 * first: it inflates the view and creates the layout manager, adapter and spacing decoration that
 * attach installs. Calling attach before it fails on the uninitialized lateinit fields. Each
 * attach picks the service list, rebinds the click callbacks to the given controller and reloads
 * the adapter. Instances come only from FiveColumnFactory, because the constructor is private.
 */
package com.lanrelio.libs.android.serviceconverge.styles.grid

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.ServiceConvergeConfig
import com.alipay.deviceid.module.support.PercentListBinding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.lanrelio.libs.android.serviceconverge.interfaces.AccountInterface

import valnetor.android.widget.recyclerview.ItemDivider

/**
 * 服务展示样式
 */
class FiveColumnServiceStyle private constructor() : ServiceConvergeStyle {

    object FiveColumnFactory : ServiceConvergeStyleFactory {
        override fun create(): FiveColumnServiceStyle = FiveColumnServiceStyle()

        override val flags: Int get() = 1
    }

    /**
     * 账户服务接口
     */
    private val accountInterface: AccountInterface
        get() = ServiceConvergeConfig.implementation

    private val viewFactory = ServiceConvergeStyle.ViewBindingDelegate(PercentListBinding::inflateAttached)
    private lateinit var layoutManager: GridLayoutManager
    private lateinit var adapter: ServiceGridAdapter2
    private lateinit var itemDivider: ItemDivider

    /**
     * This returns false for the first row. Positions 0–4 divide to 0, so position 4 gets no
     * divider, while position 7 (7 / 5 = 1) does.
     */
    private fun shouldDrawDivider(position: Int): Boolean {
        return position / 5 != 0
    }

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val listBinding = viewFactory.binding

        // The accountInterface getter re-reads ServiceConvergeConfig.implementation on every
        // access. Logged-in users get the controller's filters, with null treated as an empty
        // list. Everyone else gets the type's online services.
        val services = if (accountInterface.isLoggedIn()) {
            bridge.filters ?: emptyList()
        } else {
            serviceType.onlineServices
        }

        listBinding.recyclerView.apply {
            // Assigning only when the object differs avoids resetting the same layout manager or
            // adapter on repeated attach calls.
            if (layoutManager != this@FiveColumnServiceStyle.layoutManager) {
                layoutManager = this@FiveColumnServiceStyle.layoutManager
            }
            if (adapter != this@FiveColumnServiceStyle.adapter) {
                adapter = this@FiveColumnServiceStyle.adapter
            }

            // Removing index 0 itemDecorationCount times clears every decoration, so repeated
            // attach calls don't stack dividers.
            for (index in 0 until itemDecorationCount) {
                removeItemDecorationAt(0)
            }

            addItemDecoration(itemDivider)
        }

        adapter.itemClickListener = bridge::onServiceClick
        adapter.moreClickListener = { bridge.addItem(serviceType) }

        // Layout is unsuppressed only around the data update and suppressed again afterwards.
        listBinding.recyclerView.suppressLayout(false)
        adapter.setDataList(services)
        listBinding.recyclerView.suppressLayout(true)
    }

    override val background = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewFactory.createView(layoutInflater, parent)
        layoutManager = GridLayoutManager(viewFactory.context, 5)
        adapter = ServiceGridAdapter2(layoutInflater)
        // A transparent 20dp divider serves purely as vertical spacing between rows.
        itemDivider = ItemDivider.Builder(viewFactory.context)
            .setOrientation(ItemDivider.VERTICAL)
            .setSizeDp(20f)
            .setDividerColor(Color.TRANSPARENT)
            .setDrawTo(true, false)
            .setDividerEnabledCallback(::shouldDrawDivider)
            .build()

        background.resolveResources(viewFactory.context)

        return viewFactory.rootView
    }
}
