/*
 * Shows a service type's online services as a four-column icon grid inside a ServicesBinding view.
 * createView must run before attach, because it inflates the view and builds the layout manager
 * and adapter that attach uses. attach puts that manager and adapter on the recycler, sends item
 * clicks to the bridge and loads new data. Layout is allowed only while the data is replaced, then
 * frozen again. Instances come only from GridStyleFactory, since the constructor is private.
 */
package com.lanrelio.libs.android.serviceconverge.styles.grid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.alipay.deviceid.module.support.ServicesBinding
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.lanrelio.libs.android.serviceconverge.view.AlphaOutlines

/**
 * 单行图标网格
 */
class GridServiceStyle3 private constructor() : ServiceConvergeStyle {

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(ServicesBinding::inflate)

    override val background = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style, ServiceConvergeStyle.Background.Bounds.MARGINS)


    /**
     * Assigned in createView; reading these before createView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var layoutManager: GridLayoutManager
    private lateinit var adapter: IconGridAdapter

    override fun createView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): View {
        viewDelegate.createView(layoutInflater, parent)
        // Four spans match IconGridAdapter.setData, which keeps at most four items, so the items
        // fit on one row.
        layoutManager = GridLayoutManager(viewDelegate.context, 4)
        adapter = IconGridAdapter(layoutInflater)
        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val datas = serviceType.onlineServices

        viewDelegate.binding.apply {
            // Assigned only when the recycler holds a different instance, so repeated attach calls
            // leave an already installed manager and adapter in place.
            if (servicesRecycler.layoutManager != this@GridServiceStyle3.layoutManager) {
                servicesRecycler.layoutManager = this@GridServiceStyle3.layoutManager
            }
            if (servicesRecycler.adapter != this@GridServiceStyle3.adapter) {
                servicesRecycler.adapter = this@GridServiceStyle3.adapter
            }
            paddingView.outlineProvider = AlphaOutlines.defaultOutlineProvider
            this@GridServiceStyle3.adapter.clickListener = bridge::onServiceClick
            // 仅在更新数据时允许列表重新布局
            servicesRecycler.suppressLayout(false)
            this@GridServiceStyle3.adapter.setData(datas)
            // Suppression is turned back on right after setData, so the grid stays frozen until
            // the next attach.
            servicesRecycler.suppressLayout(true)
        }

    }

    /**
     * 样式工厂
     */
    object GridStyleFactory : ServiceConvergeStyleFactory {
        /**
         * Each call returns a new instance with its own view delegate and adapter.
         */
        override fun create() = GridServiceStyle3()
    }

}
