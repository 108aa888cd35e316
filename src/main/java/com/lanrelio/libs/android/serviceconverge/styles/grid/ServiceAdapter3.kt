/*
 * Adapter for a grid of service tiles that always ends with one extra "more" tile. setData keeps
 * at most seven entries, so the adapter has between one and eight positions. The last position is
 * bound as the more tile and every other position as a service tile. Click handlers read the
 * listener fields when a click happens, so listeners may be set before or after binding.
 */
package com.lanrelio.libs.android.serviceconverge.styles.grid

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.ServiceBean2
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.view.ServiceItemViewHolder

internal class ServiceAdapter3(private val layoutInflater: LayoutInflater) :
    RecyclerView.Adapter<ServiceItemViewHolder>() {
    private val dataList = ArrayList<ServiceBean2>()
    private var itemClickListener: ((ServiceBean2) -> Unit)? = null
    private var moreClickListener: (() -> Unit)? = null

    // 末尾额外显示一个“更多”按钮
    override fun getItemCount(): Int {
        return dataList.size + 1
    }

    /**
     * All positions share one view type, so every holder gets the same icon size, text and gap
     * settings once, when it is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceItemViewHolder {
        return ServiceItemViewHolder(layoutInflater, parent).run {
            serviceItemView.setIconSizeDp(36F, 36F)
            serviceItemView.setNameTextSize(12f, 1)
            serviceItemView.setNameColor(android.R.color.black)
            serviceItemView.setNameChineseLength(6)
            serviceItemView.setIconNameGap(5f)
            this
        }
    }

    override fun onBindViewHolder(holder: ServiceItemViewHolder, position: Int) {
        // For example, with 3 entries itemCount is 4, positions 0..2 bind services and position 3
        // binds the more tile; with no entries only the more tile appears.
        if (position == itemCount - 1) {
            bindMoreItem(holder)
        } else {
            val data = dataList[position]
            holder.serviceItemView.setIcon(data.icon)
            holder.serviceItemView.setName(data.name)
            holder.serviceItemView.setSuperscriptText(data.angleType.description)
            // itemClickListener is looked up at click time, not at bind time.
            holder.serviceItemView.setThrottledClickListener {
                itemClickListener?.invoke(data)
            }
        }
    }

    fun getItemClickListener(): ((ServiceBean2) -> Unit)? {
        return itemClickListener
    }

    fun getMoreClickListener(): (() -> Unit)? {
        return moreClickListener
    }

    fun setItemClickListener(listener: ((ServiceBean2) -> Unit)?) {
        itemClickListener = listener
    }

    fun setMoreClickListener(listener: (() -> Unit)?) {
        moreClickListener = listener
    }

    /**
     * The cap of 7 plus the more tile gives at most 8 positions, and notifyDataSetChanged rebinds
     * all of them.
     */
    fun setData(list: List<ServiceBean2>) {
        dataList.clear()
        dataList.addAll(list.take(7))
        notifyDataSetChanged()
    }

    /**
     * Sets name, superscript, icon and click handler, because the holder may have been recycled
     * from a service tile and would otherwise keep that tile's content.
     */
    private fun bindMoreItem(holder: ServiceItemViewHolder) {
        holder.serviceItemView.apply {
            setName("更多")
            setSuperscriptText("")
            setIconRes(R.drawable.lib_sc_ic_service_more_40dp)
            setThrottledClickListener {
                moreClickListener?.invoke()
            }
        }
    }
}
