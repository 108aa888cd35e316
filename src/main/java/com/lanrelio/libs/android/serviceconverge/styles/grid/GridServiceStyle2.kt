/*
 * Two grid styles that lay service entries out in four columns of a RecyclerView. Each style is
 * built only through its nested factory object, because its constructor is private. createView
 * must run before attach, since attach reads lateinit fields that only createView sets.
 * GridServiceStyle2 picks its list by login state, keeps exactly one transparent divider, and
 * sends item and "more" clicks to the ItemListController. ServiceGridStyle2 always shows
 * serviceType.onlineServices under a title whose action adds an item; both styles lift layout
 * suppression around setData and restore it afterwards.
 */
package com.lanrelio.libs.android.serviceconverge.styles.grid

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.alipay.deviceid.module.support.LibScStyleC03Binding
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.ServiceConvergeConfig
import com.lanrelio.libs.android.serviceconverge.databinding.LibScStyleCx1Binding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.lanrelio.libs.android.serviceconverge.interfaces.AccountInterface
import valnetor.android.widget.recyclerview.ItemDivider

/**
 * <p>描述：宫格模式</p>
 */
internal class GridServiceStyle2 private constructor() : ServiceConvergeStyle {
	private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(LibScStyleC03Binding::inflate)
	private val bg = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)
	private lateinit var layoutManager: GridLayoutManager
	private lateinit var adapter: GridAdapter
	private lateinit var itemDivider: ItemDivider
	
	/**
	 * Integer division maps 0..3 to 0, so this is true only for t >= 4 or t <= -4; for example 3
	 * gives false and 7 gives true. It is handed to ItemDivider as its enabled callback.
	 */
	private fun isAtLeastFour(t: Int): Boolean {
		return t / 4 != 0
	}

	private fun getConfig(): AccountInterface {
		return ServiceConvergeConfig.implementation
	}

	/**
	 * Rebinds the view built by createView and may run many times on it, so every step below can
	 * be repeated safely.
	 */
	override fun attach(bridge: ItemListController, serviceType: ServiceType) {
		val binding = viewDelegate.binding

		// Logged-in users get the bridge list, or an empty list when it is null; everyone else
		// gets serviceType.onlineServices.
		val dataList = if (getConfig().isLoggedIn) {
			bridge.filters ?: listOf()
		} else {
			serviceType.onlineServices
		}

		// Assigned only when different, because setting a layout manager or adapter on a
		// RecyclerView again makes it drop and rebuild its current item views.
		if (binding.rvList.layoutManager != layoutManager) {
			binding.rvList.layoutManager = layoutManager
		}
		if (binding.rvList.adapter != adapter) {
			binding.rvList.adapter = adapter
		}
		// 移除所有ItemDecoration
		repeat(binding.rvList.itemDecorationCount) {
			// itemDecorationCount is read once before the loop and each removal shifts the rest
			// down, so removing index 0 that many times empties the list.
			binding.rvList.removeItemDecorationAt(0)
		}
		// Re-adding a single divider after the clear keeps repeated attach calls from stacking
		// dividers.
		binding.rvList.addItemDecoration(itemDivider)

		// Reassigned on each call so clicks reach the controller and serviceType of the latest
		// attach.
		adapter.clickListener = { bridge.onServiceClick(it) }
		adapter.moreClickListener = { bridge.addItem(serviceType) }
		// Layout is unsuppressed so the data change can be laid out, then suppressed again so the
		// grid stays fixed until the next attach.
		binding.rvList.suppressLayout(false)
		adapter.setData(dataList)
		binding.rvList.suppressLayout(true)
	}

	override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
		viewDelegate.createView(layoutInflater, parent)
		layoutManager = GridLayoutManager(viewDelegate.context, 4)
		adapter = GridAdapter(layoutInflater)
		// 20dp transparent vertical spacing, drawn only where isAtLeastFour returns true.
		itemDivider = ItemDivider.Builder(viewDelegate.context)
			.setOrientation(ItemDivider.VERTICAL)
			.setSizeDp(20f)
			.setDividerColor(Color.TRANSPARENT)
			.setDrawTo(true, false)
			.setDividerEnabledCallback(this::isAtLeastFour)
			.build()
		// resolveResources needs the context that exists only after viewDelegate.createView has
		// run.
		background.resolveResources(viewDelegate.context)
		return viewDelegate.rootView
	}

	override val background: ServiceConvergeStyle.Background.ColorBackground get() {
		return bg
	}

	/**
	 * Each create call returns a new style instance with its own views and adapter.
	 */
	object GridStyleFactory : ServiceConvergeStyleFactory {
		override fun create(): GridServiceStyle2 {
			return GridServiceStyle2()
		}

		override val flags: Int get() = 1
	}
}

class ServiceGridStyle2 private constructor() : ServiceConvergeStyle {

    private lateinit var adapter: ServiceListAdapter
    private lateinit var layoutManager: GridLayoutManager

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(LibScStyleCx1Binding::inflate)
    private val bg = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val vb = viewDelegate.binding.apply {
            stv.setImageTitle(serviceType.name)
            stv.setOnActionClickListener {
                bridge.addItem(serviceType)
            }
        }

        val list = serviceType.onlineServices
        if (vb.rvList.layoutManager != layoutManager) {
            vb.rvList.layoutManager = layoutManager
        }
        if (vb.rvList.adapter != adapter) {
            vb.rvList.adapter = adapter
        }
        adapter.clickListener = bridge::onServiceClick
        vb.rvList.apply {
            suppressLayout(false)
            // this@ServiceGridStyle2 is required because inside rvList.apply a bare adapter would
            // resolve to the RecyclerView's own adapter property, which has no setData.
            this@ServiceGridStyle2.adapter.setData(list)
            suppressLayout(true)
        }
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        layoutManager = GridLayoutManager(viewDelegate.context, 4)
        adapter = ServiceListAdapter(layoutInflater)
        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    override val background get() = bg

    object GridStyleFactory : ServiceConvergeStyleFactory {
        override fun create() = ServiceGridStyle2()
    }
}
