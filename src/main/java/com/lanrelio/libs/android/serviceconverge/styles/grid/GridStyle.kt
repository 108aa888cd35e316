/*
 * Shows a service list in a four-column RecyclerView grid inside a view-binding layout with a
 * colored background. createView must run first: it inflates the layout and builds the grid layout
 * manager, the adapter and the row divider that attach later installs. attach picks the list by
 * login state, connects the adapter's item clicks and more clicks to the ItemListController, and
 * pushes the data while layout is briefly unsuppressed. GridStyleFactory is the only way to get an
 * instance, since the constructor is private.
 */
package com.lanrelio.libs.android.serviceconverge.styles.grid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.ServiceConvergeConfig
import com.lanrelio.libs.android.serviceconverge.databinding.LibScStyleC04Binding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.alipay.deviceid.module.support.ServiceBean2
import com.lanrelio.libs.android.serviceconverge.view.AlphaOutlines
import valnetor.android.widget.recyclerview.ItemDivider

/**
 * 样式类型 STYLE_C_04
 * 每行四个服务
 */
class GridStyle private constructor() : ServiceConvergeStyle {
    /**
     * These lateinit fields are assigned in createView, so calling attach before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ServiceAdapter3
    private lateinit var layoutManager: GridLayoutManager
    private lateinit var itemDivider: ItemDivider
    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate<LibScStyleC04Binding>(LibScStyleC04Binding::inflate)
    override val background = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    private val settings get() = ServiceConvergeConfig.implementation

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding

        // When logged in, a null result from bridge.filters becomes an empty list.
        val list: List<ServiceBean2> = if (!settings.isLoggedIn()) {
            serviceType.onlineServices
        } else {
            bridge.filters ?: emptyList()
        }

        // 准备每行四个布局
        binding.rvList.also { recyclerView ->
            if (recyclerView.layoutManager != layoutManager)
                recyclerView.layoutManager = layoutManager

            if (recyclerView.adapter != adapter)
                recyclerView.adapter = adapter

            // The range is fixed when the loop starts, so each pass removes the current first
            // decoration until none remain; this keeps repeated attach calls from stacking
            // dividers.
            for (i in 0 until recyclerView.itemDecorationCount) {
                recyclerView.removeItemDecorationAt(0)
            }
            recyclerView.addItemDecoration(itemDivider)

            binding.viewBackground.outlineProvider = AlphaOutlines.defaultOutlineProvider

            adapter.setItemClickListener(bridge::onServiceClick)
            adapter.setMoreClickListener {
                bridge.addItem(serviceType)
            }

            // Layout is unsuppressed while the adapter receives the new list, then suppressed
            // again once the data is set.
            recyclerView.suppressLayout(false)
            adapter.setData(list)
            recyclerView.suppressLayout(true)
        }
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        layoutManager = GridLayoutManager(viewDelegate.context, 4)
        adapter = ServiceAdapter3(layoutInflater)
        itemDivider = ItemDivider.Builder(viewDelegate.context)
            .setOrientation(RecyclerView.VERTICAL)
            .setSizeDp(15f)
            .setDividerColor(0)
            .setDrawTo(true, false)
            .setDividerEnabledCallback(::isMultiRow)
            .build()

        background.resolveResources(viewDelegate.context)

        return viewDelegate.rootView
    }

    /**
     * Enables the divider from the second row on: position 3 gives 3 / 4 = 0 (false), position 5
     * gives 1 (true).
     */
    private fun isMultiRow(position: Int) = position / 4 != 0

    object GridStyleFactory : ServiceConvergeStyleFactory {
        override val flags: Int
            get() = 1

        override fun create(): GridStyle {
            return GridStyle()
        }
    }
}
