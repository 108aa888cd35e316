/*
 * Shows a service type as a titled, horizontally scrolling list of its online services, or hides
 * the whole group when there is at most one. createView inflates the layout and creates the layout
 * manager and adapter that attach later installs. attach fills the title and routes the action
 * button to the controller's addItem. It then passes the list and onServiceClick to the adapter.
 */
package com.lanrelio.libs.android.serviceconverge.styles.imagerow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.LibScStyleD07Binding
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory

class HorizontalServiceStyle private constructor() : ServiceConvergeStyle {
    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(LibScStyleD07Binding::inflate)

    override val background = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    /**
     * Both are lateinit and set only in createView, so calling attach first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: ServiceAdapter

    /**
     * The clicked view is not used, and the action only passes the service type to addItem.
     */
    private fun onActionClick(bridge: ItemListController, serviceType: ServiceType, ignoredView: View) {
        bridge.addItem(serviceType)
    }

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding
        val list = serviceType.onlineServices
        // A single service is not shown as a horizontal list
        if (list.size <= 1) {
            binding.groupAllViews.isGone = true
            return
        }

        binding.groupAllViews.isVisible = true

        binding.stv.setTitle(serviceType.name)
        binding.stv.setOnActionClickListener { view -> onActionClick(bridge, serviceType, view) }
        if (binding.rvList.layoutManager != this.layoutManager) binding.rvList.layoutManager = this.layoutManager
        // These checks keep a rebind from assigning the adapter again, which would make the
        // RecyclerView discard and rebind its views.
        if (binding.rvList.adapter != this.adapter) binding.rvList.adapter = this.adapter
        this.adapter.setServices(list)
        this.adapter.clickListener = bridge::onServiceClick
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)

        this.layoutManager = LinearLayoutManager(viewDelegate.context, RecyclerView.HORIZONTAL, false)
        this.adapter = ServiceAdapter(layoutInflater)

        this.background.resolveResources(viewDelegate.context)

        return viewDelegate.rootView
    }

    object Factory : ServiceConvergeStyleFactory {
        override fun create(): HorizontalServiceStyle {
            return HorizontalServiceStyle()
        }
    }
}
