/*
 * Same steps as the letters section but on the news layout with SearchNewsAdapter: title, icon,
 * then a new layout manager and adapter on each bind, so no list state outlives one result.
 */
package com.alipay.deviceid.module.support

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import valnetor.android.library.search.repository.bean.SearchResultBean
import valnetor.android.search.R
import valnetor.android.search.adapter.SearchNewsAdapter
import valnetor.android.search.util.SearchHighlighter

/** The news section of the search results: its icon, title and rows (SearchNewsAdapter). */
class SearchNewsViewHolder(private val context: Context, private val binding: SearchItemNewsBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: SearchResultBean, keyword: String?) {
        binding.tvNewsTitle.text = SearchHighlighter.highlight("与" + (keyword ?: "") + "相关的" + (data.type ?: ""), keyword)
        // A null or empty icon both load an empty string, with search_white as the error image.
        Glide.with(binding.ivNewsIcon).load(if (data.icon.isNullOrEmpty()) "" else data.icon).error(R.color.search_white).into(binding.ivNewsIcon)
        binding.rcvNews.layoutManager = LinearLayoutManager(context)
        val adapter = SearchNewsAdapter()
        binding.rcvNews.adapter = adapter
        // setData runs after the adapter is attached, handing it the info, keyword, type and view
        // type from the same SearchResultBean.
        adapter.setData(data.info, keyword, data.type, data.viewType)
    }
}
