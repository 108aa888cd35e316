/*
 * Shows a titled list of news items from bridge.items in a RecyclerView with an inset divider.
 * createView builds the layout manager, the adapter and the divider once. attach must follow it,
 * because it reads these lateinit fields and the delegate's binding. Each attach hides the group
 * when there is no data. Otherwise it reuses the same instances, swaps in a fresh divider setup,
 * routes item clicks to bridge.addGroup and submits the data.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import valnetor.android.util.view.setThrottledClickListener
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.databinding.LibScStyleN05Binding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import valnetor.android.widget.recyclerview.ItemDivider

class NewsStyle private constructor() : ServiceConvergeStyle {

    /**
     * These are assigned in createView, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: NewsAdapterN04
    private lateinit var divider: RecyclerView.ItemDecoration

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(LibScStyleN05Binding::inflate)

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)

        layoutManager = LinearLayoutManager(viewDelegate.context)

        adapter = NewsAdapterN04(layoutInflater)

        // The divider is 0.8dp thick with 15dp insets on both sides, and none is drawn after the
        // last item.
        divider = ItemDivider.Builder(viewDelegate.context)
            .setSizeDp(0.8f)
            .setDividerColorRes(R.color.lib_sc_divider)
            .setInsetsDp(15f, 15f)
            .setLastDividerEnabled(false)
            .build()

        return viewDelegate.rootView
    }

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {

        val binding = viewDelegate.binding
        // Null items are treated as empty, which hides the whole group.
        val data = bridge.items ?: emptyList()

        // Returning early leaves the title, the listeners and the list as the last non-empty
        // attach set them.
        if (data.isEmpty()) {
            binding.groupVisibility.isVisible = false
            return
        }

        binding.groupVisibility.isVisible = true
        binding.stv.setTitle(serviceType.name)
        binding.btnMoreNews.setThrottledClickListener {
            bridge.removeItem(serviceType)
        }

        // The instance is reassigned only when the RecyclerView holds a different one, so repeated
        // attach calls keep the current one.
        if (binding.rvNews.layoutManager != layoutManager) {
            binding.rvNews.layoutManager = layoutManager
        }

        if (binding.rvNews.adapter != adapter) {
            binding.rvNews.adapter = adapter
        }

        // Drop the existing decorations before adding the divider again
        binding.rvNews.run {
            // The count is read once, and index 0 is removed each time because the remaining
            // decorations shift down. For example, a count of 2 removes index 0 twice and leaves
            // none, so only the divider remains after each attach.
            val count = this.itemDecorationCount
            var i = 0
            while (i < count) {
                this.removeItemDecorationAt(0)
                i++
            }
        }
        binding.rvNews.addItemDecoration(divider)

        // Hold layout passes while the adapter data is replaced
        binding.rvNews.suppressLayout(false)

        // The click target is set before the data is submitted, so the new rows use
        // bridge.addGroup.
        adapter.itemClickListener = bridge::addGroup
        adapter.submitNews(data)

        binding.rvNews.suppressLayout(true)

    }

    /**
     * Each create call returns a new NewsStyle, and flags is fixed at 16.
     */
    object NewsStyleFactory : ServiceConvergeStyleFactory {
        override val flags: Int
            get() = 16

        override fun create(): NewsStyle {
            return NewsStyle()
        }
    }

}
