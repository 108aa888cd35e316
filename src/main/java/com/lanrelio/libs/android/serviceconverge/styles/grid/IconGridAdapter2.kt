/*
 * Adapter for GridStyle2's grid that keeps its own list of at most ten services and binds each to
 * a ServiceItemViewHolder with a 44dp icon and a 12-size name. Data arrives only through
 * replaceData, which refreshes the whole list, and clicks leave through the settable
 * onServiceClick callback.
 */
package com.lanrelio.libs.android.serviceconverge.styles.grid

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.ServiceBean2
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.view.ServiceItemViewHolder

internal class IconGridAdapter2(
    private val layoutInflater: LayoutInflater
) : RecyclerView.Adapter<ServiceItemViewHolder>() {
    private val dataList = ArrayList<ServiceBean2>()

    /**
     * Null until a style assigns it; clicks while it is null are dropped by the safe call.
     */
    var onServiceClick: ((ServiceBean2) -> Unit)? = null

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ServiceItemViewHolder, position: Int) {
        val item = dataList[position]
        holder.serviceItemView.setIcon(item.icon)
        holder.serviceItemView.setName(item.name)
        holder.serviceItemView.setSuperscriptText(item.angleType.description)
        // The lambda captures the item bound at this position, not the position index.
        holder.serviceItemView.setThrottledClickListener {
            onServiceClick?.invoke(item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ServiceItemViewHolder {
        val viewHolder = ServiceItemViewHolder(layoutInflater, parent)
        viewHolder.serviceItemView.setIconSizeDp(
            44f,
            44f
        )
        viewHolder.serviceItemView.setNameTextSize(
            12f,
            1
        )
        viewHolder.serviceItemView.setNameColor(R.color.lib_sc_text_secondary)
        viewHolder.serviceItemView.setNameChineseLength(5)
        viewHolder.serviceItemView.setIconNameGap(2f)
        return viewHolder
    }

    fun replaceData(list: List<ServiceBean2>) {
        this.dataList.clear()
        // take(10) keeps the first ten services, so 13 in gives 10 shown and 3 in gives 3.
        // notifyDataSetChanged refreshes every cell because no diff is computed.
        this.dataList.addAll(list.take(10))
        this.notifyDataSetChanged()
    }
}
