/*
 * Shows a type's online services in a recycler list with a transparent 16dp gap on items from
 * index four onward. createView must run first: it builds the binding, the adapter and the divider
 * that attach uses. Each attach re-installs the adapter if needed, replaces all item decorations
 * with the single divider, and pushes the new services and the click target. An empty service list
 * leaves the previous contents on screen.
 */
package com.lanrelio.libs.android.serviceconverge.styles.grid

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.alipay.deviceid.module.support.RecyclerListBinding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import valnetor.android.widget.recyclerview.ItemDivider

class ListStyle private constructor() : ServiceConvergeStyle {

    private lateinit var adapter: MutableServiceAdapter
    private lateinit var itemDivider: ItemDivider

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(RecyclerListBinding::inflateInto)

    override val background: ServiceConvergeStyle.Background.ColorBackground =
        ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    override fun attach(
        bridge: ItemListController,
        serviceType: ServiceType,
    ) {
        val binding = viewDelegate.binding

        val services = serviceType.onlineServices

        if (services.isEmpty()) {
            // 数据为空时，不更新视图，将旧 icon 以及标签的展示
            return
        }

        // Sets the adapter only when it differs, so repeated attaches do not reset the list's
        // adapter.
        if (binding.list.adapter != adapter) {
            binding.list.adapter = adapter
        }

        // Removing index 0 once per existing decoration clears them all, since each removal shifts
        // the rest down; the divider is then added once, so repeated attaches never stack gaps.
        for (i in 0 until binding.list.itemDecorationCount) {
            binding.list.removeItemDecorationAt(0)
        }
        binding.list.addItemDecoration(itemDivider)
        adapter.setItems(services)
        // The click target is replaced on each attach, so clicks go to the latest bridge.
        adapter.onServiceClick = bridge::onServiceClick
    }

    override fun createView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): View {
        viewDelegate.createView(layoutInflater, parent)
        adapter = MutableServiceAdapter(layoutInflater)

        // The gap is transparent, so it only adds 16dp of space; isOverColumnCount limits it to
        // items at index 4 and above.
        itemDivider =
            ItemDivider.Builder(viewDelegate.context)
                .setOrientation(RecyclerView.VERTICAL)
                .setSizeDp(16f)
                .setDividerColor(Color.TRANSPARENT)
                .setDrawTo(true, false)
                .setDividerEnabledCallback(::isOverColumnCount)
                .build()

        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    /**
     * Same rule as in BannerStyle: false for indices 0 to 3 and true from 4 on.
     */
    private fun isOverColumnCount(i: Int): Boolean {
        return i / 4 != 0
    }

    object ListStyleFactory : ServiceConvergeStyleFactory {
        override fun create(): ListStyle {
            return ListStyle()
        }
    }
}
