/*
 * Binds one search result into a row with a highlighted title, an icon loaded by Glide, and a
 * nested vertical list of related items fed to its own adapter.
 */
package com.alipay.deviceid.module.support

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import valnetor.android.library.search.repository.bean.SearchResultBean
import valnetor.android.search.R
import valnetor.android.search.adapter.SearchQuestionAdapter
import valnetor.android.search.util.SearchHighlighter

class SearchResultViewHolder3(private val context: Context,private val binding: SearchResultItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(bean: SearchResultBean, keyword: String?) {
        val subRelated = bean.info

        // A null keyword or type becomes empty text, so keyword cat with type X gives the title
        // 与cat相关的X, with the keyword highlighted.
        binding.titleView.setText(
            SearchHighlighter.highlight(
                "与" + (keyword ?: "") + "相关的" + (bean.type ?: ""),
                keyword
            )
        )
        Glide.with(binding.iconView).load(if (bean.icon.isNullOrEmpty()) "" else bean.icon)
            .error(R.color.search_white).into(binding.iconView)
        // A new layout manager and adapter are set on every bind, so a recycled holder never keeps
        // the previous row's list.
        val mManager = LinearLayoutManager(context)
        mManager.orientation = LinearLayoutManager.VERTICAL
        binding.listView.setLayoutManager(mManager)
        val adapter = SearchQuestionAdapter()
        binding.listView.setAdapter(adapter)
        adapter.setData(subRelated, keyword)
    }

}
