/*
 * Shows suggested words for the typed keyword and highlights the keyword inside each word through
 * SearchHighlighter. updateItems replaces the keyword and the word list together and then redraws
 * every row. Tapping a row sets the search type to "ass" and posts the word on MeatBus as a
 * FragmentMeat with 1.
 */
package valnetor.android.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.SearchItemAssociationBinding
import valnetor.android.library.search.util.SearchStatisticsUtil
import valnetor.android.search.util.FragmentMeat
import valnetor.android.search.util.MeatBus
import valnetor.android.search.util.SearchHighlighter

class AssociationSearchAdapter : RecyclerView.Adapter<AssociationSearchAdapter.AssociationViewHolder>() {

    private var keyword: String? = null
    private val words: MutableList<String> by lazy { mutableListOf() }

    private fun onClickItem(content: String, view: View) {
        SearchStatisticsUtil.searchType = "ass"
        MeatBus.postFragmentMeat(FragmentMeat(content, 1))
    }

    override fun getItemCount(): Int {
        return words.size
    }

    override fun onBindViewHolder(holder: AssociationViewHolder, position: Int) {
        val content = words[position]
        holder.binding.tvAssociation.text = SearchHighlighter.highlight(content, keyword)
        holder.binding.getRoot().setOnClickListener { v -> onClickItem(content, v) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssociationViewHolder {
        return AssociationViewHolder(SearchItemAssociationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false))
    }

    /**
     * The keyword is stored before notifyDataSetChanged so that rebound rows highlight against the
     * new keyword; a null keyword is passed to highlight as it is.
     */
    fun updateItems(keyword: String?, newWords: List<String>) {
        this.keyword = keyword
        words.clear()
        words.addAll(newWords)
        notifyDataSetChanged()
    }

    class AssociationViewHolder(val binding: SearchItemAssociationBinding) : RecyclerView.ViewHolder(binding.getRoot())
}
