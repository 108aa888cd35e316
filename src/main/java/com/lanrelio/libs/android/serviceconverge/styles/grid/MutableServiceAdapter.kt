/*
 * A grid adapter whose items can be replaced after construction. It shows at most eight services,
 * each with a 60dp icon and a 13sp bold black name. setItems copies the given list and rebinds
 * everything. Each bind fills in the icon, name and corner label and sends taps through the
 * onServiceClick property.
 */
package com.lanrelio.libs.android.serviceconverge.styles.grid

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.ServiceBean2
import com.lanrelio.libs.android.serviceconverge.view.ServiceItemViewHolder

internal class MutableServiceAdapter(private val layoutInflater: LayoutInflater) : RecyclerView.Adapter<ServiceItemViewHolder>() {
    private val dataList = ArrayList<ServiceBean2>()

    /**
     * The count is capped at eight. A 12-item list shows its first 8, and a 3-item list shows 3.
     */
    override fun getItemCount(): Int = dataList.size.coerceAtMost(8)

    fun setItems(list: List<ServiceBean2>) {
        // The list is copied, so later changes to the caller's list have no effect until setItems
        // is called again.
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Null means taps do nothing. It is read at tap time, so a value set later also applies to
     * views that are already bound.
     */
    var onServiceClick: ((ServiceBean2) -> Unit)? = null

    override fun onBindViewHolder(holder: ServiceItemViewHolder, position: Int) {
        val data = dataList[position]
        holder.serviceItemView.setIcon(data.icon)
        // 设置名称
        holder.serviceItemView.setName(data.name)
        // 设置角标
        holder.serviceItemView.setSuperscriptText(data.angleType.description)
        // The listener is replaced on every bind, so a recycled view reports the item it shows
        // now.
        holder.serviceItemView.setThrottledClickListener {
            onServiceClick?.invoke(data)
        }
    }

    /**
     * Styling is done once per holder here rather than on every bind, because it is the same for
     * every item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceItemViewHolder {
        // 创建holder
        val holder = ServiceItemViewHolder(layoutInflater, parent)
        // 设置默认图片大小
        holder.serviceItemView.setIconSizeDp(60F, 60F)
        // 设置字体大小
        holder.serviceItemView.setNameTextSize(13f, Typeface.BOLD)
        holder.serviceItemView.setNameColor(ColorStateList.valueOf(0xff000000.toInt()))
        holder.serviceItemView.setNameChineseLength(6)
        holder.serviceItemView.setIconNameGap(2.5f)
        return holder
    }
}
