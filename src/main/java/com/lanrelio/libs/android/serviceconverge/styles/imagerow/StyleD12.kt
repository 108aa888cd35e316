/*
 * Builds a section made of a title view and a horizontal RecyclerView of service cards backed by
 * ServiceCardAdapter, inflated through a ViewBindingDelegate with GroupedListBinding. createView
 * has to come first, since it inflates the layout and creates the layoutManager and adapter.
 * attach may then run again for each new ServiceType: an empty online list hides allViews,
 * otherwise the title, the action click and the cards are refreshed. Title action clicks call the
 * bridge's addItem, and card clicks call its onServiceClick.
 */
package com.lanrelio.libs.android.serviceconverge.styles.imagerow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.GroupedListBinding
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory

/**
 * 样式 D12：标题栏加横向滚动的服务卡片列表，没有服务时隐藏整组视图。
 * */
class StyleD12 private constructor() : ServiceConvergeStyle {
    /**
     * The constructor is private, so this factory is the only way to get an instance, and every
     * create call gives a fresh style.
     */
    object Factory : ServiceConvergeStyleFactory {
        override fun create(): StyleD12 = StyleD12()
    }
    /**
     * Holds the inflated GroupedListBinding, its root view and context once createView has run.
     */
    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(GroupedListBinding::inflate)
    /**
     * Colour background for the section, resolved in createView once a context exists.
     */
    override val background: ServiceConvergeStyle.Background.ColorBackground = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    /**
     * Both are assigned in createView; calling attach before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: ServiceCardAdapter
    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        layoutManager = LinearLayoutManager(viewDelegate.context, LinearLayoutManager.HORIZONTAL, false)
        adapter = ServiceCardAdapter(layoutInflater)

        background.resolveResources(viewDelegate.context)

        return viewDelegate.rootView;
    }

    /**
     * The title's action click hands the whole ServiceType to bridge.addItem.
     */
    private fun dispatchServiceClick(bridge: ItemListController, serviceType: ServiceType, view: View) {
        bridge.addItem(serviceType)
    }

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val viewBinding = viewDelegate.binding
        val services = serviceType.onlineServices
        // An empty service list hides the group and returns early; the next non-empty attach sets
        // it back to VISIBLE.
        if (services.isEmpty()) {
            viewBinding.allViews.visibility = View.GONE
            return
        }
        run {
            viewBinding.allViews.visibility = View.VISIBLE
            viewBinding.stv.setTitle(serviceType.name)
            viewBinding.stv.setOnActionClickListener {
                this@StyleD12.dispatchServiceClick(bridge, serviceType, it)
            }

            // Compared before assigning so repeated attach calls keep the existing layout manager
            // and adapter on the RecyclerView.
            if (viewBinding.rvList.layoutManager != layoutManager) {
                viewBinding.rvList.layoutManager = layoutManager
            }
            if (viewBinding.rvList.adapter != adapter) {
                viewBinding.rvList.adapter = adapter
            }
            adapter.setItems(services)
            // ServiceCardAdapter reads listener only when a card is clicked, so setting it after
            // setItems still covers the cards just bound, and each attach points it at the current
            // bridge.
            adapter.listener = bridge::onServiceClick
        }
    }
}
