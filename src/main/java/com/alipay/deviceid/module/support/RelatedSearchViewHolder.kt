/*
 * Fills the related searches row: a fixed title, the section icon, and a wrapping flexbox list of
 * the result's words drawn by a RelevanceSearchAdapter.
 */
package com.alipay.deviceid.module.support

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import valnetor.android.library.search.repository.bean.SearchResultBean
import valnetor.android.search.R
import valnetor.android.search.adapter.RelevanceSearchAdapter

/** The related searches row of the search results: its words, each a new search. */
class RelatedSearchViewHolder(private val context: Context, private val binding: SearchItemAboutSearchBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: SearchResultBean) {
        binding.tvAboutSearchTitle.setText(R.string.search_related)
        // A null or empty icon falls back to the search_white colour.
        Glide.with(binding.ivIcon).load(if (data.icon.isNullOrEmpty()) "" else data.icon).error(R.color.search_white).into(binding.ivIcon)
        // The layout manager and adapter are created again on every bind, so nothing carries over
        // between recycled rows; FlexWrap.WRAP flows the words onto further lines.
        binding.rcvAboutSearch.layoutManager = FlexboxLayoutManager(context).apply { flexWrap = FlexWrap.WRAP }
        val adapter = RelevanceSearchAdapter()
        binding.rcvAboutSearch.adapter = adapter
        // A null content list shows no words.
        adapter.setItems(data.content ?: emptyList())
    }
}
