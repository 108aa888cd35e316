/*
 * Shows a service type as a titled card whose RecyclerView lists the type's online services
 * through a ServiceItemAdapter. createView inflates the layout and creates the adapter, so it must
 * run before attach, which reads the lateinit adapter. attach fills in the title and description,
 * installs the adapter on the recycler, replaces its items and routes item taps to the bridge.
 * Tapping the count text asks the bridge to add the whole service type.
 */
package com.lanrelio.libs.android.serviceconverge.styles.cards2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.alipay.deviceid.module.support.StyleE02Binding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle.Background
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle.ViewBindingDelegate
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory

/**
 *  网格样式 展示
 */
class GridServiceStyle private constructor() : ServiceConvergeStyle {

    private lateinit var layoutManager: GridLayoutManager
    /**
     * Created in createView; this one adapter is reused by every later attach call on the same
     * style instance.
     */
    private lateinit var adapter: ServiceItemAdapter
    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(StyleE02Binding::inflate)

    override val background: ServiceConvergeStyle.Background.ColorBackground = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    override fun onBind(bridge: ItemListController) {
        super.onBind(bridge)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCountClick(bridge: ItemListController, serviceType: ServiceType, countView: View) {
        bridge.addItem(serviceType)
    }

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val viewBinding = viewDelegate.binding
        viewBinding.titleView.setTitle(serviceType.name)
        viewBinding.countText.text = serviceType.description
        viewBinding.countText.setOnClickListener { v: View -> onCountClick(bridge, serviceType, v) }
        // Comparing first means the same adapter is not set again on each attach, since setting an
        // adapter makes the RecyclerView drop and rebuild its item views.
        if (viewBinding.recycler.adapter != adapter) {
            viewBinding.recycler.adapter = adapter
        }
        adapter.setItems(serviceType.onlineServices)
        // The adapter reads this listener only when a row is tapped, so setting it after setItems
        // still reaches the newly bound rows.
        adapter.itemClickListener = bridge::onServiceClick
    }

    override fun onUnbind(bridge: ItemListController) {
        super.onUnbind(bridge)
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        layoutManager = GridLayoutManager(viewDelegate.context, 4)
        adapter = ServiceItemAdapter(layoutInflater)
        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    override fun onDestroy(bridge: ItemListController) {
        super.onDestroy(bridge)
    }

    object GridServiceStyleFactory : ServiceConvergeStyleFactory {

        /**
         * Each call returns a new instance, so every card gets its own view delegate, layout
         * manager and adapter.
         */
        override fun create(): GridServiceStyle {
            return GridServiceStyle()
        }
    }
}
