/*
 * Shows a service type's online services in a five-column grid with a transparent gap between
 * rows. createView builds the grid layout manager, MoreIconAdapter and divider, and it must run
 * before attach, which uses those lateinit fields. attach installs them, sends service clicks and
 * the "more" action to the controller, and loads the list. Layout is suppressed between attach
 * calls, and it is lifted only while the data changes.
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
import com.lanrelio.libs.android.serviceconverge.databinding.LibScStyleC06Binding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import valnetor.android.widget.recyclerview.ItemDivider

//<editor-fold desc="STYLE_C06">

class ServiceGridStyle private constructor() : ServiceConvergeStyle {

    override val background = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)
    private val viewDelegate =
        ServiceConvergeStyle.ViewBindingDelegate<LibScStyleC06Binding>(LibScStyleC06Binding::inflate)

    private lateinit var adapter: MoreIconAdapter
    private lateinit var layoutManager: GridLayoutManager
    private lateinit var itemDivider: ItemDivider

    // No divider above the first row of five.
    private fun shouldShowDivider(position: Int): Boolean {
        // Integer division gives the row: positions 0–4 give 0 and get no divider, and positions
        // 5–9 give 1 and get one.
        return position / 5 != 0
    }

    override fun attach(
        bridge: ItemListController,
        serviceType: ServiceType,
    ) {

        val binding = viewDelegate.binding
        val serviceList = serviceType.onlineServices

        if (binding.rvList.layoutManager != layoutManager) {
            binding.rvList.layoutManager = layoutManager
        }

        if (binding.rvList.adapter != adapter) {
            binding.rvList.adapter = adapter
        }

        with(binding.rvList) {
            // The count is read once, and each pass removes index 0, so all old decorations go and
            // the divider is never added twice across repeated attach calls.
            repeat(times = itemDecorationCount) {
                removeItemDecorationAt(0)
            }
            addItemDecoration(itemDivider)
        }

        adapter.clickListener = bridge::onServiceClick
        // The lambda captures this attach's serviceType, so "more" adds that type.
        adapter.moreListener = { bridge.addItem(serviceType) }

        // Layout is unsuppressed only around setData and suppressed again right after it, so the
        // grid keeps this layout until the next attach.
        binding.rvList.suppressLayout(false)
        adapter.setData(serviceList)
        binding.rvList.suppressLayout(true)
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)

        // Five spans match the divide-by-five row count in shouldShowDivider.
        layoutManager = GridLayoutManager(viewDelegate.context, 5)
        adapter = MoreIconAdapter(layoutInflater)
        // A 20dp transparent vertical divider acts as row spacing, and shouldShowDivider decides
        // for each position whether it appears.
        itemDivider = ItemDivider.Builder(viewDelegate.context)
            .setOrientation(ItemDivider.VERTICAL)
            .setSizeDp(20f)
            .setDividerColor(Color.TRANSPARENT)
            .setDrawTo(true, false)
            .setDividerEnabledCallback { pos -> shouldShowDivider(pos) }
            .build()

        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    object Factory : ServiceConvergeStyleFactory {
        override fun create(): ServiceGridStyle {
            return ServiceGridStyle()
        }
    }
}

//</editor-fold>
