/*
 * Shows public-facility search results with the same fold rule as the question list. With four or
 * more results, three rows plus a 'more' row are shown until the first result's isOpen is set;
 * after that, every row plus a 'collapse' row is shown. Each row shows a highlighted name and an
 * address, plus distance, opening hours and a phone row when those values are present. Tapping the
 * phone row opens the dialer through the application context. Tapping a row that has a map URL
 * sends two statistics events and then opens the page through SearchServiceConfig's provider.
 */
package valnetor.android.search.adapter

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.SearchItemMoreBinding
import com.alipay.deviceid.module.support.SearchItemFacilitiesChildBinding
import com.alipay.deviceid.module.support.SearchItemCollapseBinding
import valnetor.android.library.search.repository.bean.SearchInfoBean
import valnetor.android.library.search.util.SearchServiceConfig
import valnetor.android.library.search.util.SearchStatisticsUtil
import valnetor.android.search.util.SearchHighlighter
import valnetor.android.util.AppContext

/**
 * 搜索结果适配器
 */
class SearchResultAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View types are result rows, the 'more' row shown while folded, and the 'collapse' row shown
     * while unfolded.
     */
    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_MORE = TYPE_ITEM + 1
        const val TYPE_COLLAPSE = TYPE_MORE + 1
    }

    private val resultList: MutableList<SearchInfoBean> by lazy {
        mutableListOf<SearchInfoBean>()
    }

    /**用于高亮*/
    private var keyword: String? = null

    /**用于上报*/
    private var category: String? = null
    /**
     * Category and region are used only as the type and viewType values passed to searchInto.
     */
    private var region: String? = null

    /**
     * With 5 results, the closed state gives 4 rows (3 items plus more) and the open state gives 6
     * (5 items plus collapse). With 3 or fewer results, the count is the list size.
     */
    override fun getItemCount(): Int {
        return when {
            //无数据相当于空页面
            getResults().count() == 0 -> 0
            //数量大于等于四条
            getResults().count() >= 4 -> {
                //展开状态
                if (getResults()[0].isOpen) getResults().count() + 1
                //收起状态
                else 4
            }
            else -> getResults().count()
        }
    }

    /**
     * This must agree with getItemCount. With 5 results open, position 5 is TYPE_COLLAPSE; with 5
     * results closed, position 3 is TYPE_MORE.
     */
    override fun getItemViewType(position: Int): Int {
        //数量不足四条
        return if (getResults().count() <= 3) {
            TYPE_ITEM
        } else {
            //展开状态下数量不少于四条
            if (getResults()[0].isOpen) {
                return when (position) {
                    getResults().count() -> TYPE_COLLAPSE
                    else -> TYPE_ITEM
                }
            }
            //收起状态数量固定4条
            else {
                when (position) {
                    3 -> TYPE_MORE
                    else -> TYPE_ITEM
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemHolder -> {
                //绑定item数据
                holder.binding.apply {
                    // Indexing by position is valid because the extra row only ever takes the
                    // position after the last item shown.
                    val result: SearchInfoBean = getResults()[position]
                    //分割线处理
                    when {
                        // Only lists of three or fewer hide the last divider. INVISIBLE hides it
                        // but keeps the space it takes up.
                        getResults().size <= 3 && position == getResults().size - 1 -> {
                            divider.visibility = View.INVISIBLE
                        }
                        else -> {
                            divider.visibility = View.VISIBLE
                        }
                    }
                    titleText.text = SearchHighlighter.highlight(result.serviceName, keyword)
                    descText.text = result.serviceAddress ?: ""

                    //距离
                    val distance = result.distance
                    // A null or empty distance hides the whole location group instead of showing a
                    // blank value.
                    if (distance.isNullOrEmpty()) {
                        locationLayout.visibility = View.GONE
                    } else {
                        locationLayout.visibility = View.VISIBLE
                        distanceText.text = result.distance
                    }

                    //开放时间
                    val busyTime = result.busyTime

                    // Opening hours get a fixed label prefix and are hidden when null or empty.
                    if (busyTime.isNullOrEmpty()) {
                        openTimeText.visibility = View.GONE
                    } else {
                        openTimeText.visibility = View.VISIBLE
                        openTimeText.text = "开放时间: ${result.busyTime}"
                    }

                    //电话
                    phoneLayout.visibility =
                        if (result.phone.isNullOrEmpty()) View.GONE else View.VISIBLE
                    // The listener is set on every bind whatever the row's visibility, but a GONE
                    // view receives no taps, so it only fires when a phone number is present.
                    phoneLayout.setOnClickListener { view -> onCallClick(result, view) }
                    //点击结果项
                    root.setOnClickListener {
                        // The bind-time position is reported later as the click location.
                        onResultClick(result, position, it)
                    }
                }
            }
            is MoreHolder -> {
                holder.binding.root.setOnClickListener { onExpandClick(position, it) }

            }
            is CollapseHolder -> {
                holder.binding.root.setOnClickListener { onCollapseClick(it) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_MORE -> {
                val binding: SearchItemMoreBinding = SearchItemMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MoreHolder(binding)
            }
            TYPE_COLLAPSE -> {
                val binding: SearchItemCollapseBinding = SearchItemCollapseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CollapseHolder(binding)
            }
            else -> {
                // Any type other than more or collapse gets a facility row.
                val binding = SearchItemFacilitiesChildBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ItemHolder(binding)
            }
        }
    }

    /**
     * 更多*/
    class MoreHolder(val binding: SearchItemMoreBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * 折叠*/
    class CollapseHolder(val binding: SearchItemCollapseBinding) : RecyclerView.ViewHolder(binding.root)


    class ItemHolder(
        val binding:
        SearchItemFacilitiesChildBinding
    ) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * Replaces the list and all three strings, then redraws everything. The fold state comes from
     * the new first bean's isOpen.
     */
    fun setData(
        list: List<SearchInfoBean>,
        keyword: String?,
        category: String?,
        region: String?
    ) {
        this.keyword = keyword
        this.category = category
        this.region = region

        resultList.clear()
        resultList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * 获取结果数据
     * */
    private fun getResults(): MutableList<SearchInfoBean> {
        return resultList
    }


    /**
     * 收起点击事件*/
    private fun onCollapseClick(view: View) {
        resultList[0].isOpen = false
        // The full redraw restores the 3 items plus more layout.
        notifyDataSetChanged()
    }

    /**
     * 展开点击事件*/
    private fun onExpandClick(position: Int, view: View) {
        SearchStatisticsUtil.volcanoSearchMoreResults("公共设施")
        // The fold flag lives only on the first bean, the element that getItemCount and
        // getItemViewType read.
        resultList[0].isOpen = true
        notifyDataSetChanged()
    }

    /**
     * 电话点击事件*/
    private fun onCallClick(result: SearchInfoBean, view: View) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context, not from an Activity.
        val intent = Intent().apply {
            action = Intent.ACTION_DIAL
            data = Uri.fromParts("tel", result.phone, null)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        AppContext.application.startActivity(intent)
    }

    /**
     * 结果点击事件*/
    private fun onResultClick(result: SearchInfoBean, position: Int, view: View) {
        // Rows without a map URL do nothing and report nothing.
        if (result.mapUrl.isNullOrEmpty()) {
            return
        }
        SearchStatisticsUtil.volcanoSearchClickResults(
            "公共设施",
            SearchStatisticsUtil.searchType,
            position,
            result.serviceName ?: ""
        )

        // catalogTotal is the full list size, even while only three rows are shown. For example, 8
        // results folded still report 8.
        SearchStatisticsUtil.searchInto(
            title = result.serviceName ?: "",
            type = category ?: "",
            viewType = region ?: "",
            into_id = result.id ?: "",
            catalogTotal = resultList.count(),
            location = position
        )


        // Null name or URL values are passed on as empty strings.
        SearchServiceConfig.searchServiceProvider
            .openPage(result.serviceName ?: "", result.mapUrl ?: "")

    }

}
