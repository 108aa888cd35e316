package com.lanrelio.libs.android.serviceconverge.styles.grid

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.f
import com.alipay.deviceid.module.support.na0
import com.alipay.deviceid.module.support.x21
import com.bumptech.glide.Glide
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

/**
 * 图片标题列表
 */
internal class ImageListAdapter2(private val layoutInflater: LayoutInflater) : RecyclerView.Adapter<ImageListAdapter2.ImageViewHolder>() {

    private val dataList = arrayListOf<na0.a_2>()

    internal var clickListener: ((na0.a_2) -> Unit)? = null

    class ImageViewHolder(internal val binding: x21) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = dataList[position]
        holder.binding.apply {
            // Glide.with(b) ties the load to b's lifecycle. into(b) replaces any earlier request
            // on a recycled view, so a late image never lands on another item. The placeholder
            // shows until loading ends.
            Glide.with(b).load(item.b)
                .placeholder(PlaceholderDrawable.createRoundRect(b.context)).into(b)
            b.f {
                clickListener?.invoke(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = x21.d(layoutInflater, parent, false)
        return ImageViewHolder(view)
    }

    fun setData(list: List<na0.a_2>) {
        this.dataList.clear()
        // The list is not capped, unlike the icon adapters. Every item is shown, and an empty list
        // clears the view.
        this.dataList.addAll(list)
        notifyDataSetChanged()
    }
}
