/*
 * Shows a service category as a titled five-column icon grid of up to ten services, with a
 * transparent 20dp divider enabled only from the second row. createView must run before attach,
 * because it inflates the binding and builds the lateinit layout manager, adapter and divider that
 * attach installs on the RecyclerView. An instance comes only from Factory. One instance reuses
 * the same adapter across attach calls and swaps only its data and click handler.
 */
package com.lanrelio.libs.android.serviceconverge.styles.grid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.PercentListBinding2
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import valnetor.android.widget.recyclerview.ItemDivider

class GridStyle2 private constructor() : ServiceConvergeStyle {
    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(PercentListBinding2::inflate)
    private val bg = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    private lateinit var layoutManager: GridLayoutManager
    private lateinit var adapter: IconGridAdapter2
    private lateinit var itemDivider: ItemDivider

    /**
     * Divider callback for a five-column grid: positions 0–4 give i / 5 == 0, so the first row
     * gets no divider. Positions 5–9 give 1, so the second row does; the adapter caps items at
     * ten, so there is no third row.
     */
    private fun isSecondRow(i: Int): Boolean {
        return i / 5 != 0
    }

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = this.viewDelegate.binding
        val serviceList = serviceType.onlineServices
        binding.stv.setTitle(serviceType.name) // 设置标题

        // List Init
        if (binding.rvList.layoutManager != this.layoutManager) {
            binding.rvList.layoutManager = this.layoutManager
        }
        if (binding.rvList.adapter != this.adapter) {
            binding.rvList.adapter = this.adapter
        }
        val listView: RecyclerView = binding.rvList
        // Removing index 0 once per existing decoration clears every decoration, so repeated
        // attach calls end with exactly one itemDivider instead of stacking copies.
        for (i in 0 until listView.itemDecorationCount) {
            listView.removeItemDecorationAt(
                0
            )
        }
        binding.rvList.addItemDecoration(
            this.itemDivider
        )
        // Layout suppression is lifted only while the adapter data is replaced and is restored
        // right after.
        binding.rvList.suppressLayout(false)

        // The handler is rebound on every attach, so clicks always go to the latest bridge.
        this.adapter.onServiceClick = bridge::onServiceClick

        this.adapter.replaceData(serviceList)

        binding.rvList.suppressLayout(true)
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        this.viewDelegate.createView(
            layoutInflater,
            parent
        )
        // A span count of 5 matches the divide-by-5 row test in isSecondRow; changing one without
        // the other puts the divider on the wrong items.
        this.layoutManager = GridLayoutManager(
            this.viewDelegate.context,
            5
        )
        this.adapter = IconGridAdapter2(layoutInflater)
        this.itemDivider =
            ItemDivider.Builder(this.viewDelegate.context)
                .setOrientation(RecyclerView.VERTICAL)
                .setSizeDp(20f)
                .setDividerColor(0)
                .setDrawTo(true, false)
                .setDividerEnabledCallback(::isSecondRow) // 仅第二行绘制
                .build()
        this.background.resolveResources(this.viewDelegate.context)
        return this.viewDelegate.rootView
    }

    override val background: ServiceConvergeStyle.Background.ColorBackground get() = this.bg

    object Factory : ServiceConvergeStyleFactory {
        override fun create(): GridStyle2 =
            GridStyle2()
    }
}
