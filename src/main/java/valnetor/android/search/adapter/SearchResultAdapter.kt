/*
 * Shows search results that start folded to three result rows plus an expand row, and once opened
 * show every result followed by a collapse row. The folded or open state lives in the isOpen flag
 * of the first result bean. getItemCount, getItemViewType and onBindViewHolder all read results[0]
 * and must agree on where the toggle row sits. Toggle clicks flip that flag and rebind the whole
 * list.
 */
package valnetor.android.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.SearchItemMoreBinding
import com.alipay.deviceid.module.support.SearchItemAffairBinding
import com.alipay.deviceid.module.support.SearchItemCollapseBinding
import valnetor.android.library.search.repository.bean.SearchInfoBean
import valnetor.android.library.search.util.SearchServiceConfig
import valnetor.android.library.search.util.SearchStatisticsUtil
import valnetor.android.search.util.SearchHighlighter

/**
 * 搜索结果适配器
 */
class SearchResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes from getItemViewType; onCreateViewHolder builds a result row for any other
     * value.
     */
    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_EXPAND = 1
        const val TYPE_COLLAPSE = 2
    }

    private var keyword: String? = null
    /**
     * Passed to the click statistics, with null sent as an empty string.
     */
    private var sourceId: String? = null
    private var sourceName: String? = null

    /**
     * Results in display order; results[0] also carries the expanded state for the whole list.
     */
    private val results: MutableList<SearchInfoBean> by lazy {
        mutableListOf()
    }


    class SearchResultViewHolder(val binding: SearchItemAffairBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(result: SearchInfoBean, keyword: String?) {
        }
    }

    /**
     * 展开
     */
    class ExpandViewHolder(val binding: SearchItemMoreBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * 收起
     */
    class CollapseViewHolder(val binding: SearchItemCollapseBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Fewer than four results give one row each with no toggle; four or more give 4 rows when
     * folded (three results plus expand) or size + 1 when open. With 7 results, folded gives 4
     * rows and opened gives 8.
     */
    override fun getItemCount(): Int {
        if (results.size == 0) {
            return 0
        } else {
            var size = 4
            if (results.size >= 4) {
                size = if (results[0].isOpen) {
                    results.size + 1
                } else {
                    4
                }
            } else {
                size = results.size
            }
            return size
        }
    }

    /**
     * Open lists put the collapse row at position results.size, right after the last result;
     * folded lists put expand at position 3. With 7 results open, position 7 is collapse.
     */
    override fun getItemViewType(position: Int): Int {
        var type = TYPE_NORMAL
        if (results.size <= 3) {
            return TYPE_NORMAL
        } else {
            if (results[0].isOpen) {
                if (position == results.size) {
                    return TYPE_COLLAPSE
                }
            } else {
                if (position == 3) {
                    return TYPE_EXPAND
                }
            }
            return type
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CollapseViewHolder) {
            // Clearing the flag drops getItemCount back to 4 on rebind.
            holder.binding.root.setOnClickListener {
                results[0].isOpen = false
                notifyDataSetChanged()
            }
        } else if (holder is ExpandViewHolder) {
            // The show-more event is recorded before the list opens.
            holder.binding.root.setOnClickListener {
                SearchStatisticsUtil.volcanoSearchMoreResults("办事")
                results[0].isOpen = true
                notifyDataSetChanged()
            }
        } else if (holder is SearchResultViewHolder) {
            // Result rows only sit below the toggle row, so position indexes results directly.
            val result = results[position]
            // With three or fewer results there is no toggle row, so viewAffairLine is hidden only on
            // the last result.
            if (results.size <= 3) {
                if (position == results.size - 1) {
                    holder.binding.viewAffairLine.visibility = View.INVISIBLE
                } else {
                    holder.binding.viewAffairLine.visibility = View.VISIBLE
                }
            } else {
                holder.binding.viewAffairLine.visibility = View.VISIBLE
            }
            // Each time block is set to hidden or visible on every bind because holders are
            // reused.
            if (result.lawTime.isNullOrEmpty()) {
                holder.binding.llLawTime.visibility = View.GONE
            } else {
                holder.binding.llLawTime.visibility = View.VISIBLE
                holder.binding.tvLawTime.text = result.lawTime
            }
            if (result.agreeTime.isNullOrEmpty()) {
                holder.binding.llAgreeTime.visibility = View.GONE
            } else {
                holder.binding.llAgreeTime.visibility = View.VISIBLE
                holder.binding.tvAgreeTime.text = result.agreeTime
            }

            holder.binding.tvAffairName.text = SearchHighlighter.highlight(result.taskname, keyword)
            holder.binding.tvAffairSubject.text = result.implementsubject ?: ""
            // The online tag shows only for the exact string "1".
            holder.binding.tvAffairOnline.visibility = if (result.isOnline == "1") View.VISIBLE else View.GONE


            // Click statistics are sent first; then the page opens with task name and action URL,
            // nulls becoming empty strings.
            holder.binding.root.setOnClickListener{
                val searchFrom = SearchStatisticsUtil.searchType
                SearchStatisticsUtil.volcanoSearchClickResults("办事",searchFrom,position,result.taskname ?: "")
                SearchStatisticsUtil.searchInto(result.taskname  ?: "",sourceId ?:"",sourceName ?:"",result.taskguid ?:"",results.size,position)
                SearchServiceConfig.searchServiceProvider.openPage(result.taskname ?: "", result.actionUrl ?: "")
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_EXPAND -> {
                return ExpandViewHolder(SearchItemMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            TYPE_COLLAPSE -> {
                return CollapseViewHolder(SearchItemCollapseBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> {
                return SearchResultViewHolder(SearchItemAffairBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }
    }

    /**
     * Whether the new list starts folded depends on isOpen of its first bean.
     */
    fun updateResults(list: List<SearchInfoBean>, keyword: String?,sourceId: String?,sourceName : String?) {
        this.keyword = keyword
        this.sourceId = sourceId
        this.sourceName = sourceName
        results.clear()
        results.addAll(list)
        notifyDataSetChanged()
    }
}
