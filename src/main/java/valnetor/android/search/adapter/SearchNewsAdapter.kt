/*
 * Shows news and video search results in a RecyclerView with the same fold rule as the message
 * adapter: up to three results plus a "more" row, or all results plus a "collapse" row, kept in
 * items[0].isOpen. Binding differs for result rows. The title is highlighted only when present,
 * and the date and the source are each written to two views. An image section is either hidden, or
 * shown and loaded through Glide with rounded corners and an error placeholder. Clicks report the
 * title and uid, then open the result's actionUrl through the configured search service provider.
 */
package valnetor.android.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.SearchItemMoreBinding
import com.alipay.deviceid.module.support.SearchItemNewsChildBinding
import com.bumptech.glide.request.RequestOptions
import com.alipay.deviceid.module.support.SearchItemCollapseBinding
import com.bumptech.glide.Glide
import valnetor.android.library.search.repository.bean.SearchInfoBean
import valnetor.android.library.search.util.SearchServiceConfig
import valnetor.android.library.search.util.SearchStatisticsUtil
import valnetor.android.search.R
import valnetor.android.search.util.RoundCornerTransform
import valnetor.android.search.util.SearchHighlighter

class SearchNewsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * keyword only drives title highlighting; sourceTag and sourceExtra are only forwarded to
     * searchInto.
     */
    private var keyword: String? = null
    private var sourceTag: String? = null
    private var sourceExtra: String? = null
    /**
     * Filled only by setData; its first bean's isOpen flag decides whether the list is folded.
     */
    private val items: MutableList<SearchInfoBean> by lazy { mutableListOf() }

    /**
     * onCreateViewHolder treats any other view type as a news row.
     */
    companion object{
        const val TYPE_ITEM = 0
        const val TYPE_MORE = 1
        const val TYPE_COLLAPSE = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_COLLAPSE -> {
                val binding = SearchItemCollapseBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                CollapseViewHolder(binding)
            }

            TYPE_MORE -> {
                val binding = SearchItemMoreBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                MoreViewHolder(binding)
            }

            else -> {
                val binding = SearchItemNewsChildBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                NewsItemViewHolder(binding)
            }
        }
    }

    // Up to three items plus a "more" row while collapsed; all items plus a "collapse" row when open
    override fun getItemCount(): Int =
        if (items.size == 0) {
            0
        } else if (items.size < 4) {
            items.size
        } else if (items[0].isOpen) {
            items.size + 1
        } else {
            // Example: four items collapsed give four rows, with position 3 as "more"; opened,
            // they give five rows, with position 4 as "collapse".
            4
        }

    /**
     * Kept in step with getItemCount. The extra row sits at position 3 when folded or at
     * items.size when open, so result positions equal item indexes.
     */
    override fun getItemViewType(position: Int): Int {
        // Covers the empty list too, though getItemCount then reports no rows.
        return if (items.size <= 3) {
            TYPE_ITEM
        } else if (items[0].isOpen) {
            if (position == items.size) {
                TYPE_COLLAPSE
            } else {
                TYPE_ITEM
            }
        } else {
            if (position == 3) {
                TYPE_MORE
            } else {
                TYPE_ITEM
            }
        }
    }

    /**
     * Chooses the branch by holder class. Click listeners are reattached on each bind since
     * holders move between positions.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CollapseViewHolder) {
            holder.viewBinding.root.setOnClickListener {
                onCollapseClick(it)
            }
        } else if (holder is MoreViewHolder) {
            holder.viewBinding.root.setOnClickListener {
                onMoreClick(position, it)
            }
        } else if (holder is NewsItemViewHolder) {
            // Safe to index directly because extra rows never come before result rows.
            val result = items[position]
            holder.viewBinding.apply {
                // Set on every bind, so a recycled row always shows its text block.
                llNewsText.visibility = View.VISIBLE
                // With more than three items, a more or collapse row follows, so viewNewsLine stays visible.
                // In shorter lists it is hidden only on the last item.
                viewNewsLine.visibility = if (items.size > 3) {
                    View.VISIBLE
                } else {
                    if (position == items.size - 1) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
                // A null or empty title shows as empty text instead of going through
                // SearchHighlighter.
                tvNewsTitle.text = if (result.title.isNullOrEmpty()) {
                    ""
                } else {
                    SearchHighlighter.highlight(result.title, keyword)
                }
                // Both date views get the same value, as do both source views below, so they never
                // disagree.
                tvNewsDate.text = if (result.releaseDate.isNullOrEmpty()) {
                    ""
                } else {
                    result.releaseDate
                }
                tvNewsDate2.text = if (result.releaseDate.isNullOrEmpty()) {
                    ""
                } else {
                    result.releaseDate
                }
                // Visibility is set in both branches so a recycled row cannot keep a hidden or
                // shown state from an earlier result.
                if(result.source.isNullOrEmpty()){
                    tvNewsSource.visibility=View.GONE
                    tvNewsSource2.visibility=View.GONE
                }else{
                    tvNewsSource.visibility=View.VISIBLE
                    tvNewsSource2.visibility=View.VISIBLE
                    tvNewsSource2.text=result.source
                    tvNewsSource.text=result.source
                }
                // With no image, llNewsNoImage is shown in place of llNewsImageInfo and flNewsImage.
                // With an image, ivNewsVideo is shown only when isVideo equals 1.
                if (result.image.isNullOrEmpty()){
                    llNewsNoImage.visibility=View.VISIBLE
                    llNewsImageInfo.visibility=View.GONE
                    flNewsImage.visibility=View.GONE
                }else{
                    llNewsNoImage.visibility=View.GONE
                    llNewsImageInfo.visibility=View.VISIBLE
                    flNewsImage.visibility=View.VISIBLE
                    // Any isVideo value other than 1 hides the video mark.
                    ivNewsVideo.visibility=if(result.isVideo==1) View.VISIBLE else View.GONE
                    // A new options object is built on each bind; a failed load shows
                    // search_new_failed_bg.
                    val options = RequestOptions().transform(RoundCornerTransform(4))
                    Glide.with(ivNewsImage).load(result.image).apply(options).error(R.mipmap.search_new_failed_bg).into(ivNewsImage)
                }

                root.setOnClickListener {
                    onItemClick(position, result, it)
                }
            }
        }
    }

    private fun onCollapseClick(view: View) {
        items[0].isOpen = false
        // The row count goes from items.size + 1 back to four, so the whole list is redrawn.
        notifyDataSetChanged()
    }

    private fun onMoreClick(position: Int, view: View) {
        // This more-results label differs from the label the click statistic uses in onItemClick.
        SearchStatisticsUtil.volcanoSearchMoreResults("\u65b0\u95fb&\u89c6\u9891")
        items[0].isOpen = true
        notifyDataSetChanged()
    }

    /**
     * Uses title and uid where the message adapter uses question and taskguid; nulls are passed as
     * empty strings. Logs the click with its position, calls searchInto with the list size, then
     * opens actionUrl.
     */
    private fun onItemClick(position: Int, result: SearchInfoBean, view: View) {
        SearchStatisticsUtil.volcanoSearchClickResults(
            "\u8d44\u8baf", SearchStatisticsUtil.searchType, position, result.title ?: ""
        )
        SearchStatisticsUtil.searchInto(
            result.title ?: "", sourceTag ?: "", sourceExtra ?: "",
            result.uid ?: "", items.size, position
        )
        val searchLogger = SearchServiceConfig.searchServiceProvider
        searchLogger.openPage(result.title ?: "", result.actionUrl ?: "")
    }

    /**
     * Fields are set before notifyDataSetChanged so rebound rows use the new keyword and sources.
     */
    fun setData(list: List<SearchInfoBean>, keyword: String?, sourceTag: String?, sourceExtra: String?) {
        this.keyword = keyword
        this.sourceTag = sourceTag
        this.sourceExtra = sourceExtra
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Exposes its binding as viewBinding for onBindViewHolder; the other two holders do the same
     * for their layouts.
     */
    class NewsItemViewHolder(private val binding: SearchItemNewsChildBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val viewBinding = binding
    }

    class CollapseViewHolder(private val binding: SearchItemCollapseBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val viewBinding = binding
    }

    class MoreViewHolder(private val binding: SearchItemMoreBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val viewBinding = binding
    }
}
