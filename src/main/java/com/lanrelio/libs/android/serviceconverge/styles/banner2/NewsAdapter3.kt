/*
 * Shows news items as RecyclerView rows, each with a title, a pinned label, source, time and an
 * optional first image loaded through Glide. submitNews replaces the whole list and triggers a
 * full rebind, after which onBindViewHolder fills each row from the item at its position. Row taps
 * go to itemClickListener, which is read at tap time, so it can be set before or after data
 * arrives.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.NewsAdapter3ItemBinding
import com.alipay.deviceid.module.support.NewsData
import valnetor.android.util.view.setThrottledClickListener
import com.bumptech.glide.Glide
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

internal class NewsAdapter3(
    private val layoutInflater: LayoutInflater,
) : RecyclerView.Adapter<NewsAdapter3.NewsAdapterViewHolder>() {

    class NewsAdapterViewHolder(val binding: NewsAdapter3ItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    private val dataList = ArrayList<NewsData>()
    var itemClickListener: ((NewsData) -> Unit)? = null

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: NewsAdapterViewHolder, position: Int) {
        val news = dataList[position]
        holder.binding.run {
            tvTitle.text = news.title
            // getOrNull keeps an item with no tags from throwing. The label shows only when the
            // first tag equals the literal below.
            tvNewsTagTop.visibility = when (news.tags.getOrNull(0)) {
                "置顶" -> View.VISIBLE
                else -> View.GONE
            }
            tvNewsSource.text = news.source
            // An empty source string hides the view, so it takes no space in the row.
            tvNewsSource.visibility = if (news.source.isNotEmpty()) View.VISIBLE else View.GONE
            tvDatetime.text = news.datetime
            // Rows are recycled, so the Glide target is cleared. Otherwise a row reused from an
            // item with an image could keep that image or receive a load still in flight.
            if (news.images.isEmpty()) {
                ivNewsImage.visibility = View.GONE
                Glide.with(ivNewsImage).clear(ivNewsImage)
            } else {
                ivNewsImage.visibility = View.VISIBLE
                Glide.with(ivNewsImage)
                    .load(news.images[0])
                    .centerCrop()
                    .placeholder(PlaceholderDrawable.createRoundRect(ivNewsImage.context))
                    .into(ivNewsImage)
            }

            // The listener is replaced on every bind so it captures this row's item, not one bound
            // earlier to the same recycled view.
            root.setThrottledClickListener {
                itemClickListener?.invoke(news)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsAdapterViewHolder {
        val binding = NewsAdapter3ItemBinding.inflate(layoutInflater, parent, false)
        return NewsAdapterViewHolder(binding)
    }

    fun submitNews(news: List<NewsData>) {
        dataList.clear()
        // Only the first five are kept: eight items give five rows, three give three, and an empty
        // list gives zero.
        dataList.addAll(news.take(5))
        notifyDataSetChanged()
    }

}
