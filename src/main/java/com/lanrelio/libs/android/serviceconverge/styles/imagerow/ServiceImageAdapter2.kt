/*
 * Shows a list of ServiceBean2 icons as images in a RecyclerView, one FixedRatioImageBinding2 per
 * row. setItems fills the list, and onBindViewHolder loads each icon with Glide at a size capped
 * by the screen. Each image's clicks go to listener with that row's item.
 */
package com.lanrelio.libs.android.serviceconverge.styles.imagerow

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.FixedRatioImageBinding2
import com.bumptech.glide.Glide
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable
import kotlin.math.min

/**
 * 横向列表中的图片适配器，加载尺寸以屏幕短边为上限。
 * */
internal class ServiceImageAdapter2(
    private val layoutInflater: LayoutInflater
) : RecyclerView.Adapter<ServiceImageAdapter2.ImageViewHolder>() {
    class ImageViewHolder(val binding: FixedRatioImageBinding2) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Adapter-owned copy of the items; bound positions index into it, and only setItems changes
     * it.
     */
    private val dataList = ArrayList<ServiceBean2>()
    /**
     * Looked up on each click, so a listener set or replaced after binding still applies; while
     * null, clicks are ignored.
     */
    var listener: ((ServiceBean2) -> Unit)? = null;

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val serviceBean2 = dataList[position]
        holder.binding.apply {
            val displayMetrics = root.context.resources.displayMetrics

            // 以屏幕短边作为图片的加载尺寸
            Glide.with(image).load(serviceBean2.icon)
                .override(min(displayMetrics.widthPixels, displayMetrics.heightPixels))
                .placeholder(PlaceholderDrawable.createRoundRect(image.context))
                .into(image)

            image.setThrottledClickListener {
                listener?.invoke(serviceBean2)
            }
        }
    }

    override fun getItemCount(): Int = dataList.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = FixedRatioImageBinding2.inflateInto(layoutInflater, parent, false)
        return ImageViewHolder(binding)
    }

    /**
     * Clears, copies the new elements and redraws every row; passing an empty list leaves zero
     * rows.
     */
    fun setItems(list: List<ServiceBean2>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

}
