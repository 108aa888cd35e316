/*
 * Lists suggested keywords, and updateKeywords replaces them and redraws the list. A tap sets the
 * search type to "rec" in SearchStatisticsUtil. It then posts a FragmentMeat holding that keyword
 * and 1 through MeatBus, so the type is already set when the post is made.
 */
package valnetor.android.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.SearchHistoryItemBinding
import valnetor.android.library.search.util.SearchStatisticsUtil
import valnetor.android.search.util.FragmentMeat
import valnetor.android.search.util.MeatBus

/**
 * 联想词适配器
 */
class SuggestionAdapter : RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder>() {

    private val keywords: MutableList<String> by lazy {
        mutableListOf()
    }

    class SuggestionViewHolder(val binding: SearchHistoryItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = keywords.size

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        // Read per bind, so each row's click posts the keyword it shows.
        val keyword = keywords[position]
        holder.binding.nameView.text = keyword

        holder.binding.root.setOnClickListener {
            SearchStatisticsUtil.searchType = "rec"
            MeatBus.postFragmentMeat(FragmentMeat(keyword, 1))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val binding = SearchHistoryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return SuggestionViewHolder(binding)
    }

    fun updateKeywords(list: List<String>) {
        keywords.clear()
        keywords.addAll(list)
        notifyDataSetChanged()
    }
}
