/*
 * Binds a list of services to image items. Each bind loads the service icon with Glide behind a
 * rounded placeholder and sends throttled clicks to clickListener. setItems replaces the whole
 * list and refreshes every item.
 */
package com.lanrelio.libs.android.serviceconverge.styles.grid

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.ScStyleCd1ItemBinding
import com.bumptech.glide.Glide
import com.alipay.deviceid.module.support.ServiceBean2
import com.lanrelio.libs.android.serviceconverge.utils.ViewLayoutListener
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

internal class ImageListAdapter(private val layoutInflater: LayoutInflater)
    : RecyclerView.Adapter<ImageListAdapter.ImageViewHolder>() {

    /**
     * The adapter's own copy, so later changes to a list passed to setItems do not reach it.
     */
    private val dataList = arrayListOf<ServiceBean2>()

    class ImageViewHolder(val binding: ScStyleCd1ItemBinding)
        : RecyclerView.ViewHolder(binding.root)

    var clickListener: ((ServiceBean2) -> Unit)? = null

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = dataList[position]
        val binding = holder.binding
        ViewLayoutListener.attachLayoutListener(binding.image, true) {
            Glide.with(it)
                .load(item.icon)
                .placeholder(PlaceholderDrawable.createRoundRect(it.context))
                .into(it)
        }
        // The listener reads clickListener at click time, so assigning it after binding still
        // takes effect; while it is null, clicks do nothing.
        binding.image.setThrottledClickListener { clickListener?.invoke(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = ScStyleCd1ItemBinding.inflate(layoutInflater, parent, false)
        return ImageViewHolder(binding)
    }

    /**
     * Clears and refills rather than diffing, so notifyDataSetChanged rebinds every visible item.
     */
    fun setItems(list: List<ServiceBean2>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }
}
