/*
 * Shows a service type as a titled row of service images that scrolls sideways, and hides the
 * whole group when the type has no online services. createView must run before attach. It inflates
 * the binding and builds the layout manager and adapter, and attach reads both of these lateinit
 * fields. Each attach sets the title, installs the layout manager and adapter only when the
 * RecyclerView holds other instances, then passes on the current list and click handler. Instances
 * come only from D09Factory.
 */
package com.lanrelio.libs.android.serviceconverge.styles.imagerow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.StyleTitleListBinding
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory

/**
 * Style: D09
 */
class HorizontalListStyle private constructor(): ServiceConvergeStyle {
    /**
     * Holds the view binding. attach reads it only after createView has inflated it.
     */
    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(StyleTitleListBinding::inflateAttached)

    private lateinit var layoutManager: LinearLayoutManager

    private lateinit var adapter: ServiceImageAdapter

    private val bg = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding
        val groupAllViews = binding.group
        // An empty list hides the title and the list together through the group and returns early,
        // so the adapter keeps whatever items it had before.
        if (serviceType.onlineServices.isEmpty()) {
            groupAllViews.visibility = View.GONE
            return
        }

        groupAllViews.visibility = View.VISIBLE
        binding.styleTitleView.setTitle(serviceType.name)

        val currentLayoutManager = binding.recyclerView.layoutManager
        // Compared by reference, so binding the same view again leaves the RecyclerView's current
        // layout manager in place.
        if (currentLayoutManager != layoutManager) {
            binding.recyclerView.layoutManager = layoutManager
        }

        val currentAdapter = binding.recyclerView.adapter
        if (currentAdapter != adapter) {
            binding.recyclerView.adapter = adapter
        }
        adapter.setItems(serviceType.onlineServices)
        // Set again on every attach so that clicks reach the bridge from this call.
        adapter.listener = bridge::onServiceClick
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        // Built here rather than at construction because it takes viewDelegate.context, read after
        // viewDelegate.createView above. Horizontal and not reversed.
        layoutManager = LinearLayoutManager(viewDelegate.context, LinearLayoutManager.HORIZONTAL, false)
        adapter = ServiceImageAdapter(layoutInflater)

        // Resolves the background color resource against the context of the inflated view.
        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    override val background: ServiceConvergeStyle.Background.ColorBackground get() = bg

    /**
     * Factory: D09Factory
     */
    @Suppress("ClassName")
    object D09Factory : ServiceConvergeStyleFactory {
        override fun create() = HorizontalListStyle()
    }
}
