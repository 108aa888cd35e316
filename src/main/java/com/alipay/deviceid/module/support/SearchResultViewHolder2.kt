/*
 * Binds one search result row so that tapping its container opens the result's url through the
 * shared search service provider.
 */
package com.alipay.deviceid.module.support

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import valnetor.android.library.search.repository.bean.SearchResultBean
import valnetor.android.library.search.util.SearchServiceConfig

class SearchResultViewHolder2(private val context: Context, private val binding: SearchResultItemBinding): RecyclerView.ViewHolder(binding.root) {
    fun bind(data: SearchResultBean) {
        binding.itemContainer.setOnClickListener {
            openUrl(data,it)

        }
    }
    private fun openUrl(data:SearchResultBean,view: View) {
        // The first argument is always empty, and a result with a null url opens an empty string.
        SearchServiceConfig.searchServiceProvider.openPage("", data.url ?: "")
    }

}
