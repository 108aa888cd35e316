/*
 * Backs the horizontal icon list. setItems copies the given list into the adapter's own storage
 * and refreshes every row. Each bound row loads its service icon through Glide with a rounded
 * placeholder and forwards throttled taps to clickListener. The listener is read at tap time, so
 * replacing it also affects rows that are already bound.
 */
package com.lanrelio.libs.android.serviceconverge.styles.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.LibScStyleH01ItemBinding
import com.bumptech.glide.Glide
import com.alipay.deviceid.module.support.ServiceBean2
import com.lanrelio.libs.android.serviceconverge.utils.ViewLayoutListener
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

internal class ServiceAdapter(layoutInflater: LayoutInflater) : RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder>() {

    private val items = ArrayList<ServiceBean2>()

    private val inflater: LayoutInflater

    var clickListener: ((ServiceBean2) -> Unit)? = null

    init {
        this.inflater = layoutInflater
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        val item = items[position]
        // The icon load runs inside the layout listener's callback on the image view, rather than
        // starting directly during binding.
        ViewLayoutListener.attachLayoutListener(holder.binding.ivImage, true) {
            Glide.with(it)
                .load(item.icon)
                .placeholder(PlaceholderDrawable.createRoundRect(it.context))
                .into(it)
        }
        holder.binding.ivImage.setThrottledClickListener {
            // If no listener is set, the tap is ignored.
            clickListener?.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        val binding = LibScStyleH01ItemBinding.inflate(inflater, parent, false)
        return ServiceViewHolder(binding)
    }

    fun setItems(list: List<ServiceBean2>) {
        // Copying into the adapter's own list means later changes to the caller's list have no
        // effect until setItems is called again.
        items.clear()
        items.addAll(list)
        // This rebinds every row, with no per-item diffing.
        notifyDataSetChanged()
    }

    internal class ServiceViewHolder(val binding: LibScStyleH01ItemBinding) : RecyclerView.ViewHolder(binding.root)
}
