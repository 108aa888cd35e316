/*
 * Shows a ServiceType's child types as a titled vertical list of cards drawn by ServiceAdapter.
 * createView inflates through the delegate and builds the layout manager, adapter and divider.
 * attach needs those, because reading a lateinit field before it is set throws. attach sets the
 * toolbar title and installs the manager and adapter only when they are absent. It then swaps any
 * item decorations for the single divider and hands the adapter the child types and click
 * callbacks. Service clicks are routed to bridge.onServiceClick and "more" clicks to
 * bridge.addItem.
 */
package com.lanrelio.libs.android.serviceconverge.styles.list

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.ItemListController
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.databinding.LibScStyleTt1Binding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle.Background
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle.ViewBindingDelegate
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.alipay.deviceid.module.support.ServiceType
import valnetor.android.widget.recyclerview.ItemDivider

internal class ServiceListStyle private constructor() : ServiceConvergeStyle {

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: ServiceAdapter
    private lateinit var itemDivider: ItemDivider

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(LibScStyleTt1Binding::inflate)

    override val background: ServiceConvergeStyle.Background.ColorBackground = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding
        binding.toolbar.title = serviceType.name

        // This identity check keeps repeated attach calls on the same view from reinstalling the
        // layout manager or adapter.
        if (binding.rvList.layoutManager != layoutManager) {
            binding.rvList.layoutManager = layoutManager
        }

        if (binding.rvList.adapter != adapter) {
            binding.rvList.adapter = adapter
        }

        binding.rvList.apply {
            // Removing index 0 once per existing decoration clears them all, so repeated attaches
            // never stack dividers and after any number of calls exactly one remains.
            repeat(itemDecorationCount) { removeItemDecorationAt(0) }
            addItemDecoration(itemDivider)
        }
        // Layout suppression is lifted while the data and listeners change and is set again once
        // they are in place.
        binding.rvList.suppressLayout(false)

        adapter.setItems(serviceType.childTypes)
        // These bound references capture this bridge, and each attach replaces them with the
        // current one.
        adapter.serviceClickListener = bridge::onServiceClick
        adapter.moreClickListener = bridge::addItem

        binding.rvList.suppressLayout(true)
    }

    override fun onBind(bridge: ItemListController) {
        super.onBind(bridge)
    }

    override fun onUnbind(bridge: ItemListController) {
        super.onUnbind(bridge)
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)

        // These objects are created once per view, and attach reuses them each time it runs.
        layoutManager = LinearLayoutManager(viewDelegate.context)
        adapter = ServiceAdapter(layoutInflater)
        // The divider is a transparent vertical gap of 20dp between cards, and shouldDrawDivider
        // decides for each position whether it applies.
        itemDivider = ItemDivider.Builder(viewDelegate.context)
            .setOrientation(RecyclerView.VERTICAL)
            .setSizeDp(20f)
            .setDividerColor(Color.TRANSPARENT)
            .setDrawTo(true, false)
            .setDividerEnabledCallback(::shouldDrawDivider)
            .build()

        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    override fun onDestroy(bridge: ItemListController) {
        super.onDestroy(bridge)
    }

    /**
     * Only the first position is excluded. With three cards, positions 1 and 2 get the gap and
     * position 0 does not.
     */
    private fun shouldDrawDivider(adapterPosition: Int): Boolean {
        return adapterPosition != 0
    }

    /**
     * This factory does not override flags, unlike the banner style's factory, which reports 16.
     */
    object ServiceListStyleFactory : ServiceConvergeStyleFactory {
        override fun create(): ServiceListStyle = ServiceListStyle()
    }
}
