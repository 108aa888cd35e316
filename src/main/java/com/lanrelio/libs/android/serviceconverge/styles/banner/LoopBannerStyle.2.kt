package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.alipay.deviceid.module.support.c11
import com.alipay.deviceid.module.support.oi2
import com.alipay.deviceid.module.support.vi2
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory

/**
 * Instances are made only through Factory. Each instance holds one view, so createView must run
 * before attach.
 */
class LoopBannerStyle private constructor() : ServiceConvergeStyle {

    private val viewDelegate =
        ServiceConvergeStyle.ViewBindingDelegate<c11> { inflater, group, attachToParent ->
            c11.d(inflater, group, attachToParent)
        }
    override val background =
        ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    private lateinit var layoutManager: GridLayoutManager
    private lateinit var adapter: ServiceIconAdapter

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        // Three columns, so the six-icon cap in ServiceIconAdapter fills at most two rows.
        layoutManager = GridLayoutManager(viewDelegate.bounds, 3)
        adapter = ServiceIconAdapter(layoutInflater)
        background.resolveResources(viewDelegate.bounds)
        return viewDelegate.rootView
    }

    override fun attach(bridge: oi2, serviceType: vi2) {
        val binding = viewDelegate.binding
        binding.d.title = serviceType.b
        binding.d.setOnActionClickListener {
            bridge.b(serviceType)
        }
        val services = serviceType.g
        // An empty list hides the whole section and leaves the adapter and click handler from any
        // earlier attach unchanged.
        if (services.isEmpty()) {
            binding.b.visibility = View.GONE
            return
        }
        binding.b.visibility = View.VISIBLE
        // Only reassign when different, so repeated attach calls do not reset the RecyclerView.
        if (binding.c.layoutManager != layoutManager) {
            binding.c.layoutManager = layoutManager
        }
        if (binding.c.adapter != adapter) {
            binding.c.adapter = adapter
        }
        // Layout is unsuppressed only while the items change, so the update can request a layout.
        // Afterwards layout and scroll calls are suppressed again.
        binding.c.suppressLayout(false)
        adapter.setItems(services)
        // Replaced on every attach, so clicks reach only the latest bridge.
        adapter.onItemClick = {
            bridge.k(it)
        }
        binding.c.suppressLayout(true)
    }

    object Factory : ServiceConvergeStyleFactory {

        override fun create(): LoopBannerStyle {
            return LoopBannerStyle()
        }
    }
}
