/*
 * Shows a service type as a titled list that scrolls horizontally inside a StyleCd1Binding view.
 * createView inflates the view through the delegate, builds a horizontal LinearLayoutManager and
 * an ImageListAdapter, and resolves the background colour. attach relies on those lateinit fields,
 * so createView must run first. attach sets the title, sends the title's action click to
 * bridge.addItem, installs the manager and adapter, then gives the adapter the online services and
 * the bridge's click handler. Instances come only from LinearStyleFactory.
 */
package com.lanrelio.libs.android.serviceconverge.styles.grid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.alipay.deviceid.module.support.StyleCd1Binding
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory

/**
 * 图片标题列表
 */
class LinearServiceStyle private constructor() : ServiceConvergeStyle {

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(StyleCd1Binding::inflateWithParent)

    /**
     * No bounds argument is passed, so the constructor's default applies, unlike the MARGINS
     * bounds used by GridServiceStyle3.
     */
    override val background = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    override fun createView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): View {
        viewDelegate.createView(layoutInflater, parent)

        // The list is horizontal and not reversed, so the first item sits at the start edge.
        this.layoutManager = LinearLayoutManager(viewDelegate.context, RecyclerView.HORIZONTAL, false)

        this.adapter = ImageListAdapter(layoutInflater)

        // 获取Resources
        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    /**
     * Assigned in createView; calling attach before createView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: ImageListAdapter

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        viewDelegate.binding.apply {
            styleTitleView.apply {
                setTitle(serviceType.name)
                setOnActionClickListener {
                    // Passes the whole serviceType, not one service, to the bridge.
                    bridge.addItem(serviceType)
                }
            }

            // Assigned only when they differ, so attaching the same style again leaves the
            // recycler's manager and adapter unchanged.
            if (recyclerView.layoutManager != this@LinearServiceStyle.layoutManager) {
                recyclerView.layoutManager = this@LinearServiceStyle.layoutManager
            }
            if (recyclerView.adapter != this@LinearServiceStyle.adapter) {
                recyclerView.adapter = this@LinearServiceStyle.adapter
            }

            // Unlike the grid style, layout is not suppressed around this data update.
            this@LinearServiceStyle.adapter.setItems(serviceType.onlineServices)
            this@LinearServiceStyle.adapter.clickListener = bridge::onServiceClick
        }
    }

    /**
     * 样式工厂
     */
    object LinearStyleFactory : ServiceConvergeStyleFactory {
        /**
         * Each call builds a separate instance with its own delegate, manager and adapter.
         */
        override fun create() = LinearServiceStyle()
    }

}
