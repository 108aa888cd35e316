/*
 * Shows at most seven services followed by one fixed "更多" item, whose click goes to
 * moreClickListener instead of itemClickListener. getItemCount adds one to the stored count, and
 * onBindViewHolder treats the last position as the extra item. Services therefore fill positions 0
 * to items.size - 1.
 */
package com.lanrelio.libs.android.serviceconverge.styles.grid

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.ServiceBean2
import valnetor.android.util.view.setThrottledClickListener
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.view.ServiceItemViewHolder

internal class ServiceAdapterWithMore(
    private val inflater: LayoutInflater
) : RecyclerView.Adapter<ServiceItemViewHolder>() {

    private val items = ArrayList<ServiceBean2>()

    var itemClickListener: ((ServiceBean2) -> Unit)? = null
    var moreClickListener: (() -> Unit)? = null

    private fun bindMoreItem(holder: ServiceItemViewHolder) {
        // 绑定更多项
        holder.serviceItemView.apply {
            setName("更多")
            setIconRes(R.drawable.lib_sc_ic_service_more_40dp)
            // The superscript is cleared because the holder may be recycled from a service item
            // that showed one.
            setSuperscriptText("")

            setThrottledClickListener {
                moreClickListener?.invoke()
            }
        }
    }

    override fun getItemCount(): Int {
        // The count is one more than the stored services, for the trailing item: seven services
        // give eight, and none gives one.
        return items.size + 1
    }

    override fun onBindViewHolder(holder: ServiceItemViewHolder, position: Int) {
        // This check comes before reading items because the last position has no entry there. With
        // 7 services, position 7 equals itemCount - 1 and binds the extra item.
        val isMoreRow = position == itemCount - 1
        if (isMoreRow) {
            // 绑定更多项
            bindMoreItem(holder)
            return
        }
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
            serviceItemView.setIconSizeDp(44F, 44F)
            serviceItemView.setNameTextSize(12f, 1)
            serviceItemView.setNameColor(R.color.lib_sc_text_secondary)
            serviceItemView.setNameChineseLength(6)
            serviceItemView.setIconNameGap(4f)
        }
    }

    fun setItems(list: List<ServiceBean2>) {
        items.clear()
        // take(7) keeps only the first seven entries, so with the trailing item the adapter never
        // shows more than eight cells.
        items.addAll(list.take(7))
        notifyDataSetChanged()
    }
}
