/*
 * Shows a titled four-column grid of a service type's online services. createView must run before
 * attach: it inflates the binding and creates the lateinit layout manager, adapter and spacing
 * decoration that attach uses. attach sets the title and installs those objects on the list. It
 * then wires item clicks to the controller's onServiceClick and the adapter's refreshListener to
 * addItem for this type, then loads the data. ServiceAdapter4 keeps at most eight items, so the
 * grid shows at most two rows.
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
import com.alipay.deviceid.module.support.StyleC09Binding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory

import valnetor.android.widget.recyclerview.ItemDivider

/**
 * 服务展示样式
 */
class FourColumnServiceStyle private constructor() : ServiceConvergeStyle {

    object FourColumnFactory : ServiceConvergeStyleFactory {
        override fun create(): FourColumnServiceStyle = FourColumnServiceStyle()
    }

    private val viewFactory = ServiceConvergeStyle.ViewBindingDelegate(StyleC09Binding::inflate)
    private lateinit var layoutManager: GridLayoutManager
    private lateinit var adapter: ServiceAdapter4
    private lateinit var itemDivider: ItemDivider

    /**
     * This suppresses the divider for the first row. Positions 0–3 give 0 and get none, while
     * position 5 gives 1 and gets one.
     */
    private fun shouldDrawDivider(position: Int): Boolean {
        return position / 4 != 0
    }

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewFactory.binding

        binding.styleTitleView.setTitle(serviceType.name)
        // Login state is not consulted here; the list is always the type's online services.
        val services = serviceType.onlineServices
        binding.servicesList.apply {
            if (layoutManager != this@FourColumnServiceStyle.layoutManager) {
                layoutManager = this@FourColumnServiceStyle.layoutManager
            }
            if (adapter != this@FourColumnServiceStyle.adapter) {
                adapter = this@FourColumnServiceStyle.adapter
            }

            // All existing decorations are cleared before the divider is added, so repeated attach
            // calls don't stack them.
            for (index in 0 until itemDecorationCount) {
                removeItemDecorationAt(0)
            }

            addItemDecoration(itemDivider)
        }

        adapter.itemClickListener = bridge::onServiceClick
        adapter.refreshListener = { bridge.addItem(serviceType) }

        // The list is unsuppressed just for the data update and frozen again right after it.
        binding.servicesList.suppressLayout(false)
        adapter.setData(services)
        binding.servicesList.suppressLayout(true)
    }

    override val background = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewFactory.createView(layoutInflater, parent)
        layoutManager = GridLayoutManager(viewFactory.context, 4)
        adapter = ServiceAdapter4(layoutInflater)
        itemDivider = ItemDivider.Builder(viewFactory.context)
            .setOrientation(ItemDivider.VERTICAL)
            .setSizeDp(15f)
            .setDividerColor(Color.TRANSPARENT)
            .setDrawTo(true, false)
            .setDividerEnabledCallback(::shouldDrawDivider)
            .build()

        background.resolveResources(viewFactory.context)

        return viewFactory.rootView
    }
}
