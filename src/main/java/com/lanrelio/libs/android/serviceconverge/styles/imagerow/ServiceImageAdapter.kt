/*
 * Adapter for a RecyclerView of service icons. setItems replaces its own copy of the list and
 * rebinds everything, onBindViewHolder loads each icon with a placeholder, and taps go to the
 * optional listener.
 */
package com.lanrelio.libs.android.serviceconverge.styles.imagerow

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.StyleD09ItemBinding
import valnetor.android.util.view.setThrottledClickListener
import com.bumptech.glide.Glide
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

class ServiceImageAdapter(
    private val layoutInflater: LayoutInflater
) : RecyclerView.Adapter<ServiceImageAdapter.ImageViewHolder>() {

    /**
     * This is an owned copy, so changes to the caller's list show only after the next setItems.
     */
    private val dataList = ArrayList<ServiceBean2>()
    var listener: ((ServiceBean2) -> Unit)? = null

    override fun getItemCount(): Int {
        return dataList.size
    }

    class ImageViewHolder(val binding: StyleD09ItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = dataList[position]
        val binding = holder.binding
        Glide.with(binding.imageView)
            .load(item.icon)
            .placeholder(PlaceholderDrawable.createRoundRect(binding.imageView.context))
            .into(binding.imageView)
        binding.imageView.setThrottledClickListener {
            // listener is read at tap time, so one set after binding still applies, and taps are
            // ignored while it is null.
            listener?.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        // attachToParent is false because the RecyclerView adds the item view itself.
        val binding = StyleD09ItemBinding.inflate(layoutInflater, parent, false)
        return ImageViewHolder(binding)
    }

    fun setItems(list: List<ServiceBean2>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }
}
