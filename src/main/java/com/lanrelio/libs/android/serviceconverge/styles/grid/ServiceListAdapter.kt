/*
 * Keeps its own copy of at most four services and binds them to icon-and-name cells, forwarding
 * taps to a listener that can be set.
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

internal class ServiceListAdapter(
    private val layoutInflater: LayoutInflater,
) : RecyclerView.Adapter<ServiceItemViewHolder>() {

    /**
     * Owned by the adapter and replaced only through setData, so later changes to the caller's
     * list do not show up here.
     */
    private val dataList = ArrayList<ServiceBean2>()

    /**
     * Read when the tap happens, so a listener set after binding still gets clicks, and a null
     * listener ignores them.
     */
    var clickListener: ((ServiceBean2) -> Unit)? = null

    // Keeps only the first four services.
    fun setData(list: List<ServiceBean2>) {
        dataList.clear()
        // take(4) keeps the first four: a list of 6 keeps 4, and a list of 2 keeps both.
        dataList.addAll(list.take(4))
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.count()
    }

    override fun onBindViewHolder(holder: ServiceItemViewHolder, position: Int) {
        val data = dataList[position]
        holder.serviceItemView.run {
            setIcon(data.icon)
            setName(data.name)
            setSuperscriptText(data.angleType.description)
            setThrottledClickListener { clickListener?.invoke(data) }
        }
    }

    /**
     * Uses primary text colour, a name length of 6 and a 6 gap, which differ from
     * ServiceGridAdapter's secondary colour, 5 and 2.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceItemViewHolder {
        val holder = ServiceItemViewHolder(layoutInflater, parent)
        holder.serviceItemView.run {
            setIconSizeDp(44F, 44F)
            setNameTextSize(12f, TypedValue.COMPLEX_UNIT_DIP)
            setNameColor(R.color.lib_sc_text_primary)
            setNameChineseLength(6)
            setIconNameGap(6f)
        }
        return holder
    }
}
