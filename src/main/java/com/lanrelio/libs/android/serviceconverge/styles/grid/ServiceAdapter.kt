/*
 * A fixed-list grid adapter: the list and the click callback are given at construction, and
 * nothing here changes them later. It shows at most eight services, with 44dp icons, 12sp bold
 * names in a dark gray and a 6 gap between icon and name.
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

/**
 * The caller's list is kept as given, without a copy, and this class never calls any notify
 * method.
 */
internal class ServiceAdapter(
    private val layoutInflater: LayoutInflater,
    private val dataList: List<ServiceBean2>,
    private val onServiceClick: (ServiceBean2) -> Unit
) : RecyclerView.Adapter<ServiceItemViewHolder>() {
    /**
     * The count is capped at eight. A 10-item list binds only positions 0 to 7.
     */
    override fun getItemCount(): Int = dataList.size.coerceAtMost(8)

    override fun onBindViewHolder(holder: ServiceItemViewHolder, position: Int) {
        val data = dataList[position]
        holder.serviceItemView.setIcon(data.icon)
        // 设置名称
        holder.serviceItemView.setName(data.name)
        // 设置角标
        holder.serviceItemView.setSuperscriptText(data.angleType.description)
        // The listener is rebound on every bind, so a recycled view calls back with the item it
        // currently shows.
        holder.serviceItemView.setThrottledClickListener {
            onServiceClick(data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceItemViewHolder {
        // 创建holder
        val holder = ServiceItemViewHolder(layoutInflater, parent)
        // 设置默认图片大小
        holder.serviceItemView.setIconSizeDp(44F, 44F)
        // 设置字体大小
        holder.serviceItemView.setNameTextSize(12f, Typeface.BOLD)
        holder.serviceItemView.setNameColor(ColorStateList.valueOf(0xFF1D2028.toInt()))
        holder.serviceItemView.setNameChineseLength(6)
        holder.serviceItemView.setIconNameGap(6f)
        return holder
    }
}
