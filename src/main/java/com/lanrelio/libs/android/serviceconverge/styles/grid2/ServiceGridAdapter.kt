/*
 * A tile adapter matching the compact grid, except that it uses a 48dp icon, takes the name colour
 * from a resource, leaves a wider gap between icon and name, and shows at most four items.
 * setItems replaces the contents, and clickListener receives the tapped ServiceBean2.
 */
package com.lanrelio.libs.android.serviceconverge.styles.grid2

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import valnetor.android.util.view.setThrottledClickListener
import com.lanrelio.libs.android.serviceconverge.R
import com.alipay.deviceid.module.support.ServiceBean2
import com.lanrelio.libs.android.serviceconverge.view.ServiceItemViewHolder

class ServiceGridAdapter(
    private val layoutInflater: LayoutInflater,
) : RecyclerView.Adapter<ServiceItemViewHolder>() {

    /**
     * This is looked up at tap time. While it is null, taps have no effect.
     */
    var clickListener: ((ServiceBean2) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    private val items = ArrayList<ServiceBean2>()

    override fun onBindViewHolder(holder: ServiceItemViewHolder, position: Int) {
        val item = items[position]
        holder.serviceItemView.setIcon(item.icon)
        holder.serviceItemView.setName(item.name)
        holder.serviceItemView.setSuperscriptText(item.angleType.description)
        // The lambda captures the item for this position, so a recycled holder gets a fresh
        // closure each time it is bound.
        holder.serviceItemView.setThrottledClickListener {
            clickListener?.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceItemViewHolder {
        return ServiceItemViewHolder(layoutInflater, parent).apply {
            serviceItemView.setIconSizeDp(48F, 48F)
            serviceItemView.setNameTextSize(12f, TypedValue.COMPLEX_UNIT_DIP)
            serviceItemView.setNameColor(R.color.lib_sc_text_primary)
            serviceItemView.setNameChineseLength(6)
            serviceItemView.setIconNameGap(10f)
        }
    }

    fun setItems(list: List<ServiceBean2>) {
        items.clear()
        // Only a single row of four services is shown
        items.addAll(list.take(4))
        notifyDataSetChanged()
    }
}
