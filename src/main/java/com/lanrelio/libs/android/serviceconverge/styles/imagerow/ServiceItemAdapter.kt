/*
 * Shows at most three service icons in a RecyclerView. setItems keeps the first three entries and
 * triggers a full rebind. onBindViewHolder loads each icon with Glide over a rounded placeholder
 * and sends a throttled tap on the icon to onItemClick.
 */
package com.lanrelio.libs.android.serviceconverge.styles.imagerow

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.LibScStyleD03ItemBinding
import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.ServiceBean2
import com.bumptech.glide.Glide
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

internal class ServiceItemAdapter(private val layoutInflater: LayoutInflater) : RecyclerView.Adapter<ServiceItemAdapter.ViewHolder>() {
    /**
     * The adapter's own list, refilled by setItems and never holding more than three entries.
     */
    private val items = ArrayList<ServiceBean2>()
    var onItemClick: ((ServiceBean2) -> Unit)? = null

    class ViewHolder(val binding: LibScStyleD03ItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val serviceItem = items[position]
        val binding = holder.binding

        Glide.with(binding.ivImage)
                .load(serviceItem.icon)
                .placeholder(PlaceholderDrawable.createRoundRect(binding.ivImage.context))
                .into(binding.ivImage)

        // The listener reads onItemClick at tap time, so a callback assigned after binding still
        // fires; while it is null, taps do nothing.
        binding.ivImage.setThrottledClickListener { onItemClick?.invoke(serviceItem) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LibScStyleD03ItemBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    fun setItems(items: List<ServiceBean2>) {
        this.items.clear()
        // Only the first three entries are kept, so five items give an item count of three, and a
        // shorter list is kept whole.
        this.items.addAll(items.take(3))
        notifyDataSetChanged()
    }

}
