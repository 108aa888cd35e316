/*
 * Binds one search section. It sets a highlighted title that names the keyword and the section
 * type, and loads an icon with Glide. It also fills a vertical nested list whose own adapter
 * receives the section's items.
 */
package com.alipay.deviceid.module.support

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanrelio.libs.android.support.utils.LogUtils
import valnetor.android.library.search.repository.bean.SearchResultBean
import valnetor.android.search.R
import valnetor.android.search.adapter.SearchResultAdapter4
import valnetor.android.search.util.SearchHighlighter

class SearchSectionViewHolder(private val context: Context, private val binding: SearchSectionBinding): RecyclerView.ViewHolder(binding.root) {
    fun bind(data: SearchResultBean,keyword: String?) {
        val info = data.info
        // A null keyword or type becomes an empty string, so keyword "abc" with a null type gives
        // the title 与abc相关的, with "abc" passed on for highlighting.
        binding.titleText.text = SearchHighlighter
            .highlight("与" + (keyword ?: "") + "相关的" + (data.type ?: ""), keyword)
        // A missing icon is requested as an empty string; the search_white colour is shown when
        // loading fails.
        Glide.with(binding.iconImage)
            .load(if (!data.icon.isNullOrEmpty()) data.icon else "")
            .error(R.color.search_white)
            .into(binding.iconImage)

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.resultList.layoutManager = layoutManager
        // A new layout manager and adapter are built on every bind, so a recycled holder does not
        // keep its earlier nested list.
        var adapter = SearchResultAdapter4()
        binding.resultList.adapter = adapter
        LogUtils.error("====aadapter", "adapter")
        adapter.updateData(info,keyword,data.type,data.viewType)


    }
}
