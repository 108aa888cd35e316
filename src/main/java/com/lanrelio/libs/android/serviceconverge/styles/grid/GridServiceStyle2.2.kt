package com.lanrelio.libs.android.serviceconverge.styles.grid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.databinding.LibScStyleCx1Binding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory

/**
 * Built only through GridStyleFactory. createView must run before attach, since it sets the
 * adapter and layout manager that attach reads.
 */
class GridServiceStyle2 private constructor() : ServiceConvergeStyle {

    private lateinit var adapter: ServiceListAdapter
    private lateinit var layoutManager: GridLayoutManager

    private val viewDelegate = ViewBindingDelegate(LibScStyleCx1Binding::inflate)
    private val background = Background.ColorBackground(R.color.lib_sc_bg_style)

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val vb = viewDelegate.binding.apply {
            headerView.setImageTitle(serviceType.imageTitle)
            headerView.setOnActionClickListener {
                bridge.addItem(serviceType)
            }
        }

        val list = serviceType.serviceList
        // These are assigned only when they differ, so repeated attach calls on the same view keep
        // the existing list instead of resetting it.
        if (vb.recyclerView.layoutManager != layoutManager) {
            vb.recyclerView.layoutManager = layoutManager
        }
        if (vb.recyclerView.adapter != adapter) {
            vb.recyclerView.adapter = adapter
        }
        adapter.clickListener = bridge::onServiceClick
        vb.recyclerView.apply {
            // Layout is unsuppressed only while the data changes, then frozen again, which also
            // stops the grid from scrolling.
            suppressLayout(false)
            this@GridServiceStyle2.adapter.setData(list)
            suppressLayout(true)
        }
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        // Four columns per row.
        layoutManager = GridLayoutManager(viewDelegate.bounds, 4)
        adapter = ServiceListAdapter(layoutInflater)
        getBackground().resolveResources(viewDelegate.bounds)
        return viewDelegate.rootView
    }

    override fun getBackground() = background

    object GridStyleFactory : ServiceConvergeStyleFactory {
        override fun create() = GridServiceStyle2()
    }
}
