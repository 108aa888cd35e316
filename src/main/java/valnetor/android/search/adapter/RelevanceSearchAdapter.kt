/*
 * Shows related search words as plain text rows and reuses the search history item layout.
 * setItems replaces the list and redraws all rows. A tap sets the search type to "relevance" and
 * posts the word on MeatBus as a FragmentMeat with 1.
 */
package valnetor.android.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.SearchHistoryItemBinding
import valnetor.android.library.search.util.SearchStatisticsUtil
import valnetor.android.search.util.FragmentMeat
import valnetor.android.search.util.MeatBus

class RelevanceSearchAdapter : RecyclerView.Adapter<RelevanceSearchAdapter.RelevanceViewHolder>() {

    private val words: MutableList<String> by lazy { mutableListOf() }

    private fun onClickItem(result: String, view: View) {
        SearchStatisticsUtil.searchType = "relevance"
        MeatBus.postFragmentMeat(FragmentMeat(result, 1))
    }

    override fun getItemCount(): Int {
        return words.size
    }

    override fun onBindViewHolder(holder: RelevanceViewHolder, position: Int) {
        val content = words[position]
        holder.binding.nameView.text = content
        // The word is captured at bind time, so a tap posts the text the row currently shows even
        // if words has changed since the row was bound.
        holder.binding.getRoot().setOnClickListener { v -> onClickItem(content, v) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelevanceViewHolder {
        val binding: SearchHistoryItemBinding =
            SearchHistoryItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
            )
        return RelevanceViewHolder(binding)
    }

    fun setItems(list: List<String>) {
        words.clear()
        words.addAll(list)
        notifyDataSetChanged()
    }

    class RelevanceViewHolder(val binding: SearchHistoryItemBinding) : RecyclerView.ViewHolder(binding.getRoot())
}
