/*
 * Adapter for the grouped list style. It holds at most three child services, inflates one list row
 * per item, and binds the row's icon, name and description. setItems swaps the data and calls
 * notifyDataSetChanged, so every visible row is rebound. A row click passes the item bound to that
 * row to onItemClick.
 */
package com.lanrelio.libs.android.serviceconverge.styles.cards2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.ServiceType
import com.alipay.deviceid.module.support.LibScStyleEx1ItemBinding
import com.bumptech.glide.Glide
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

class ServiceAdapter(private val layoutInflater: LayoutInflater) :
    RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder>() {

    private val dataList = mutableListOf<ServiceType>()

    // 点击回调
    var onItemClick: ((ServiceType) -> Unit)? = null

    class ServiceViewHolder(val binding: LibScStyleEx1ItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        val item = dataList[position]
        val itemBinding = holder.binding
        // Glide.with(view) ties the request to the view, and into() on a recycled row replaces its
        // earlier load, so a stale icon is not shown; the round-rect placeholder stays until the
        // image arrives.
        Glide.with(itemBinding.ivIcon)
            .load(item.icon)
            .placeholder(PlaceholderDrawable.createRoundRect(itemBinding.ivIcon.context))
            .into(itemBinding.ivIcon)
        itemBinding.tvName.text = item.name
        itemBinding.tvDesc.text = item.description
        itemBinding.root.setThrottledClickListener { onItemClick?.invoke(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        return ServiceViewHolder(LibScStyleEx1ItemBinding.inflate(layoutInflater, parent, false))
    }

    fun setItems(newItems: List<ServiceType>) {
        dataList.clear()
        dataList.addAll(newItems.take(3)) // 最多3条
        notifyDataSetChanged()
    }
}
