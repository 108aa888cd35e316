/*
 * Fills a letters section each time bind runs: highlighted title, icon, and a new list adapter.
 * Replacing the layout manager and adapter on every bind leaves a recycled holder nothing from its
 * last result.
 */
package com.alipay.deviceid.module.support

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import valnetor.android.library.search.repository.bean.SearchResultBean
import valnetor.android.search.R
import valnetor.android.search.adapter.SearchMessageAdapter
import valnetor.android.search.util.SearchHighlighter

/** The letters section of the search results: its icon, title and rows (SearchMessageAdapter). */
class SearchLettersViewHolder(private val context: Context, private val binding: SearchItemLettersBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: SearchResultBean, keyword: String?) {
        // Example: keyword "tax" and type "letters" give 与tax相关的letters, passed with the keyword
        // to SearchHighlighter; a null keyword or type becomes empty text.
        binding.tvSectionTitle.text = SearchHighlighter.highlight("与" + (keyword ?: "") + "相关的" + (data.type ?: ""), keyword)
        Glide.with(binding.ivSectionIcon).load(if (data.icon.isNullOrEmpty()) "" else data.icon).error(R.color.search_white).into(binding.ivSectionIcon)
        binding.rcvSection.layoutManager = LinearLayoutManager(context)
        val adapter = SearchMessageAdapter()
        binding.rcvSection.adapter = adapter
        adapter.setData(data.info, keyword, data.type, data.viewType)
    }
}
