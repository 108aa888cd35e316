/*
 * Grid adapter that shows the services given to setDataList, followed by one extra trailing "更多"
 * item. Positions before the last bind a ServiceBean2 and report clicks to itemClickListener,
 * while the last position binds the more item and reports to moreClickListener. All holders share
 * one view type and the same icon, text and spacing setup.
 */
package com.lanrelio.libs.android.serviceconverge.styles.grid

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.ServiceBean2
import valnetor.android.util.view.setThrottledClickListener
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.view.ServiceItemViewHolder

class ServiceGridAdapter2(private val layoutInflater: LayoutInflater) :
    RecyclerView.Adapter<ServiceItemViewHolder>() {

    /**
     * Owned copy of the services. setDataList copies the caller's list, so later changes to that
     * list show only after setDataList is called again.
     */
    private val dataList = ArrayList<ServiceBean2>()

    /**
     * Listeners
     */
    var itemClickListener: ((ServiceBean2) -> Unit)? = null
    /**
     * Both listeners are read when a click happens, not at bind time, so they can be set after
     * binding. A null listener makes the click do nothing.
     */
    var moreClickListener: (() -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setDataList(list: List<ServiceBean2>) {
        dataList.apply {
            clear()
            addAll(list)
        }
        // The whole grid is refreshed, since any change in size also moves the trailing more item.
        notifyDataSetChanged()
    }

    /**
     * Adapter
     */

    override fun getItemCount(): Int {
        // 这里多加一个作为"更多"的item位置
        return dataList.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceItemViewHolder {
        return ServiceItemViewHolder(layoutInflater, parent).apply {
            serviceItemView.also {
                // Icon size
                it.setIconSizeDp(44F, 44F)
                // Name size
                it.setNameTextSize(12F, 1)
                // Name color
                it.setNameColor(R.color.lib_sc_text_secondary)
                // Name max Chinese length
                it.setNameChineseLength(5)
                // Gap between icon and name
                it.setIconNameGap(2F)
            }
        }
    }

    /**
     * Example: with three services itemCount is 4, so positions 0 to 2 bind data and position 3
     * binds the more item. An empty list shows only the more item.
     */
    override fun onBindViewHolder(holder: ServiceItemViewHolder, position: Int) {
        // 最后一个位置为"更多"
        if (position == itemCount - 1) {
            bindMoreItem(holder)
            return
        }

        val like = dataList[position]
        val view = holder.serviceItemView
        view.setIcon(like.icon)
        view.setName(like.name)
        view.setSuperscriptText(like.angleType.description)
        view.setThrottledClickListener {
            itemClickListener?.invoke(like)
        }
    }

    private fun bindMoreItem(holder: ServiceItemViewHolder) {
        holder.serviceItemView.setName("更多")
        // A holder can be recycled from a data position. So the superscript is cleared and the
        // icon is set from a resource to overwrite what the service left.
        holder.serviceItemView.setSuperscriptText("")
        holder.serviceItemView.setIconRes(R.drawable.lib_sc_ic_service_more_40dp)
        holder.serviceItemView.setThrottledClickListener {
            moreClickListener?.invoke()
        }
    }
}
