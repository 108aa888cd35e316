/*
 * Binds up to five news items to RecyclerView rows with a title, pinned label, source, time and
 * first image. submitNews copies the items into a private list and redraws every row. Each bound
 * row forwards its tap, with its own item, to itemClickListener when that is set.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.NewsAdapterN04ItemBinding
import com.alipay.deviceid.module.support.NewsData
import valnetor.android.util.view.setThrottledClickListener
import com.bumptech.glide.Glide
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

internal class NewsAdapterN04(
    private val layoutInflater: LayoutInflater,
) : RecyclerView.Adapter<NewsAdapterN04.NewsAdapterN04ViewHolder>() {
    class NewsAdapterN04ViewHolder(val binding: NewsAdapterN04ItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    private val dataList = ArrayList<NewsData>()
    var itemClickListener: ((NewsData) -> Unit)? = null

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(
        holder: NewsAdapterN04ViewHolder,
        position: Int,
    ) {
        val news = dataList[position]
        holder.binding.run {
            tvTitle.text = news.title
            // An item whose tags list is empty gets null here and hides the label instead of
            // throwing.
            tvNewsTagTop.visibility = when (news.tags.getOrNull(0)) {
                "置顶" -> View.VISIBLE
                else -> View.GONE
            }
            tvNewsSource.text = news.source
            tvNewsSource.visibility = if (news.source.isNotEmpty()) View.VISIBLE else View.GONE
            tvDatetime.text = news.datetime
            // Clearing Glide on an image-less item stops a recycled row from showing, or later
            // receiving, the image of the item it held before.
            if (news.images.isEmpty()) {
                ivNewsImage.visibility = View.GONE
                Glide.with(ivNewsImage).clear(ivNewsImage)
            } else {
                ivNewsImage.visibility = View.VISIBLE
                Glide.with(ivNewsImage).load(news.images[0]).centerCrop()
                    .placeholder(PlaceholderDrawable.createRoundRect(ivNewsImage.context))
                    .into(ivNewsImage)
            }

            // Setting the listener on each bind ties a reused row to its current item.
            root.setThrottledClickListener {
                itemClickListener?.invoke(news)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsAdapterN04ViewHolder {
        val binding = NewsAdapterN04ItemBinding.inflate(layoutInflater, parent, false)
        return NewsAdapterN04ViewHolder(binding)
    }

    fun submitNews(result: List<NewsData>) {
        dataList.clear()
        // take(5) caps the rows: seven items become five. The caller's list is not kept, so later
        // changes to it do not reach the adapter.
        dataList.addAll(result.take(5))
        notifyDataSetChanged()
    }
}
