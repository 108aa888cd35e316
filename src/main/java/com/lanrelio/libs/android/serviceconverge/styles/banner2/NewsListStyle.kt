/*
 * Builds a titled vertical news list for a service block and refills it each time attach is called
 * with the controller's current items. createView must run first, since it creates the layout
 * manager, adapter and divider that attach later installs on the RecyclerView; calling attach
 * first fails on the uninitialized lateinit fields. When the controller has no items, the whole
 * group is hidden and nothing else is touched.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.LibScStyleN01Binding
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory

import valnetor.android.widget.recyclerview.ItemDivider

internal class NewsListStyle private constructor() : ServiceConvergeStyle {

    object NewsListStyleFactory : ServiceConvergeStyleFactory {
        override fun create(): NewsListStyle {
            return NewsListStyle()
        }

        override val flags: Int get() = 16
    }

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate<LibScStyleN01Binding>(LibScStyleN01Binding::inflate)
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var itemDivider: ItemDivider
    private lateinit var adapter: NewsAdapter

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding
        val newsList = bridge.items.orEmpty()
        if (newsList.isEmpty()) {
            binding.groupAllViews.isGone = true
            return
        }

        binding.groupAllViews.isVisible = true

        with(binding.stv) {
            setTitle(serviceType.name)
            setOnActionClickListener {
                bridge.deselectItem(serviceType)
            }
        }

        // Assigning only when the value differs keeps the existing manager and adapter, and their
        // state, across repeated attach calls.
        if (binding.rvList.layoutManager != layoutManager) {
            binding.rvList.layoutManager = layoutManager
        }
        if (binding.rvList.adapter != adapter) {
            binding.rvList.adapter = adapter
        }
        // Removes index 0 once per existing decoration, so two decorations give two removals.
        // Exactly one divider then remains after the add below, and repeated attach calls never
        // stack dividers.
        for (i in binding.rvList.itemDecorationCount - 1 downTo 0) {
            binding.rvList.removeItemDecorationAt(0)
        }
        binding.rvList.addItemDecoration(itemDivider)

        // Layout is unfrozen only while the adapter is updated, and frozen again afterwards.
        binding.rvList.suppressLayout(false)
        adapter.clickListener = bridge::addGroup
        adapter.setItems(newsList)
        binding.rvList.suppressLayout(true)
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        layoutManager = LinearLayoutManager(viewDelegate.context)
        adapter = NewsAdapter(layoutInflater)
        // Draws vertical dividers 0.8dp thick, inset 15dp on both sides, with none below the last
        // row.
        itemDivider = ItemDivider.Builder(viewDelegate.context)
            .setOrientation(RecyclerView.VERTICAL)
            .setSizeDp(0.8f)
            .setDividerColorRes(R.color.lib_sc_divider)
            .setInsetsDp(15f, 15f)
            .setLastDividerEnabled(false)
            .build()

        background.resolveResources(viewDelegate.context)

        return viewDelegate.rootView
    }

    override val background: ServiceConvergeStyle.Background.ColorBackground =
        ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

}
