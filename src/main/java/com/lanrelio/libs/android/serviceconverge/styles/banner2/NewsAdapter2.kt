/*
 * Shows up to three news rows in a RecyclerView, each with a title, a source and time line, and an
 * optional image loaded through Glide. setItems replaces the whole backing list and redraws every
 * row, while onBindViewHolder fills a recycled row from that list and wires its click to
 * onItemClick.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.NewsData
import com.alipay.deviceid.module.support.NewsItemBinding
import com.bumptech.glide.Glide
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

internal class NewsAdapter2(private val layoutInflater: LayoutInflater) :
    RecyclerView.Adapter<NewsAdapter2.NewsViewHolder>() {

    class NewsViewHolder(val binding: NewsItemBinding) : RecyclerView.ViewHolder(binding.root)

    var onItemClick: ((NewsData) -> Unit)? = null
    /**
     * Only ever holds the first three entries passed to setItems.
     */
    private val dataList: ArrayList<NewsData> = arrayListOf()

    override fun getItemCount(): Int {
        return dataList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        val data = dataList[position]
        with(holder.binding) {
            tvNewsTitle.text = data.title
            tvNewsSource.text = "${data.source}  ${data.datetime}"
            // Clearing the Glide request on a hidden image stops a recycled row from showing, or
            // later receiving, a picture loaded for an earlier item.
            if (data.images.isEmpty()) {
                ivNewsImage.isGone = true
                Glide.with(ivNewsImage).clear(ivNewsImage)
            } else {
                ivNewsImage.isVisible = true
                Glide.with(ivNewsImage)
                    .load(data.images[0])
                    .centerCrop()
                    .placeholder(PlaceholderDrawable.createRoundRect(ivNewsImage.context))
                    .into(ivNewsImage)
            }
            // The lambda reads onItemClick at click time, so assigning it after binding still
            // reaches rows already on screen.
            root.setThrottledClickListener {
                onItemClick?.invoke(data)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val binding = NewsItemBinding.inflate(layoutInflater, parent, false)
        binding.tvNewsTitle.paint.setFakeBoldText(true)
        return NewsViewHolder(binding)
    }

    fun setItems(list: List<NewsData>) {
        dataList.clear()
        // For example, a list of five items keeps entries 0 to 2, and an empty list leaves no
        // rows.
        dataList.addAll(list.take(3))
        notifyDataSetChanged()
    }

}
