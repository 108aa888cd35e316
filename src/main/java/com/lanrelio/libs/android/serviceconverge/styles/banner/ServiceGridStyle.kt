/*
 * Shows a titled section whose services sit in a RecyclerView, using a GridLayoutManager and a
 * ServiceItemAdapter2. createView inflates StyleB14Binding, builds both of these and resolves the
 * background colour. attach then sets the title, hides the section when there are no services, and
 * otherwise passes the list to the adapter. Tapping an item calls bridge.onServiceClick, and the
 * title action calls bridge.addItem with the whole serviceType.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.alipay.deviceid.module.support.StyleB14Binding
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory

/**
 * Shows at most four items of serviceType.onlineServices in a two-column grid. createView must run before
 * attach, because adapter and layoutManager are created there.
 */
internal class ServiceGridStyle private constructor() : ServiceConvergeStyle {
    /**
     * createView inflates StyleB14Binding through this delegate, and attach later reads it back
     * through viewDelegate.binding.
     */
    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(StyleB14Binding::inflate)

    private lateinit var adapter: ServiceItemAdapter2
    /**
     * Resolved against the inflated view's context inside createView.
     */
    override val background = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)


    override fun onBind(bridge: ItemListController) {
        super.onBind(bridge)
    }

    override fun onUnbind(bridge: ItemListController) {
        super.onUnbind(bridge)
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        // With a span count of 2, the four items the adapter keeps at most fill two rows of two.
        layoutManager = GridLayoutManager(viewDelegate.context, 2)
        adapter = ServiceItemAdapter2(layoutInflater)

        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    override fun onDestroy(bridge: ItemListController) {
        super.onDestroy(bridge)
    }

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding
        // The title and its action listener are set before the empty check, so they are updated
        // even when allViewsGroup is hidden.
        binding.styleTitleView.setTitle(serviceType.name)
        binding.styleTitleView.setOnActionClickListener { view -> onTitleActionClick(bridge, serviceType, view) }
        val itemList = serviceType.onlineServices
        if (itemList.isEmpty()) {
            // The adapter keeps the items from any earlier attach; only the group is hidden.
            binding.allViewsGroup.visibility = View.GONE
            return
        }
        binding.allViewsGroup.visibility = View.VISIBLE
        // The manager is assigned only when it differs, so a re-attach to the same view does not
        // reset the RecyclerView.
        if (binding.listView.layoutManager != layoutManager) {
            binding.listView.layoutManager = layoutManager
        }
        if (binding.listView.adapter != adapter) {
            binding.listView.adapter = adapter
        }
        // Layout is allowed again while the items are replaced, then suppressed again once the
        // grid has its new items.
        binding.listView.suppressLayout(false)
        adapter.replaceItems(itemList)
        // Set on every attach so that taps reach the latest bridge; the adapter reads this
        // listener when a tap happens, not when it binds.
        adapter.listener = { bridge.onServiceClick(it) }
        binding.listView.suppressLayout(true)
    }

    private lateinit var layoutManager: GridLayoutManager

    /**
     * view is not used; the action adds the whole serviceType through bridge.addItem.
     */
    private fun onTitleActionClick(
        bridge: ItemListController,
        serviceType: ServiceType,
        view: View
    ) {
        bridge.addItem(serviceType)
    }


    object GridStyleFactory : ServiceConvergeStyleFactory {
        override fun create(): ServiceGridStyle {
            return ServiceGridStyle()
        }
    }


}
