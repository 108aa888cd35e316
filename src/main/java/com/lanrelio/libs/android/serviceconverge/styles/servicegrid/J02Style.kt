/*
 * Shows at most eight online services in a four-column grid, with a refresh label that pages
 * through the rest of the list. createView builds the layout manager, adapter and divider held in
 * lateinit fields, so calling attach before createView throws. attach wires these into the list,
 * freezes its layout, hands the services to the adapter and sets the refresh click. The adapter
 * keeps its own copy of the list, a rotating offset and the RecyclerView it is attached to, and
 * uses that view to lift the frozen layout around each change notification.
 */
package com.lanrelio.libs.android.serviceconverge.styles.servicegrid

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntRange
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.ServiceListBinding3
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.lanrelio.libs.android.serviceconverge.view.ServiceItemViewHolder
import valnetor.android.util.view.setThrottledClickListener
import valnetor.android.widget.recyclerview.ItemDivider

class J02Style private constructor() : ServiceConvergeStyle {

    override val background = ServiceConvergeStyle.Background.DrawableBackground(R.drawable.lib_sc_bg_style_j02)

    private lateinit var adapter: ServiceAdapter
    private lateinit var layoutManager: GridLayoutManager
    private lateinit var itemDivider: ItemDivider

    private val viewDelegate =
        ServiceConvergeStyle.ViewBindingDelegate<ServiceListBinding3>(ServiceListBinding3::inflate)

    object Factory : ServiceConvergeStyleFactory {

        override fun create(): J02Style = J02Style()
    }

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding

        binding.rvServiceList.run {
            // Assigned only when different, so a repeated attach leaves an already-wired list
            // alone.
            if (this.layoutManager != this@J02Style.layoutManager) {
                this.layoutManager = this@J02Style.layoutManager
            }
            if (this.adapter != this@J02Style.adapter) {
                this.adapter = this@J02Style.adapter
            }
            // Layout stays suppressed after attach; the adapter lifts it only while it notifies a
            // data change.
            suppressLayout(true)
            // Drop all previously added decorations before adding the divider again
            for (index in 0 until itemDecorationCount) {
                removeItemDecorationAt(0)
            }
            // The loop always removes index 0 because the remaining decorations shift down after
            // each removal, so exactly one divider is left however often attach runs.
            addItemDecoration(itemDivider)
        }

        adapter.run {
            onItemClick = bridge::onServiceClick
            // Offset 0 restarts paging at the first service on every attach.
            setData(serviceType.onlineServices, 0)
        }

        binding.tvRefresh.paint.isFakeBoldText = true
        // Refresh is shown only when there are more services than fit, for example nine or more.
        binding.tvRefresh.isVisible = serviceType.onlineServices.size > maxVisibleItems
        binding.tvRefresh.setOnClickListener {
            adapter.shiftOffset()
        }
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)

        layoutManager = GridLayoutManager(viewDelegate.context, 4)
        adapter = ServiceAdapter(layoutInflater)
        // The enable callback returns false for arguments 0 to 3 and true from 4 on, which matches
        // the four spans, so the first row is treated differently from the rest.
        itemDivider = ItemDivider.Builder(viewDelegate.context)
            .setOrientation(ItemDivider.VERTICAL)
            .setSizeDp(20.0f)
            .setDividerColor(Color.TRANSPARENT)
            .setDrawTo(true, false)
            .setDividerEnabledCallback { ((it / 4) != 0) }
            .build()

        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    companion object {

        /**
         * Caps the adapter's item count and is also the threshold for showing refresh.
         */
        @IntRange(from = 0)
        private const val maxVisibleItems = 8
    }

    private class ServiceAdapter(private val inflater: LayoutInflater) :
        RecyclerView.Adapter<ServiceItemViewHolder>() {

        /**
         * setData clears and refills this list, so later changes to the caller's list are not
         * seen.
         */
        private val dataList: ArrayList<ServiceBean2> = ArrayList()

        var onItemClick: ((ServiceBean2) -> Unit)? = null

        private var positionOffset = 0

        /**
         * Needed to check and toggle layout suppression; it is cleared only when detaching from
         * the same view.
         */
        private var recyclerView: RecyclerView? = null

        override fun getItemCount(): Int {
            return dataList.size.coerceAtMost(maxVisibleItems)
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            this.recyclerView = recyclerView
        }

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
            if (this.recyclerView == recyclerView) {
                this.recyclerView = null
            }
        }

        /**
         * With 11 services and offset 8, positions 0 to 7 map to indices 8, 9, 10, 0, 1, 2, 3, 4.
         * An empty list gives an item count of 0, so no bind runs and no division by zero happens.
         */
        override fun onBindViewHolder(holder: ServiceItemViewHolder, position: Int) {
            // The offset rotates through the list so that each page shows the next items
            val listItem = dataList[(position + positionOffset) % dataList.size]
            holder.serviceItemView.setIcon(listItem.icon)
            holder.serviceItemView.setName(listItem.name)
            holder.serviceItemView.setSuperscriptText(listItem.angleType.description)
            // Each bind replaces the listener, so a recycled holder reports the service it now
            // shows.
            holder.serviceItemView.setThrottledClickListener {
                onItemClick?.invoke(listItem)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): ServiceItemViewHolder {
            val viewHolder = ServiceItemViewHolder(inflater, parent)
            viewHolder.serviceItemView.setIconSizeDp(48.0f, 48.0f)
            viewHolder.serviceItemView.setNameTextSize(13f, TypedValue.COMPLEX_UNIT_DIP)
            viewHolder.serviceItemView.setNameColor(R.color.lib_sc_text_primary)
            viewHolder.serviceItemView.setNameChineseLength(5)
            viewHolder.serviceItemView.setIconNameGap(6f)
            return viewHolder
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setData(
            list: List<ServiceBean2>,
            @IntRange(from = 0) offset: Int = 0,
        ) {
            this.dataList.clear()
            this.dataList.addAll(list)
            this.positionOffset = offset
            notifyDataSetChangedAfterSuppress()
        }

        /**
         * Moves on by one page. With 11 services itemCount is 8, so the offset goes 0, 8, 16, and
         * the modulo in onBindViewHolder wraps the indices back to the start of the list.
         */
        fun shiftOffset() {
            positionOffset += itemCount
            notifyDataSetChangedAfterSuppress()
        }

        @SuppressLint("NotifyDataSetChanged")
        private fun notifyDataSetChangedAfterSuppress() {
            // Without an attached RecyclerView the data is still stored, but nothing is notified.
            val recyclerView = recyclerView ?: return

            // Suppression is restored afterwards only if it was on, which keeps the frozen state
            // set in attach.
            if (recyclerView.isLayoutSuppressed) {
                recyclerView.suppressLayout(false)
                notifyDataSetChanged()
                recyclerView.suppressLayout(true)
            } else {
                notifyDataSetChanged()
            }
        }
    }
}
