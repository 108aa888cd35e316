package com.lanrelio.libs.android.serviceconverge.styles.grid2

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.f
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceData
import com.lanrelio.libs.android.serviceconverge.view.ServiceItemViewHolder

/**
 * Binds service entries to item views for a one-row grid; setItems keeps at most four of them.
 */
class ServiceGridAdapter(
    private val layoutInflater: LayoutInflater,
) : RecyclerView.Adapter<ServiceItemViewHolder>() {

    var clickListener: ((ServiceData) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    private val items = ArrayList<ServiceData>()

    override fun onBindViewHolder(holder: ServiceItemViewHolder, position: Int) {
        val item = items[position]
        holder.serviceItemView.setIcon(item.iconDefaultUrl)
        holder.serviceItemView.setName(item.name)
        holder.serviceItemView.setSuperscriptText(item.appEntrance.description)
        // The lambda reads clickListener each time it runs, so a listener assigned after binding
        // is still used, and a null listener makes the tap do nothing.
        holder.serviceItemView.f {
            clickListener?.invoke(item)
        }
    }

    /**
     * Every holder gets the same sizing, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceItemViewHolder {
        return ServiceItemViewHolder(layoutInflater, parent).apply {
            serviceItemView.setIconSize(48f, 48f)
            serviceItemView.setNameTextSize(12f, TypedValue.COMPLEX_UNIT_DIP)
            serviceItemView.setNameColor(R.color.lib_sc_text_primary)
            serviceItemView.setNameChineseLength(6)
            serviceItemView.setIconNameGap(10f)
        }
    }

    /**
     * Replaces the whole list. A list of six keeps its first four, and an empty list clears the
     * grid. Every cell is rebound because no diff is computed.
     */
    fun setItems(list: List<ServiceData>) {
        items.clear()
        // Only a single row of four services is shown
        items.addAll(list.take(4))
        notifyDataSetChanged()
    }
}
