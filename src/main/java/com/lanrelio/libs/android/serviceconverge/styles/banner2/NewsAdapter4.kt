/*
 * Adapts a fixed list of NewsData to RecyclerView rows that show a title and a datetime. The list
 * is held by reference, and getItemCount follows its size. Tapping a row passes that item to the
 * optional listener. The "more" view on every row removes the whole service type from the bridge.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.ItemListController
import com.lanrelio.libs.android.serviceconverge.databinding.LibScStyleN08ItemBinding
import com.alipay.deviceid.module.support.ServiceType
import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.NewsData

internal class NewsAdapter4(
    private val layoutInflater: LayoutInflater,
    private val dataList: List<NewsData>,
    private val itemClickListener: ((NewsData) -> Unit)?,
    private val serviceType: ServiceType,
    private val bridge: ItemListController,
) : RecyclerView.Adapter<NewsAdapter4.NewsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {

        val binding = LibScStyleN08ItemBinding.inflate(layoutInflater, parent, false)

        return NewsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        val item = dataList[position]
        val binding = holder.binding

        binding.tvTitle.text = item.title
        binding.tvDatetime.text = item.datetime

        // This action does not depend on the position, so every row's "more" view removes the same
        // serviceType.
        binding.tvMore.setOnClickListener { bridge.removeItem(serviceType) }

        // Throttled, and when itemClickListener is null a tap does nothing.
        binding.root.setThrottledClickListener {
            itemClickListener?.invoke(item)
        }
    }

    override fun getItemCount(): Int = dataList.size


    /**
     * Keeps the binding so that onBindViewHolder can reach the row's views directly.
     */
    internal class NewsViewHolder(val binding: LibScStyleN08ItemBinding) :
        RecyclerView.ViewHolder(binding.root)

}
