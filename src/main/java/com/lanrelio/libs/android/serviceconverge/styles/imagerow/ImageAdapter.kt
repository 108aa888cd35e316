/*
 * Adapter that shows a list of services as image items, each inflated from
 * LibScStyleD05ItemBinding. setItems copies the given list and redraws every row. Binding a row
 * loads the item's icon with Glide behind a rounded placeholder and sends throttled taps to
 * clickListener.
 */
package com.lanrelio.libs.android.serviceconverge.styles.imagerow

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.LibScStyleD05ItemBinding
import com.alipay.deviceid.module.support.ServiceBean2
import com.bumptech.glide.Glide
import com.lanrelio.libs.android.serviceconverge.utils.ViewLayoutListener
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

internal class ImageAdapter(private val layoutInflater: LayoutInflater) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {
    /**
     * The adapter's own list, so later changes to the list passed to setItems do not show until
     * setItems is called again.
     */
    private val items = ArrayList<ServiceBean2>()
    /**
     * Read when a tap happens rather than at bind time, so a listener set after binding still
     * works; while it is null, taps are ignored.
     */
    var clickListener: ((ServiceBean2) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = items[position]
        holder.binding.ivImage.also {
            // The Glide load is placed in the callback given to ViewLayoutListener, which hands
            // the image view back as v.
            ViewLayoutListener.attachLayoutListener(it, true) { v ->
                val context = v.context
                Glide.with(v)
                    .load(item.icon)
                    .placeholder(PlaceholderDrawable.createRoundRect(context))
                    .into(v)
            }

            it.setThrottledClickListener {
                clickListener?.invoke(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = LibScStyleD05ItemBinding.inflate(layoutInflater, parent, false)
        return ImageViewHolder(binding)
    }

    fun setItems(list: List<ServiceBean2>) {
        items.clear()
        items.addAll(list)
        // notifyDataSetChanged rebinds every visible row, so each replacement reloads all of their
        // images.
        notifyDataSetChanged()
    }

    class ImageViewHolder(val binding: LibScStyleD05ItemBinding) : RecyclerView.ViewHolder(binding.root)
}
