/*
 * Binds a list of ServiceBean2 entries to compact RecyclerView tiles, each with a 44dp icon. The
 * host fills the list through setItems and learns of taps through clickListener. Each tile's
 * throttled click passes its bound item to whatever listener is set at the moment of the tap.
 */
package com.lanrelio.libs.android.serviceconverge.styles.grid2

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.ServiceBean2
import com.lanrelio.libs.android.serviceconverge.view.ServiceItemViewHolder

class ServiceCompactGridAdapter(
    private val layoutInflater: LayoutInflater,
) : RecyclerView.Adapter<ServiceItemViewHolder>() {

    /**
     * This is read when a tile is tapped, not when it is bound, so replacing it also affects tiles
     * already on screen. If it is null, taps do nothing.
     */
    var clickListener: ((ServiceBean2) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    private val items = ArrayList<ServiceBean2>()

    override fun onBindViewHolder(holder: ServiceItemViewHolder, position: Int) {
        val item = items[position]
        holder.serviceItemView.setIcon(item.icon)
        holder.serviceItemView.setName(item.name)
        holder.serviceItemView.setSuperscriptText(item.angleType.description)
        holder.serviceItemView.setThrottledClickListener {
            clickListener?.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceItemViewHolder {
        return ServiceItemViewHolder(layoutInflater, parent).apply {
            serviceItemView.setIconSizeDp(44F, 44F)
            serviceItemView.setNameTextSize(12f, TypedValue.COMPLEX_UNIT_DIP)
            // The colour is a fixed opaque ARGB literal. toInt keeps the bit pattern of the Long
            // value.
            serviceItemView.setNameColor(ColorStateList.valueOf(0xff1d2028.toInt()))
            serviceItemView.setNameChineseLength(6)
            serviceItemView.setIconNameGap(6f)
        }
    }

    fun setItems(list: List<ServiceBean2>) {
        items.clear()
        items.addAll(list)
        // The whole list is redrawn because no per-item change is tracked. An empty list clears
        // the grid.
        notifyDataSetChanged()
    }
}
