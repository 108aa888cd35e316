/*
 * Shows ElectronicCertificate.Item entries as image cells inflated from ScStyleCd1ItemBinding.
 * setData copies the whole list, with no cap, and forces a full rebind. Each bind loads the item's
 * image through Glide behind a rounded placeholder. It also sends throttled taps on the image to
 * clickListener, which the owner sets.
 */
package com.lanrelio.libs.android.serviceconverge.styles.grid

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.ElectronicCertificate
import com.alipay.deviceid.module.support.ScStyleCd1ItemBinding
import com.bumptech.glide.Glide
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

/**
 * 图片标题列表
 */
internal class ImageListAdapter2(private val layoutInflater: LayoutInflater) : RecyclerView.Adapter<ImageListAdapter2.ImageViewHolder>() {

    private val dataList = arrayListOf<ElectronicCertificate.Item>()

    /**
     * Looked up when a tap happens, so it can be set after binding; if it is null, taps are
     * ignored.
     */
    internal var clickListener: ((ElectronicCertificate.Item) -> Unit)? = null

    /**
     * Keeps the binding so onBindViewHolder reaches the image view directly.
     */
    class ImageViewHolder(internal val binding: ScStyleCd1ItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = dataList[position]
        holder.binding.apply {
            // Glide.with(image) ties the load to image's lifecycle. into(image) replaces any earlier request
            // on a recycled view, so a late image never lands on another item. The placeholder
            // shows until loading ends.
            Glide.with(image).load(item.image)
                .placeholder(PlaceholderDrawable.createRoundRect(image.context)).into(image)
            // Set again on every bind, so a recycled cell taps through to the item it currently
            // shows.
            image.setThrottledClickListener {
                clickListener?.invoke(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        // attachToParent is false because RecyclerView adds item views to itself.
        val view = ScStyleCd1ItemBinding.inflate(layoutInflater, parent, false)
        return ImageViewHolder(view)
    }

    fun setData(list: List<ElectronicCertificate.Item>) {
        this.dataList.clear()
        // Unlike the icon adapters, there is no size limit here; an empty list clears every cell.
        this.dataList.addAll(list)
        notifyDataSetChanged()
    }
}
