/*
 * Shows the first four service entries in one list and places the rest in a second list that the
 * user expands from a "more" button. attach picks the data by login state, fills both adapters,
 * and wires the button. While collapsed, the button pops up an ActionPopupDialog at its screen
 * position; the dialog's store action expands the second list and its edit action asks the
 * controller to add an item. While expanded, the button collapses the list. moreExpanded carries
 * this state between attach calls and between the button and dialog handlers.
 */
package com.lanrelio.libs.android.serviceconverge.styles.grid

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.MoreListBinding
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.ServiceConvergeConfig
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.lanrelio.libs.android.serviceconverge.interfaces.AccountInterface

import valnetor.android.widget.recyclerview.ItemDivider

internal class ListServiceStyle private constructor() : ServiceConvergeStyle {
    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(MoreListBinding::inflate)
    private val bg = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)
    private lateinit var adapter: ListAdapter
    private lateinit var moreAdapter: ServiceAdapter2
    private lateinit var itemDivider: ItemDivider
    /**
     * Kept across attach calls; attach resets it only when no more items remain, so otherwise an
     * expanded panel stays expanded when new data arrives.
     */
    private var moreExpanded = false

    /**
     * False for 0..3 and true from 4 upward, since t / 4 is then non-zero; it decides where
     * itemDivider draws.
     */
    private fun isAtLeastFour(t: Int): Boolean {
        return t / 4 != 0
    }

    private fun getConfig(): AccountInterface {
        return ServiceConvergeConfig.implementation
    }

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding

        // Logged-in users see their own list only when it holds at least 8 entries; 5 entries,
        // null or empty fall back to serviceType.onlineServices.
        val dataList = if (getConfig().isLoggedIn) {
            if (bridge.filters.isNullOrEmpty()) {
                serviceType.onlineServices
            } else {
                if (bridge.filters!!.size >= 8) {
                    bridge.filters!!
                } else {
                    serviceType.onlineServices
                }
            }
        } else {
            serviceType.onlineServices
        }

        // Returns before touching any view, so with no data the previous binding and button
        // handler stay in place, and on a first call no adapter is set at all.
        if (dataList.isEmpty()) {
            return
        }

        if (binding.list.adapter != adapter) {
            binding.list.adapter = adapter
        }

        // take(4) also copes with fewer entries. For example, 10 entries put indices 0..3 here and
        // indices 4..9, six items, in moreList.
        adapter.setData(dataList.take(4))
        adapter.clickListener = { bridge.onServiceClick(it) }

        if (dataList.size > 4) {
            if (binding.moreList.adapter != moreAdapter) {
                binding.moreList.adapter = moreAdapter
            }
            binding.moreList.apply {
                // Clearing before adding itemDivider leaves exactly one divider however often
                // attach runs.
                repeat(itemDecorationCount) {
                    removeItemDecorationAt(0)
                }
                addItemDecoration(itemDivider)
            }
            moreAdapter.setItems(dataList.subList(4, dataList.size))
            moreAdapter.itemClickListener = { bridge.onServiceClick(it) }
        } else if (moreExpanded) {
            binding.moreBackground.setBackgroundColor(Color.parseColor("#00000000"))
            binding.list.setBackgroundColor(Color.parseColor("#FFF8FCFF"))
            binding.moreList.visibility = View.GONE
            moreExpanded = false
        }

        // A new dialog is made on every attach, and its handler captures this call's dataList,
        // binding and serviceType.
        val dialog = ActionPopupDialog(viewDelegate.context)
        // The dialog closes before the action runs. Store expands only when more than four entries
        // exist, so an empty moreList is never shown.
        dialog.onButtonClick = {
            dialog.dismiss()
            when (it) {
                R.id.store -> {
                    if (dataList.size > 4) {
                        // In the expanded state list turns transparent and moreBackground takes
                        // the opaque colour; both collapse paths set the reverse.
                        binding.moreBackground.setBackgroundColor(Color.parseColor("#FFF8FCFF"))
                        binding.list.setBackgroundColor(Color.parseColor("#00000000"))
                        binding.more.setIconRes(R.drawable.lib_sc_ic_more_store_white)
                        binding.moreList.visibility = View.VISIBLE
                        moreExpanded = true
                    }
                }
                R.id.edit -> {
                    bridge.addItem(serviceType)
                }
            }
        }

        binding.more.setName("更多")
        binding.more.setIconRes(R.drawable.lib_sc_ic_more_add)
        // 展开时点击收起更多列表，否则在按钮位置弹出操作菜单
        binding.more.setOnClickListener {
            if (moreExpanded) {
                binding.moreBackground.setBackgroundColor(Color.parseColor("#00000000"))
                binding.list.setBackgroundColor(Color.parseColor("#FFF8FCFF"))
                binding.more.setIconRes(R.drawable.lib_sc_ic_more_add)
                binding.moreList.visibility = View.GONE
                moreExpanded = false
            } else {
                // getLocationOnScreen fills x then y of the button's top-left corner, and the
                // dialog is shown at that point.
                val location = IntArray(2)
                binding.more.getLocationOnScreen(location)
                dialog.showAt(location[0], location[1])
            }
        }
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        adapter = ListAdapter(layoutInflater)
        moreAdapter = ServiceAdapter2(layoutInflater)
        itemDivider = ItemDivider.Builder(viewDelegate.context)
            .setOrientation(ItemDivider.VERTICAL)
            .setSizeDp(16f)
            .setDividerColor(Color.TRANSPARENT)
            .setDrawTo(true, false)
            .setDividerEnabledCallback(this::isAtLeastFour)
            .build()
        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    override val background: ServiceConvergeStyle.Background.ColorBackground get() {
        return bg
    }

    /**
     * This is the only way to obtain an instance, since the constructor is private.
     */
    object ListStyleFactory : ServiceConvergeStyleFactory {
        override fun create(): ListServiceStyle {
            return ListServiceStyle()
        }

        override val flags: Int get() = 1
    }
}
