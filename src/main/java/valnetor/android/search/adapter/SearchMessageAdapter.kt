/*
 * Shows one category of search results in a RecyclerView that folds long lists. setData stores the
 * keyword and source values, replaces the item list and redraws. getItemCount and getItemViewType
 * use the list size and the isOpen flag of the first bean to decide whether a trailing row is a
 * "more" or a "collapse" row, and onCreateViewHolder inflates the matching binding. The fold state
 * lives on items[0], not in the adapter, and both extra rows flip it and redraw. Tapping a result
 * sends two statistics calls, then asks the configured search service provider to open the result.
 */
package valnetor.android.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.SearchItemMoreBinding
import com.alipay.deviceid.module.support.SearchItemCollapseBinding
import com.alipay.deviceid.module.support.SearchMailItemBinding
import valnetor.android.library.search.repository.bean.SearchInfoBean
import valnetor.android.library.search.util.SearchServiceConfig
import valnetor.android.library.search.util.SearchStatisticsUtil
import valnetor.android.search.util.SearchHighlighter

class SearchMessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only used to highlight titles; sourceTag and sourceExtra are only passed on to searchInto.
     */
    private var keyword: String? = null
    private var sourceTag: String? = null
    private var sourceExtra: String? = null
    /**
     * Replaced in full by setData, so the fold state comes from whatever isOpen the new first bean
     * carries.
     */
    private val items: MutableList<SearchInfoBean> by lazy { mutableListOf() }

    /**
     * Any view type other than these falls back to a result row in onCreateViewHolder.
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
                val binding = SearchMailItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                MessageItemViewHolder(binding)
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
            // For example, five items collapsed give four rows, with position 3 as "more"; opened,
            // they give six rows, with position 5 as "collapse".
            4
        }

    /**
     * Must agree with getItemCount. Result rows use their position directly as the item index, so
     * an extra row can only come after the shown items.
     */
    override fun getItemViewType(position: Int): Int {
        // An empty list also lands here, but with a count of zero no position is ever asked for.
        return if (items.size <= 3) {
            TYPE_ITEM
        } else if (items[0].isOpen) {
            if (position == items.size) {
                TYPE_COLLAPSE
            } else {
                TYPE_ITEM
            }
        } else {
            // The fourth row replaces items[3] while collapsed.
            if (position == 3) {
                TYPE_MORE
            } else {
                TYPE_ITEM
            }
        }
    }

    /**
     * Dispatches on the holder class rather than the view type. Listeners are set again on every
     * bind because holders are recycled across positions.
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

        } else if (holder is MessageItemViewHolder) {
            val result = items[position]
            holder.viewBinding.apply {
                // With more than three items, a more or collapse row always follows, so divider
                // stays visible. Otherwise it is hidden only on the final item.
                divider.visibility = if (items.size > 3) {
                    View.VISIBLE
                } else {
                    if (position == items.size - 1) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
                titleText.text = SearchHighlighter.highlight(result.question, keyword)
                // Missing fields are written as empty text so a recycled row does not keep the
                // previous result's text.
                contentText.text = result.answer ?: ""
                sourceText.text = result.source ?: ""
                timeText.text = result.updateTime ?: ""

                root.setOnClickListener {
                    onItemClick(position, result, it)
                }
            }
        }
    }

    private fun onCollapseClick(view: View) {
        // Redraws everything because the row count drops from items.size + 1 back to four.
        items[0].isOpen = false
        notifyDataSetChanged()
    }

    private fun onMoreClick(position: Int, view: View) {
        // Records a more-results event with this adapter's fixed label before opening.
        SearchStatisticsUtil.volcanoSearchMoreResults("\u4fe1\u4ef6")
        items[0].isOpen = true
        notifyDataSetChanged()
    }

    /**
     * Null fields become empty strings. The click statistic gets the row position, searchInto also
     * gets the list size and taskguid, and openPage then receives the question and actionUrl.
     */
    private fun onItemClick(position: Int, result: SearchInfoBean, view: View) {
        SearchStatisticsUtil.volcanoSearchClickResults(
            "\u4fe1\u4ef6", SearchStatisticsUtil.searchType, position, result.question ?: ""
        )
        SearchStatisticsUtil.searchInto(
            result.question ?: "", sourceTag ?: "", sourceExtra ?: "",
            result.taskguid ?: "", items.size, position
        )
        val searchLogger = SearchServiceConfig.searchServiceProvider
        searchLogger.openPage(result.question ?: "", result.actionUrl ?: "")
    }

    /**
     * Stores the keyword and source values before notifying, so the redraw highlights with the new
     * keyword.
     */
    fun setData(list: List<SearchInfoBean>, keyword: String?, sourceTag: String?, sourceExtra: String?) {
        this.keyword = keyword
        this.sourceTag = sourceTag
        this.sourceExtra = sourceExtra
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    class MessageItemViewHolder(private val binding: SearchMailItemBinding) :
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
