/*
 * Shows ServiceBean2 entries as image-only RecyclerView items. setServices copies a list in and
 * redraws every row; binding loads each icon with Glide and sends taps on the image to
 * clickListener with that row's bean.
 */
package com.lanrelio.libs.android.serviceconverge.styles.imagerow

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.LibScStyleD07ItemBinding
import com.alipay.deviceid.module.support.ServiceBean2
import com.bumptech.glide.Glide
import com.lanrelio.libs.android.serviceconverge.utils.ViewLayoutListener
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

/**
 * Normal handle for showing service items adapter.
 */
internal class ServiceAdapter(
    private val layoutInflater: LayoutInflater
) : RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder>() {

    private val dataList = ArrayList<ServiceBean2>()

    /**
     * While null, image taps are ignored.
     */
    var clickListener: ((ServiceBean2) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        val binding = LibScStyleD07ItemBinding.inflate(layoutInflater, parent, false)
        return ServiceViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        val dataItem = dataList[position]
        val binding = holder.binding
        // The Glide load runs inside the layout-listener callback, which receives the image view
        // as it; a rounded placeholder shows until the icon arrives.
        ViewLayoutListener.attachLayoutListener(binding.ivImage, true) {
            Glide.with(it)
                .load(dataItem.icon)
                .placeholder(PlaceholderDrawable.createRoundRect(it.context))
                .into(it)
        }
        // The listener captures this position's bean, so a recycled holder reports the item it was
        // last bound to.
        binding.ivImage.setThrottledClickListener {
            clickListener?.invoke(dataItem)
        }
    }

    fun setServices(list: List<ServiceBean2>) {
        dataList.clear()
        dataList.addAll(list)
        // Every row is redrawn because the new list may differ in any way, e.g. going from 5 items
        // to 2.
        notifyDataSetChanged()
    }

    class ServiceViewHolder(
        val binding: LibScStyleD07ItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
