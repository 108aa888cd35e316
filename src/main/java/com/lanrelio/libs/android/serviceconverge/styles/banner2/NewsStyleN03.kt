/*
 * Shows news items in a vertical RecyclerView with dividers, a title from the service type and a
 * more button. createView inflates the layout and creates the layout manager, adapter and divider
 * once. attach then wires them to the list and submits the bridge's items, so createView must run
 * first or the lateinit fields throw. attach may run again on the same view, which is why it
 * checks before reassigning and clears earlier decorations. Item taps go to bridge.addGroup.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import valnetor.android.util.view.setThrottledClickListener
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import valnetor.android.widget.recyclerview.ItemDivider

class NewsStyleN03 private constructor() : ServiceConvergeStyle {
    object NewsStyleN03Factory : ServiceConvergeStyleFactory {
        override fun create(): NewsStyleN03 {
            return NewsStyleN03()
        }

        override val flags: Int
            get() = 16
    }

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(StyleN03Inflater)
    private lateinit var adapter: NewsAdapter3
    private lateinit var divider: RecyclerView.ItemDecoration
    private lateinit var layoutManager: LinearLayoutManager

    override fun createView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): View {
        viewDelegate.createView(layoutInflater, parent)

        // layoutManager
        layoutManager = LinearLayoutManager(viewDelegate.context)

        // adapter
        adapter = NewsAdapter3(layoutInflater)

        // divider
        divider = ItemDivider.Builder(viewDelegate.context)
            .setSizeDp(0.8f)
            .setDividerColorRes(R.color.lib_sc_divider)
            .setInsetsDp(15f, 15f)
            .setLastDividerEnabled(false)
            .build()

        return viewDelegate.rootView
    }

    override fun attach(
        bridge: ItemListController,
        serviceType: ServiceType,
    ) {
        val viewBinding = viewDelegate.binding
        val items = bridge.items.orEmpty()
        // With no items the whole group is hidden and the list keeps whatever it showed before.
        if (items.isEmpty()) {
            viewBinding.visibilityGroup.visibility = View.GONE
            return
        }

        viewBinding.visibilityGroup.visibility = View.VISIBLE
        viewBinding.titleView.setTitle(serviceType.name)
        // The more button passes this style's serviceType to bridge.removeItem.
        viewBinding.moreNewsButton.setThrottledClickListener {
            bridge.removeItem(serviceType)
        }

        // rvNews
        viewBinding.newsList.run {
            // Setting the same adapter again would make RecyclerView drop and rebind all its
            // views, so the manager and adapter are assigned only when they differ.
            if (this.layoutManager != this@NewsStyleN03.layoutManager) {
                this.layoutManager = this@NewsStyleN03.layoutManager
            }
            if (this.adapter != this@NewsStyleN03.adapter) {
                this.adapter = this@NewsStyleN03.adapter
            }

            // Drop decorations left from an earlier attach before adding the divider again
            repeat(itemDecorationCount) {
                // itemDecorationCount is read once, and index 0 is removed each time because the
                // rest shift down. Two decorations mean two removals of index 0.
                removeItemDecorationAt(0)
            }
            addItemDecoration(divider)

            // Layout is unsuppressed so the setup and the data submitted below can reach the list.
            // Right after the submit, layout and scrolling are suppressed again until the next
            // attach lifts it.
            suppressLayout(false)
        }
        adapter.itemClickListener = bridge::addGroup
        adapter.submitNews(items)
        viewBinding.newsList.suppressLayout(true)
    }
}
