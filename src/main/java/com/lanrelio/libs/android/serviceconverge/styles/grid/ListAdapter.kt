/*
 * Shows every given service as a cell with icon, name and superscript, and sends throttled clicks
 * to the nullable clickListener, which is read at click time. setData replaces the whole list and
 * redraws it. Nothing limits the count and no extra entry is added.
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

internal class ListAdapter(
    private val layoutInflater: LayoutInflater,
) : RecyclerView.Adapter<ServiceItemViewHolder>() {
    private val dataList = arrayListOf<ServiceBean2>()

    /**
     * Null means clicks are ignored; it may be set after the cells are bound.
     */
    var clickListener: ((ServiceBean2) -> Unit)? = null

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(
        holder: ServiceItemViewHolder,
        position: Int,
    ) {
        val serviceBean = dataList[position]
        with(holder.serviceItemView) {
            setIcon(serviceBean.icon)
            setName(serviceBean.name)
            setSuperscriptText(serviceBean.angleType.description)
            // Set again on each bind so a recycled holder reports the service it now shows.
            setThrottledClickListener {
                clickListener?.invoke(serviceBean)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ServiceItemViewHolder {
        return ServiceItemViewHolder(layoutInflater, parent).apply {
            serviceItemView.setIconSizeDp(40F, 40F)
            serviceItemView.setNameTextSize(12f, TypedValue.COMPLEX_UNIT_DIP)
            serviceItemView.setNameColor(R.color.lib_sc_text_secondary)
            serviceItemView.setNameChineseLength(5)
            serviceItemView.setIconNameGap(6f)
        }
    }

    /**
     * Copies the items in, so later changes to the caller's list do not show until setData is
     * called again.
     */
    fun setData(list: List<ServiceBean2>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }
}
