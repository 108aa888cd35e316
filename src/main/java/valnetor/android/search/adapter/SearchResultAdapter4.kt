/*
 * Shows service search results in a list that folds after three entries. With four or more results
 * it shows three result rows and an expand row; once expanded, it shows every result followed by a
 * collapse row. The open or folded state lives only in the isOpen flag of the first result, which
 * getItemCount, getItemViewType and both toggle handlers read or write. updateData stores the
 * keyword, which highlights names and descriptions, along with region and type filters that only
 * reach the statistics call made when a result is tapped.
 */
package valnetor.android.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.SearchItemMoreBinding
import com.alipay.deviceid.module.support.SearchItemServiceBinding
import com.alipay.deviceid.module.support.SearchItemCollapseBinding
import com.bumptech.glide.Glide
import valnetor.android.library.search.repository.bean.SearchInfoBean
import valnetor.android.library.search.util.SearchServiceConfig
import valnetor.android.library.search.util.SearchStatisticsUtil
import valnetor.android.search.R
import valnetor.android.search.util.SearchHighlighter

class SearchResultAdapter4 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Result rows map their adapter position straight to an index here, because the only extra row
     * always comes after the results.
     */
    private val items: MutableList<SearchInfoBean> by lazy { mutableListOf() }
    private var keyword: String? = null
    /**
     * regionFilter and typeFilter are used only in onItemClick, where a null filter is sent as an
     * empty string.
     */
    private var regionFilter: String? = null
    private var typeFilter: String? = null

    class ItemViewHolder(private val binding: SearchItemServiceBinding) : RecyclerView.ViewHolder(binding.root) {
        val rootBinding: SearchItemServiceBinding get() = binding
    }

    class ExpandViewHolder(private val binding: SearchItemMoreBinding) : RecyclerView.ViewHolder(binding.root) {
        val rootBinding: SearchItemMoreBinding get() = binding
    }

    class CollapseViewHolder(private val binding: SearchItemCollapseBinding) : RecyclerView.ViewHolder(binding.root) {
        val rootBinding: SearchItemCollapseBinding get() = binding
    }

    /**
     * getItemViewType returns these codes and onCreateViewHolder switches on them; any code other
     * than TYPE_EXPAND or TYPE_COLLAPSE builds a result row.
     */
    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_EXPAND = 1
        const val TYPE_COLLAPSE = 2
    }

    /**
     * Records a more-results statistics event and then opens the list. For example, with 7 results
     * the full redraw takes getItemCount from 4 rows to 8.
     */
    private fun onExpandClick(position: Int, view: View) {
        SearchStatisticsUtil.volcanoSearchMoreResults("服务")
        items[0].isOpen = true
        notifyDataSetChanged()
    }

    /**
     * Folds the list back to three results plus the expand row.
     */
    private fun onCollapseClick(view: View) {
        items[0].isOpen = false
        notifyDataSetChanged()
    }

    /**
     * position is the adapter row, which equals the result's index in items; items.size is
     * reported as the total even when only three results are visible.
     */
    private fun onItemClick(position: Int, result: SearchInfoBean, view: View) {
        SearchStatisticsUtil.volcanoSearchClickResults("服务",
            SearchStatisticsUtil.searchType, position, result.name ?: "")
        SearchStatisticsUtil.searchInto(result.name ?: "", this.regionFilter ?: "", typeFilter ?: "",
            result.code ?: "", this.items.size, position)
        SearchServiceConfig.searchServiceProvider.openService(result.code)
    }

    // With four or more results the list shows three items plus an expand row,
    // or every item plus a collapse row once expanded.
    override fun getItemCount(): Int {
        // For example, 5 results give 4 rows when folded and 6 when open, while 3 results give
        // exactly 3 rows.
        return if (items.size >= 4) if (items[0].isOpen) items.size + 1 else 4 else items.size
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Size is checked first, so items[0] is never read when the list is short or empty.
            items.size <= 3 -> TYPE_ITEM
            // When open, the extra row sits at index items.size, one past the last result; when
            // folded, it sits at index 3, right after the first three results.
            items[0].isOpen -> if (position == items.size) TYPE_COLLAPSE else TYPE_ITEM
            else -> if (position == 3) TYPE_EXPAND else TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CollapseViewHolder -> {
                holder.rootBinding.root.setOnClickListener { onCollapseClick(it) }
            }

            is ExpandViewHolder -> {
                holder.rootBinding.root.setOnClickListener { onExpandClick(position, it) }
            }

            is ItemViewHolder -> {
                // Only result rows reach this branch, and their positions are always below
                // items.size, so the index stays in range.
                val result = items[position]
                // viewServiceLine is hidden only on the last row of a short list, because longer lists
                // end with an expand or collapse row.
                holder.rootBinding.viewServiceLine.visibility =
                    if (items.size <= 3 && position == items.size - 1) View.GONE else View.VISIBLE
                // With a description, llServiceDesc shows the name and the description; otherwise
                // llServicePlain shows the name alone.
                if (!result.description.isNullOrEmpty()) {
                    holder.rootBinding.llServiceDesc.visibility = View.VISIBLE
                    holder.rootBinding.llServicePlain.visibility = View.GONE
                    holder.rootBinding.tvServiceName.text =
                        SearchHighlighter.highlight(result.name, keyword)
                    holder.rootBinding.tvServiceDesc.text =
                        SearchHighlighter.highlight(result.description, keyword)
                } else {
                    holder.rootBinding.tvServiceName2.text =
                        SearchHighlighter.highlight(result.name, keyword)
                    holder.rootBinding.llServiceDesc.visibility = View.GONE
                    holder.rootBinding.llServicePlain.visibility = View.VISIBLE
                }
                // Only a status of exactly "0" shows the status label and the mask; any other
                // value, including null, hides both.
                if (result.status == "0") {
                    holder.rootBinding.tvServiceStatus.visibility = View.VISIBLE
                    holder.rootBinding.viewServiceMask.visibility = View.VISIBLE
                } else {
                    holder.rootBinding.tvServiceStatus.visibility = View.GONE
                    holder.rootBinding.viewServiceMask.visibility = View.GONE
                }
                // A null icon is passed to Glide as an empty string, and the search_white colour
                // is shown if the load fails.
                Glide.with(holder.rootBinding.ivServiceIcon)
                    .load(result.icon ?: "")
                    .error(R.color.search_white)
                    .into(holder.rootBinding.ivServiceIcon)
                // The listener keeps the result bound here as well as its position, so the click
                // reports and opens that result.
                holder.rootBinding.root.setOnClickListener {
                    onItemClick(position, result, it)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_EXPAND -> {
                val binding =
                    SearchItemMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ExpandViewHolder(binding)
            }

            TYPE_COLLAPSE -> {
                val binding =
                    SearchItemCollapseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CollapseViewHolder(binding)
            }

            else -> {
                val binding =
                    SearchItemServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ItemViewHolder(binding)
            }
        }
    }

    /**
     * Replaces the results, keyword and filters together and then redraws every row. The isOpen
     * flag on the new first result decides whether the list starts folded or open.
     */
    fun updateData(
        list: List<SearchInfoBean>,
        keyword: String?,
        regionFilter: String?,
        typeFilter: String?,
    ) {
        this.keyword = keyword
        this.regionFilter = regionFilter
        this.typeFilter = typeFilter
        this.items.clear()
        this.items.addAll(list)
        notifyDataSetChanged()
    }
}
