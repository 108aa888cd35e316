/*
 * Shows a service type's online services as a horizontal RecyclerView under a title view with an
 * action. createView inflates the layout and then builds the layout manager, the adapter and the
 * resolved background, all of which depend on the inflated context. attach then sets the title,
 * hides everything when there are no services, and otherwise fills the adapter. Calling attach
 * before createView fails on the uninitialized lateinit fields.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.deviceid.module.support.LibScStyleB05Binding
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory

class ListServiceStyle private constructor() : ServiceConvergeStyle {

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(LibScStyleB05Binding::inflate)
    /**
     * Assigned only in createView; reading these fields earlier throws.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: ImageAdapter
    private val bg = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding
        binding.stv.setTitle(serviceType.name)
        // The action click forwards the whole service type to bridge.addItem.
        binding.stv.setOnActionClickListener {
            bridge.addItem(serviceType)
        }

        // With an empty list, the method returns early and leaves the adapter's earlier items and
        // listener untouched.
        val shouldHidden = serviceType.onlineServices.isEmpty()
        if (shouldHidden) {
            binding.groupAllViews.isVisible = false
            return
        }
        binding.groupAllViews.isVisible = true

        // Assigns the layout manager and adapter only when the RecyclerView does not already hold
        // these instances, so repeated attach calls skip the reassignment.
        if (binding.rvList.layoutManager != layoutManager) {
            binding.rvList.layoutManager = layoutManager
        }
        if (binding.rvList.adapter != adapter) {
            binding.rvList.adapter = adapter
        }
        adapter.replaceItems(serviceType.onlineServices)
        // Replaced on every attach, so clicks always reach the most recent bridge.
        adapter.listener = {
            bridge.onServiceClick(it)
        }
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        // This must run first, because the layout manager and background need viewDelegate.context.
        viewDelegate.createView(layoutInflater = layoutInflater, parent = parent)
        layoutManager = LinearLayoutManager(
            viewDelegate.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        adapter = ImageAdapter(layoutInflater)
        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    /**
     * Always returns the same ColorBackground, whose resources createView resolves.
     */
    override val background: ServiceConvergeStyle.Background.ColorBackground get() {
        return bg
    }

    /**
     * Returns a new instance per call, because each style holds its own views and adapter.
     */
    object ListStyleFactory : ServiceConvergeStyleFactory {
        override fun create(): ListServiceStyle {
            return ListServiceStyle()
        }
    }
}
