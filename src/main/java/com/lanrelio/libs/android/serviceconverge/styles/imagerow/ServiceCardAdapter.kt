/*
 * Shows a list of ServiceBean2 items as image cards in a RecyclerView, one
 * LibScStyleD12ItemBinding per row, with each icon loaded through Glide. StyleD12 creates it with
 * its own LayoutInflater, fills it with setItems and assigns listener. onBindViewHolder reads the
 * item at the bound position, starts the icon load and routes image clicks to that listener.
 */
package com.lanrelio.libs.android.serviceconverge.styles.imagerow

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.LibScStyleD12ItemBinding
import com.alipay.deviceid.module.support.ServiceBean2
import com.bumptech.glide.Glide
import com.lanrelio.libs.android.serviceconverge.utils.ViewLayoutListener
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

/**
 * 用于 StyleD12 的适配器
 * */
internal class ServiceCardAdapter(private val layoutInflater: LayoutInflater) : RecyclerView.Adapter<ServiceCardAdapter.CardViewHolder>() {
    class CardViewHolder(val binding: LibScStyleD12ItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Adapter-owned copy of the items: setItems copies the given list's elements in here, so the
     * item count and bound positions always come from this list.
     */
    private val dataList = ArrayList<ServiceBean2>()
    /**
     * Read only when a click happens, not at bind time, so a listener assigned after setItems
     * still reaches rows already bound; while null, clicks do nothing.
     */
    var listener: ((ServiceBean2) -> Unit)? = null

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val serviceBean2 = dataList[position]
        holder.binding.apply {
            // The icon load runs inside the callback given to attachLayoutListener, which receives
            // the image view as it; each load builds its own rounded placeholder from that view's
            // context.
            ViewLayoutListener.attachLayoutListener(ivImage, true) {
                //图片加载
                Glide.with(it)
                    .load(serviceBean2.icon)
                    .placeholder(PlaceholderDrawable.createRoundRect(it.context))
                    .into(it)
            }
            ivImage.setThrottledClickListener {
                listener?.invoke(serviceBean2)
            }
        }
    }

    override fun getItemCount(): Int = dataList.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val binding = LibScStyleD12ItemBinding.inflate(layoutInflater, parent, false)
        return CardViewHolder(binding)
    }

    /**
     * Replaces all items and redraws every row; an empty list leaves zero rows.
     */
    fun setItems(list: List<ServiceBean2>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }
}
