/*
 * Shows one service type as a titled header above a horizontal row of service icons. createView
 * must run before attach, because attach reads the binding, and its non-empty branch reads the
 * lateinit layoutManager and adapter that createView builds. attach sets the title and routes the
 * header action to the bridge. It hides the whole group when the type has no online services;
 * otherwise it installs the list setup, replaces the items and sends icon clicks to the bridge
 * through ServiceClickFunction.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.databinding.LibScStyleB04Binding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory

/**
 * 横向单列表
 */
class HorizontalServiceStyle private constructor()
    : ServiceConvergeStyle {

    /**
     * Colour resource for the background, resolved against the inflated view's context in
     * createView.
     */
    override val background: ServiceConvergeStyle.Background.ColorBackground
        = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    /**
     * Inflates LibScStyleB04Binding; binding, context and rootView are read from it only after
     * createView.
     */
    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(LibScStyleB04Binding::inflate)
    /**
     * Both lateinit fields are set in createView, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: ServiceIconAdapter

    /**
     * The header action adds the whole service type to the bridge, not a single service.
     */
    private fun handleActionClick(bridge: ItemListController, serviceType: ServiceType, view: View) {
        bridge.addItem(serviceType);
    }

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding
        binding.stv.setTitle(serviceType.name)
        binding.stv.setOnActionClickListener{handleActionClick(bridge, serviceType, it)}
        val services = serviceType.onlineServices
        val groupAllViews = binding.groupAllViews
        if (services.isEmpty()) {
            groupAllViews.visibility = View.GONE
        } else {
            groupAllViews.visibility = View.VISIBLE
            // The comparisons keep the existing layout manager and adapter on repeated attach
            // calls instead of setting them again.
            if (binding.rvList.layoutManager != layoutManager) {
                binding.rvList.layoutManager = layoutManager
            }
            if(binding.rvList.adapter != adapter) {
                binding.rvList.adapter = adapter
            }
            // setItems copies the list and redraws every row, and the click handler is replaced on
            // each attach so clicks reach the latest bridge.
            adapter.setItems(services)
            adapter.onItemClick = ServiceClickFunction(bridge)
        }
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        // Built after viewDelegate.createView, since it takes viewDelegate.context, which is read
        // from the created view.
        layoutManager = LinearLayoutManager(viewDelegate.context, RecyclerView.HORIZONTAL, false)
        adapter = ServiceIconAdapter(layoutInflater)
        background.resolveResources(viewDelegate.context)

        return viewDelegate.rootView
    }

    /**
     * The constructor is private, so instances come only from this factory, a new one per create
     * call.
     */
    object Factory : ServiceConvergeStyleFactory {
        override fun create(): HorizontalServiceStyle {
            return HorizontalServiceStyle()
        }
    }
}
