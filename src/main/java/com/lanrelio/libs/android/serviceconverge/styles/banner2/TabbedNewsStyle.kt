/*
 * Builds a titled news block with one tab per category and a list below it that shows the selected
 * category's news through NewsAdapter2. Each attach call rebuilds the tabs from the controller's
 * grouped items and gives each tab an action that loads its category into the adapter. It then
 * selects a tab so that its action fills the list. selectedTabIndex carries the choice across
 * attach calls, so a refresh returns to the same tab when it still exists. createView must run
 * before attach, because it creates the layout manager, adapter and divider; an empty grouping
 * hides the whole block.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner2

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.TabsStyleBinding
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory

import valnetor.android.widget.recyclerview.ItemDivider
import valnetor.android.widget.tablayout.SelectedTabTextStyler
import valnetor.android.widget.tablayout.TabLayout

internal class TabbedNewsStyle private constructor() : ServiceConvergeStyle {

    object TabbedNewsStyleFactory : ServiceConvergeStyleFactory {
        override fun create(): TabbedNewsStyle {
            return TabbedNewsStyle()
        }

        override val flags: Int get() = 16
    }

    private val viewDelegate =
        ServiceConvergeStyle.ViewBindingDelegate<TabsStyleBinding>(TabsStyleBinding::inflate)
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var itemDivider: ItemDivider
    private lateinit var adapter: NewsAdapter2
    /**
     * Index of the last selected tab; createView resets it to 0 and attach clamps it.
     */
    private var selectedTabIndex = 0

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding
        val groupedNewsList = bridge.groupedItems.orEmpty()
        if (groupedNewsList.isEmpty()) {
            binding.groupAllViews.isGone = true
            return
        }

        binding.groupAllViews.isVisible = true

        with(binding.stv) {
            setTitle(serviceType.name)
            setOnActionClickListener {
                bridge.deselectItem(serviceType)
            }
        }
        if (binding.rvList.layoutManager != layoutManager) {
            binding.rvList.layoutManager = layoutManager
        }
        if (binding.rvList.adapter != adapter) {
            binding.rvList.adapter = adapter
        }
        for (i in binding.rvList.itemDecorationCount - 1 downTo 0) {
            binding.rvList.removeItemDecorationAt(0)
        }
        binding.rvList.addItemDecoration(itemDivider)

        // Styles the selected tab's text bold, at the title size given by the dimension resource.
        val tabStyler = SelectedTabTextStyler(
            binding.tabs,
            valnetor.android.serviceconverge.widget.styletitleview.R.dimen.styletitleview_title_size,
            Typeface.BOLD
        )
        // Tabs and listeners are cleared first, so a repeated attach neither duplicates tabs nor
        // registers the same listeners again.
        binding.tabs.removeAllTabs()
        binding.tabs.clearOnTabSelectedListeners()
        binding.tabs.addOnTabSelectedListener(tabStyler)
        // Registered after the styler, this listener records the position and runs the action
        // stored on the tab.
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectedTabIndex = tab.position
                (tab.onTabSelectedAction as? () -> Unit)?.invoke()
            }
        })
        // Each tab carries the action that fills the list with its own news.
        for ((category, newsList) in groupedNewsList) {
            // Passing false adds the tab without selecting it, so no list update runs while tabs
            // are still being built.
            binding.tabs.addTab(
                binding.tabs.newTab().setText(category.title).setOnTabSelectedAction {
                    binding.rvList.suppressLayout(false)
                    // Each run replaces the list with at most three items of this category.
                    adapter.setItems(newsList)
                    adapter.onItemClick = bridge::addGroup
                    binding.rvList.suppressLayout(true)
                }, false
            )
        }
        // If the previously chosen index no longer fits, for example 3 when only two categories
        // remain, it falls back to the first tab.
        if (selectedTabIndex !in 0 until binding.tabs.tabCount) {
            selectedTabIndex = 0
        }
        binding.tabs.getTabAt(selectedTabIndex)?.select()
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        layoutManager = LinearLayoutManager(viewDelegate.context)
        adapter = NewsAdapter2(layoutInflater)
        itemDivider = ItemDivider.Builder(viewDelegate.context)
            .setOrientation(RecyclerView.VERTICAL)
            .setSizeDp(0.8f)
            .setDividerColorRes(R.color.lib_sc_divider)
            .setInsetsDp(15f, 15f)
            .setLastDividerEnabled(false)
            .build()

        selectedTabIndex = 0

        background.resolveResources(viewDelegate.context)

        return viewDelegate.rootView
    }

    override val background: ServiceConvergeStyle.Background.ColorBackground =
        ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

}
