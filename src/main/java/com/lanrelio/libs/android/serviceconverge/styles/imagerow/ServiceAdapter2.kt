/*
 * Adapter for a RecyclerView that shows each ServiceBean2 as an image and passes clicks to
 * itemClickListener. setItems copies the given list and refreshes every row with
 * notifyDataSetChanged. Image loading is handed to a one-shot callback registered through
 * ViewLayoutListener.attachLayoutListener.
 */
package com.lanrelio.libs.android.serviceconverge.styles.imagerow

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alipay.deviceid.module.support.ImageItemBinding
import com.alipay.deviceid.module.support.ServiceBean2
import valnetor.android.util.view.setThrottledClickListener
import com.bumptech.glide.Glide
import com.lanrelio.libs.android.serviceconverge.utils.ViewLayoutListener
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

internal class ServiceAdapter2(
    private val layoutInflater: LayoutInflater
) : RecyclerView.Adapter<ServiceAdapter2.ViewHolder>() {
    class ViewHolder(
        val binding: ImageItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    private val dataList = ArrayList<ServiceBean2>()
    /**
     * Read at click time rather than at bind time, so a listener set after binding still gets
     * clicks. While it is null, clicks are dropped.
     */
    var itemClickListener: ((ServiceBean2) -> Unit)? = null

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // RecyclerView passes only positions below getItemCount, so this index stays inside
        // dataList.
        val item = dataList[position]
        holder.binding.run {
            ViewLayoutListener.attachLayoutListener(image, oneShot = true) {
                Glide.with(it)
                    .load(item.icon)
                    .placeholder(PlaceholderDrawable.createRoundRect(it.context))
                    .into(it)
            }
            // Each bind replaces the listener with one that captures this position's item, so
            // reused holders never report a stale item.
            image.setThrottledClickListener {
                itemClickListener?.invoke(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Not attached to the parent, because RecyclerView adds the item view itself.
        val binding = ImageItemBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }


    /**
     * Copies the entries, so later changes to the caller's list are not seen until setItems is
     * called again. An empty list clears every row.
     */
    fun setItems(list: List<ServiceBean2>) {
        this.dataList.clear()
        this.dataList.addAll(list)
        notifyDataSetChanged()
    }
}
