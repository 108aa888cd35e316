package com.lanrelio.libs.android.serviceconverge.styles.imagerow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.deviceid.module.support.n31
import com.alipay.deviceid.module.support.oi2
import com.alipay.deviceid.module.support.vi2
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory

/**
 * 样式 D11：标题栏加横向滚动的服务列表，没有服务时隐藏整组视图。
 * */
class StyleD11 private constructor() : ServiceConvergeStyle {
    object Factory : ServiceConvergeStyleFactory {
        override fun create(): StyleD11 = StyleD11()
    }

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(n31::d)


    override val background: ServiceConvergeStyle.Background.ColorBackground = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: ServiceAdapter2

    /**
     * Must run before attach, which reads the lateinit layout manager and adapter created here.
     */
    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        layoutManager = LinearLayoutManager(viewDelegate.bounds, LinearLayoutManager.HORIZONTAL, false)
        adapter = ServiceAdapter2(layoutInflater)

        background.resolveResources(viewDelegate.bounds)

        return viewDelegate.rootView
    }

    private fun dispatchServiceClick(bridge: oi2, serviceType: vi2, view: View) {
        bridge.b(serviceType)
    }

    override fun attach(bridge: oi2, serviceType: vi2) {
        val viewBinding = viewDelegate.binding
        val services = serviceType.g
        // An empty list hides the whole group and returns early, so the previous title, listener
        // and items stay in place. The next non-empty attach makes the group visible again.
        if (services.isEmpty()) {
            viewBinding.b.visibility = View.GONE
            return
        }
        run {
            viewBinding.b.visibility = View.VISIBLE
            viewBinding.d.setTitle(serviceType.b)
            viewBinding.d.setOnActionClickListener {
                // The action click passes the whole service type to the bridge, not a single
                // service.
                this@StyleD11.dispatchServiceClick(bridge, serviceType, it)
            }

            // Both are reassigned only when they differ, so repeated attach calls do not reset the
            // list or its scroll position.
            if (viewBinding.c.layoutManager != layoutManager) {
                viewBinding.c.layoutManager = layoutManager
            }
            if (viewBinding.c.adapter != adapter) {
                viewBinding.c.adapter = adapter
            }
            // Items and the click listener are replaced on every attach.
            adapter.setItems(services)
            adapter.setItemClickListener(bridge::k)
        }
    }
}
