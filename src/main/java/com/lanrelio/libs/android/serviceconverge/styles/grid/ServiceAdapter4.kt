/*
 * Binds up to eight services into service item views, keeping its own copy of the list. setData
 * replaces the whole contents and redraws every row.
 */
package com.lanrelio.libs.android.serviceconverge.styles.grid

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.ServiceBean2
import com.lanrelio.libs.android.serviceconverge.view.ServiceItemViewHolder

/**
 * 服务容器Adapter
 */
internal class ServiceAdapter4(private val layoutInflater: LayoutInflater) :
    RecyclerView.Adapter<ServiceItemViewHolder>() {

    private val dataList = ArrayList<ServiceBean2>()
    var itemClickListener: ((ServiceBean2) -> Unit)? = null
    var refreshListener: (() -> Unit)? = null

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ServiceItemViewHolder, position: Int) {
        val data = dataList[position]
        with(holder) {
            serviceItemView.setIcon(data.icon)
            serviceItemView.setName(data.name)
            serviceItemView.setSuperscriptText(data.angleType.description)

            // The listener is rebound on every bind, so a recycled holder reports its current
            // item. itemClickListener is read at click time, so replacing it takes effect without
            // rebinding.
            serviceItemView.setThrottledClickListener { itemClickListener?.invoke(data) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceItemViewHolder {
        // Sizing, text and color styling are applied once per created holder, not on every bind.
        val holder = ServiceItemViewHolder(layoutInflater, parent)
        holder.serviceItemView.apply {
            setIconSizeDp(44F, 44F)
            setNameTextSize(12f, 1)
            // The hex literal is a Long, so toInt is needed to get the color int.
            setNameColor(ColorStateList.valueOf(0xFF1D2028.toInt()))
            setNameChineseLength(6)
            setIconNameGap(6f)
        }
        return holder
    }

    fun setData(list: List<ServiceBean2>) {
        dataList.clear()
        // take(8) keeps the first eight items. A shorter list is copied whole, and an empty list
        // clears the grid.
        dataList.addAll(list.take(8))
        notifyDataSetChanged()
    }
}
