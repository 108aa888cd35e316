/*
 * Binds a plain list of services to reusable item views, with no extra trailing item. setItems
 * copies the list into the adapter's own storage and refreshes every row. Each bind reads its
 * service from that storage and forwards clicks on it to itemClickListener.
 */
package com.lanrelio.libs.android.serviceconverge.styles.grid

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.ServiceBean2
import valnetor.android.util.view.setThrottledClickListener
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.view.ServiceItemViewHolder

internal class ServiceAdapter2(
    private val inflater: LayoutInflater
) : RecyclerView.Adapter<ServiceItemViewHolder>() {

    private val items = ArrayList<ServiceBean2>()
    var itemClickListener: ((ServiceBean2) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The click handler is reset on every bind, so a recycled view reports the service now at its
     * position. While itemClickListener is null, clicks do nothing.
     */
    override fun onBindViewHolder(holder: ServiceItemViewHolder, position: Int) {
        val data = items[position]
        holder.serviceItemView.setIcon(data.icon)
        holder.serviceItemView.setName(data.name)
        holder.serviceItemView.setSuperscriptText(data.angleType.description)
        holder.serviceItemView.setThrottledClickListener {
            itemClickListener?.invoke(data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceItemViewHolder {
        return ServiceItemViewHolder(inflater, parent).apply {
            serviceItemView.setIconSizeDp(40F, 40F)
            serviceItemView.setNameTextSize(12f, 1)
            serviceItemView.setNameColor(R.color.lib_sc_text_secondary)
            serviceItemView.setNameChineseLength(5)
            serviceItemView.setIconNameGap(6f)
        }
    }

    /**
     * The elements are copied, so later changes to the caller's list do not reach the adapter
     * until setItems runs again.
     */
    fun setItems(list: List<ServiceBean2>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}
