/*
 * Binds a fixed page of services, given once at construction, into ServiceItemViewHolders with
 * 28dp icons, an 8dp icon-to-name gap and a fixed ARGB name color. Each click is forwarded to the
 * supplied callback. LoopBannerStyle creates one adapter per banner page.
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
 * 宫格分页使用的Adapter，最多显示10个服务
 */
internal class StaticIconAdapter(
    private val layoutInflater: LayoutInflater,
    private val dataList: List<ServiceBean2>,
    private val onServiceClick: (ServiceBean2) -> Unit
) : RecyclerView.Adapter<ServiceItemViewHolder>() {
    override fun getItemCount(): Int {
        // The count is capped at ten, so positions past the tenth item are never bound even when a
        // longer list is passed; 14 items yield 10 cells.
        return dataList.size.coerceAtMost(10)
    }

    override fun onBindViewHolder(holder: ServiceItemViewHolder, position: Int) {
        val item = dataList[position]
        holder.serviceItemView.setIcon(item.icon)
        holder.serviceItemView.setName(item.name)
        holder.serviceItemView.setSuperscriptText(item.angleType.description)
        // Clicks call the non-null callback directly, unlike the optional handler in
        // IconGridAdapter2.
        holder.serviceItemView.setThrottledClickListener {
            this@StaticIconAdapter.onServiceClick(item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ServiceItemViewHolder {
        val viewHolder = ServiceItemViewHolder(layoutInflater, parent)
        viewHolder.serviceItemView.setIconSizeDp(
            28f,
            28f
        )
        viewHolder.serviceItemView.setNameTextSize(
            12f,
            1
        )
        // 0xCC1E262F exceeds Int.MAX_VALUE, so Kotlin types the literal as Long; toInt() keeps its
        // low 32 bits as the ARGB color int.
        viewHolder.serviceItemView.setNameColor(ColorStateList.valueOf(0xCC1E262F.toInt()))
        viewHolder.serviceItemView.setNameChineseLength(5)
        viewHolder.serviceItemView.setIconNameGap(8f)
        return viewHolder
    }
}
