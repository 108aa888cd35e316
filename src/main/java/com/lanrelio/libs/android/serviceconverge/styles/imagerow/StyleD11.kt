/*
 * Builds a section made of a title view and a horizontal RecyclerView of a ServiceType's online
 * services, inflated through a ViewBindingDelegate. createView must run first: it inflates the
 * layout and creates the layoutManager and adapter that every later attach reuses. attach may run
 * many times with new data: with no online services it hides the whole group, otherwise it shows
 * the group and refreshes the title, the action click and the list items. Title action clicks go
 * to the bridge's addItem, and item clicks go to its onServiceClick.
 */
package com.lanrelio.libs.android.serviceconverge.styles.imagerow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.deviceid.module.x.StyleD11Binding
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory

/**
 * 样式 D11：标题栏加横向滚动的服务列表，没有服务时隐藏整组视图。
 * */
class StyleD11 private constructor() : ServiceConvergeStyle {
    /**
     * The constructor is private, so instances come only from here, and each create call returns a
     * new style with no view yet.
     */
    object Factory : ServiceConvergeStyleFactory {
        override fun create(): StyleD11 = StyleD11()
    }

    /**
     * Holds the inflated StyleD11Binding, its root view and context after createView.
     */
    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(StyleD11Binding::inflate)


    /**
     * Colour background for this section; its resources are resolved against the view's context in
     * createView.
     */
    override val background: ServiceConvergeStyle.Background.ColorBackground = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    /**
     * Both are set only in createView; calling attach before createView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: ServiceAdapter2

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        layoutManager = LinearLayoutManager(viewDelegate.context, LinearLayoutManager.HORIZONTAL, false)
        adapter = ServiceAdapter2(layoutInflater)

        // Resolved here, once the delegate has a context, because the background needs one.
        background.resolveResources(viewDelegate.context)

        return viewDelegate.rootView
    }

    /**
     * Handles the title's action click by passing the whole ServiceType to bridge.addItem.
     */
    private fun dispatchServiceClick(bridge: ItemListController, serviceType: ServiceType, view: View) {
        bridge.addItem(serviceType)
    }

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val viewBinding = viewDelegate.binding
        val services = serviceType.onlineServices
        // With no online services the group is hidden and nothing else is touched, so a later
        // non-empty attach has to make it visible again.
        if (services.isEmpty()) {
            viewBinding.groupAllViews.visibility = View.GONE
            return
        }
        run {
            viewBinding.groupAllViews.visibility = View.VISIBLE
            viewBinding.styleTitleView.setTitle(serviceType.name)
            viewBinding.styleTitleView.setOnActionClickListener {
                this@StyleD11.dispatchServiceClick(bridge, serviceType, it)
            }

            // The checks make repeated attach calls keep the RecyclerView's current layout manager
            // and adapter, so only the data changes.
            if (viewBinding.rvList.layoutManager != layoutManager) {
                viewBinding.rvList.layoutManager = layoutManager
            }
            if (viewBinding.rvList.adapter != adapter) {
                viewBinding.rvList.adapter = adapter
            }
            adapter.setItems(services)
            // Reassigned on every attach, so item clicks go to the bridge from the latest call.
            adapter.itemClickListener = bridge::onServiceClick
        }
    }
}
