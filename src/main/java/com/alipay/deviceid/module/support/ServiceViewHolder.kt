package com.alipay.deviceid.module.support

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import valnetor.android.serviceconverge.widget.serviceitemview.ServiceItemView

/**
 * A service cell of the services lists: icon and name, with an option icon (add or remove) that
 * the editor's lists show. (The editor's callers call it wi2: S() the option icon, R() the
 * service view, T() bind.)
 */
class ServiceViewHolder private constructor(private val binding: ServiceMarketItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    constructor(parent: ViewGroup) :
        this(ServiceMarketItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    val optionIcon: ImageView get() = binding.optionIcon

    val serviceView: ServiceItemView get() = binding.serviceItem

    fun bind(service: ServiceBean2) {
        binding.serviceItem.setIcon(service.icon)
        binding.serviceItem.setName(service.name)
    }
}

/** A category title row of the services lists (vh2 to the editor's callers). */
class HeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        com.lanrelio.libs.android.main.services.allservice.viewholder.ServiceTagLayout.getLayoutId(), parent, false
    )
) {
    val titleView = itemView as android.widget.TextView
}
