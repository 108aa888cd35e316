/*
 * Shows up to fifteen services as ServiceItemView cells. Size, text and colour settings are
 * applied once per holder when it is created; each bind sets only the icon, name, superscript and
 * click handler.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import valnetor.android.util.view.setThrottledClickListener
import com.lanrelio.libs.android.serviceconverge.R
import com.alipay.deviceid.module.support.ServiceBean2
import com.lanrelio.libs.android.serviceconverge.view.ServiceItemViewHolder

internal class ServiceItemAdapter(
    private val layoutInflater: LayoutInflater
) : RecyclerView.Adapter<ServiceItemViewHolder>(){

    // 服务参数
    private val dataList = ArrayList<ServiceBean2>()

    var onItemClick: ((ServiceBean2) -> Unit)? = null

    fun setItems(list: List<ServiceBean2>) {
        dataList.clear()
        // coerceAtMost keeps subList in range: 20 items become the first 15, 8 stay 8, and an
        // empty list stays empty.
        dataList.addAll(list.subList(0, 15.coerceAtMost(list.size)))
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceItemViewHolder {
        val holder = ServiceItemViewHolder(layoutInflater, parent)
        // These settings are applied only at creation, so recycled holders keep them and bind
        // changes only the content.
        holder.serviceItemView.apply {
            setIconSizeDp(30F, 30F)
            setNameTextSize(12f, 1)
            setNameColor(R.color.lib_sc_text_secondary)
            setNameChineseLength(5)
            setIconNameGap(8f)
        }

        return holder
    }

    override fun onBindViewHolder(holder: ServiceItemViewHolder, position: Int) {
        val item = dataList[position]
        holder.serviceItemView.apply {
            setIcon(item.icon)
            setName(item.name)
            // The superscript text comes from the item's angleType description.
            setSuperscriptText(item.angleType.description)
            // The throttled listener covers the whole item view and invokes onItemClick only if
            // one is set.
            setThrottledClickListener {onItemClick?.invoke(item) }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

}
