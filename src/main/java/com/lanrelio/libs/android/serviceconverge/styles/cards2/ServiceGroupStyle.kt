/*
 * Renders a service group as a titled card with a show-more link and a short list of child
 * services, and reports every tap to the ItemListController. createView must run first: it
 * inflates the view and builds the layout manager, the adapter and both dividers held in lateinit
 * fields. If attach ran before createView, reading those fields would throw. attach may run
 * repeatedly on the same view; each time it rebinds the texts and listeners, reuses the list setup
 * and swaps the child data.
 */
package com.lanrelio.libs.android.serviceconverge.styles.cards2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.alipay.deviceid.module.support.ScStyleEx1Binding
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import valnetor.android.widget.recyclerview.ItemDivider

/**
 * 分组样式：标题、“显示更多”以及最多 3 条服务的列表
 */
class ServiceGroupStyle private constructor() : ServiceConvergeStyle {

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: ServiceAdapter
    private val viewDelegate =
        ServiceConvergeStyle.ViewBindingDelegate(ScStyleEx1Binding::inflate)
    private lateinit var itemDividerCenter: ItemDivider
    private lateinit var itemDividerBottom: ItemDivider

    override val background: ServiceConvergeStyle.Background.ColorBackground =
        ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding
        // 标题区
        binding.titleView.setImageTitle(serviceType.icon)
        // Both the title action and the show-more text hand the whole group to bridge.addItem,
        // while a row click hands only the tapped child.
        binding.titleView.setOnActionClickListener {
            bridge.addItem(serviceType)
        }
        // 显示更多
        binding.showMoreText.text = serviceType.description
        binding.showMoreText.setThrottledClickListener { bridge.addItem(serviceType) }

        // Checked first so that repeated attach calls leave an already installed layout manager
        // and adapter in place.
        if (binding.servicesList.layoutManager != layoutManager) {
            binding.servicesList.layoutManager = layoutManager
        }
        if (binding.servicesList.adapter != adapter) {
            binding.servicesList.adapter = adapter
        }
        // 清除已有分割线
        val decorationCount = binding.servicesList.itemDecorationCount
        // Indices shift after each removal, so removing index 0 decorationCount times clears them
        // all: with two dividers left from an earlier attach, both go and the pair is added fresh,
        // so dividers never stack up.
        for (i in 0 until decorationCount) {
            binding.servicesList.removeItemDecorationAt(0)
        }
        binding.servicesList.addItemDecoration(itemDividerCenter)
        binding.servicesList.addItemDecoration(itemDividerBottom)

        // 设置数据并挂到 Adapter
        binding.servicesList.suppressLayout(false)
        adapter.setItems(serviceType.childTypes)
        // Assigning this after setItems works, because each row's click reads onItemClick only
        // when the row is tapped.
        adapter.onItemClick = {
            bridge.addItem(it)
        }
        binding.servicesList.suppressLayout(true)
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        layoutManager = LinearLayoutManager(viewDelegate.context)
        adapter = ServiceAdapter(layoutInflater)
        itemDividerCenter = ItemDivider.Builder(viewDelegate.context)
            .setSizeDp(0.8f)
            .setDividerColorRes(R.color.lib_sc_divider)
            .setInsetStartDp(15f)
            .setDividerEnabledCallback(::shouldDrawCenterDivider)
            .setLastDividerEnabled(false)
            .build()
        itemDividerBottom = ItemDivider.Builder(viewDelegate.context)
            .setSizeDp(0.8f)
            .setDividerColorRes(R.color.lib_sc_divider)
            .setDividerEnabledCallback(::shouldDrawBottomDivider)
            .setLastDividerEnabled(true)
            .build()
        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    private fun shouldDrawCenterDivider(index: Int): Boolean = true

    private fun shouldDrawBottomDivider(index: Int): Boolean {
        return false
    }

    object ServiceGroupStyleFactory : ServiceConvergeStyleFactory {
        override fun create(): ServiceGroupStyle {
            return ServiceGroupStyle()
        }
    }
}
