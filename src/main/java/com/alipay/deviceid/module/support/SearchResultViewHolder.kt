/*
 * Binds one group of search results: a title with the keyword highlighted, an icon loaded with
 * Glide, and a nested vertical list that a new SearchResultAdapter fills with the group's items.
 */
package com.alipay.deviceid.module.support

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import valnetor.android.library.search.repository.bean.SearchResultBean
import valnetor.android.search.R
import valnetor.android.search.adapter.SearchResultAdapter
import valnetor.android.search.util.SearchHighlighter

class SearchResultViewHolder(private val context: Context, private val binding: ItemSearchResultBinding) :
    RecyclerView.ViewHolder(binding.root) {


    fun bindResult(data: SearchResultBean, keyword: String?) {
        val list = data.info
        // A null keyword or type becomes an empty string inside the title text.
        binding.titleView.text =
            SearchHighlighter.highlight(
                "与${keyword ?: ""}相关的${data.type ?: ""}",
                keyword
            )
        Glide.with(binding.iconView)
            .load(if (data.icon.isNullOrEmpty()) "" else data.icon)
            .error(R.color.search_white).into(binding.iconView)

        // A new layout manager and adapter are made on every bind, so a recycled holder drops the
        // list it showed before.
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.resultList.layoutManager = linearLayoutManager
        val adapter = SearchResultAdapter()
        binding.resultList.adapter = adapter
        adapter.updateResults(list, keyword, data.type, data.viewType)
    }

}
