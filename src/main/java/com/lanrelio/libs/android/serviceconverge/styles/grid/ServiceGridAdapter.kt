/*
 * Binds a fixed list of services into icon-and-name cells, shows only the first five, and passes
 * the tapped service to onServiceClick.
 */
package com.lanrelio.libs.android.serviceconverge.styles.grid

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import valnetor.android.util.view.setThrottledClickListener
import com.lanrelio.libs.android.serviceconverge.R
import com.alipay.deviceid.module.support.ServiceBean2
import com.lanrelio.libs.android.serviceconverge.view.ServiceItemViewHolder

internal class ServiceGridAdapter(
    private val layoutInflater: LayoutInflater,
    private val dataList: List<ServiceBean2>,
    private val onServiceClick: (ServiceBean2) -> Unit
) : RecyclerView.Adapter<ServiceItemViewHolder>() {

    override fun getItemCount(): Int {
        // With 8 services the count is 5, and with 3 it is 3, so position never goes past 4 or
        // past the end of dataList.
        return dataList.size.coerceAtMost(5)
    }

    override fun onBindViewHolder(holder: ServiceItemViewHolder, position: Int) {
        val data = dataList[position]
        holder.serviceItemView.run {
            setIcon(data.icon)
            setName(data.name)
            setSuperscriptText(data.angleType.description)
            // The listener is set on each bind, so a recycled holder reports the item it now
            // shows.
            setThrottledClickListener { onServiceClick(data) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceItemViewHolder {
        // Styling is applied once per holder at creation, not on each bind.
        val holder = ServiceItemViewHolder(layoutInflater, parent)
        holder.serviceItemView.run {
            setIconSizeDp(44F, 44F)
            setNameTextSize(12f, TypedValue.COMPLEX_UNIT_DIP)
            setNameColor(R.color.lib_sc_text_secondary)
            setNameChineseLength(5)
            setIconNameGap(2f)
        }
        return holder
    }
}
