/*
 * Fills one refuse classification row from a DataInfoBean and makes a tap on the row open the
 * matching service by its code.
 */
package com.alipay.deviceid.module.support

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import valnetor.android.library.search.repository.bean.DataInfoBean
import valnetor.android.library.search.util.SearchServiceConfig
import valnetor.android.search.R

/** The refuse classification answer of the search results: the item, its class and how to sort it. */
class RefuseClassificationViewHolder(private val context: Context, private val binding: SearchItemRefuseClassificationBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: DataInfoBean) {
        // Null fields become empty text, so a recycled row never keeps the previous item's words.
        binding.tvTitle.text = data.keyword ?: ""
        binding.tvClassName.text = data.garbageType ?: ""
        binding.tvDesc.text = data.garbageDescribe ?: ""
        binding.tvFrom.text = data.from ?: ""
        // A null or empty icon loads an empty string, which fails and shows the search_white
        // colour; the large and small image views load the same icon.
        Glide.with(binding.ivIcon).load(if (data.icon.isNullOrEmpty()) "" else data.icon).error(R.color.search_white).into(binding.ivIcon)
        Glide.with(binding.ivSmallIcon).load(if (data.icon.isNullOrEmpty()) "" else data.icon).error(R.color.search_white).into(binding.ivSmallIcon)
        // The listener is replaced on every bind; with a null or empty code the tap does nothing.
        binding.root.setOnClickListener {
            if (!data.code.isNullOrEmpty()) SearchServiceConfig.searchServiceProvider.openService(data.code)
        }
    }
}
