package com.lanrelio.libs.android.affairs.affair

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.deviceid.module.support.EventBusUtils
import com.alipay.deviceid.module.support.SearchResultAdapter
import com.alipay.deviceid.module.support.AffairAreaPreferences
import com.lanrelio.libs.android.affairs.bean.AffairAllSearchBean
import com.lanrelio.libs.android.affairs.bean.AffairClassifyListBean
import com.lanrelio.libs.android.base.bean.EventMessage
import com.lanrelio.libs.android.affairs.bean.SearchEventBean
import com.lanrelio.libs.android.affairs.databinding.AffairSearchAllListBinding
import com.lanrelio.libs.android.affairs.viewmodel.AffairViewModel
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import valnetor.android.fragment.ViewPager2LazyFragment

/**
 * Shows one keyword's results as an expandable list of groups, where each group is one result
 * category and the group's header can switch the host SearchActivity to that category's tab.
 */
class AffairSearchResultFragment : ViewPager2LazyFragment() {

    private var binding: AffairSearchAllListBinding? = null
    private var viewModel: AffairViewModel? = null
    /**
     * Starts with a single empty AffairAllSearchBean added in setupResultList, and each search
     * response replaces it with up to three category groups; the adapter holds this same list
     * instance.
     */
    private var results: MutableList<AffairAllSearchBean> = ArrayList()
    private lateinit var adapter: SearchResultAdapter
    private lateinit var searcher: SearchHistory
    private val historyListener: SearchHistory.HistoryCallback = HistoryListener()
    private var affairCode: String = ""
    private var keyword: String = ""
    /**
     * Passed unchanged as the last argument of every searchAffairs call.
     */
    var pageIndex: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = AffairSearchAllListBinding.inflate(inflater, container, false)
        // Falls back to a bare View when inflation leaves binding null, so the method never
        // returns null.
        return binding?.root ?: View(inflater.context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with EventBusUtils.registerSafely(this) in onViewCreated, so both follow the view's lifetime.
        EventBusUtils.unregisterSafely(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(messageEvent: EventMessage<*>) {
        Log.i("-------------======", "===++++++收到事件全部");
        val code = messageEvent.code
        // Only code 1001 is handled, and its data is cast to SearchEventBean; a search runs only
        // when selectType equals "全部", so events for other tabs are ignored.
        when (code) {
            1001 -> {
                val eventBean = messageEvent.data as SearchEventBean
                if ("全部" == eventBean.selectType) {
                    val value = eventBean.content
                    performSearch(value)
                }
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment, and each search reads from it.
        viewModel = ViewModelProvidersHelper.of(this).get(AffairViewModel::class.java)
        EventBusUtils.registerSafely(this)
        // Code 1002 is posted only after EventBusUtils.registerSafely(this) has run.
        EventBusUtils.postEvent(EventMessage<Any>(1002))
        // This sets up the adapter, which performSearch relies on, since adapter is lateinit.
        setupResultList()
        bindSearchButton()
    }

    private fun bindSearchButton() {
        binding?.searchResultEmpty?.button?.setOnClickListener {
            onSearchButtonClicked(it)
        }
    }

    private fun onSearchButtonClicked(v: View) {
        (activity as SearchActivity).clearSearchInput()
    }

    private fun setupResultList() {
        if (context != null) {
            searcher = SearchHistory.instance
        }
        // The area code is read once here and reused for every later search.
        affairCode =  AffairAreaPreferences.getAreaCode(context)

        //初始化全部
        val allResult = AffairAllSearchBean()
        // A placeholder group so the list has a group to show before the first response arrives.
        results.add(allResult)


        adapter = SearchResultAdapter(activity, results)
        binding?.list?.setAdapter(adapter)
        binding?.list?.setGroupIndicator(null)
        // Consume group clicks so the groups stay expanded
        binding?.list?.setOnGroupClickListener { _, _, _, _ ->
            true
        }
        // The listener receives a group position, which onResultGroupClicked maps to an entry in
        // results.
        adapter.setMoreListener {
            onResultGroupClicked(it)
        }
    }

    private fun onResultGroupClicked(position: Int) {
        // Ignores positions from a list that has since shrunk, for example a click on group 2
        // after a response that had only one category.
        if (position >= results.size) return
        val searchResultBean = results[position]
        (activity as SearchActivity).onTabSelected(
            searchResultBean.tabName,
            searchResultBean.type
        )
    }

    /**
     * Each call stores the keyword for the empty-state message, passes it to the adapter, and
     * observes a new LiveData tied to viewLifecycleOwner.
     */
    private fun performSearch(search: String) {
        keyword = search
        adapter.setKeyword(keyword)
        val liveData =
            viewModel?.searchAffairs("5", affairCode, search, "0", "3", "1", pageIndex)
        liveData?.observe(viewLifecycleOwner,
            { bean: AffairClassifyListBean? ->
                results.clear()
                if (bean != null) {
                    // History is recorded and the list shown when any one of the three lists has
                    // items. For example, an empty online list with two guide items still counts
                    // as a hit.
                    if ((bean.onLineList != null && bean.onLineList.size != 0)
                        || (bean.appointmentList != null && bean.appointmentList.size != 0)
                        || (bean.guideList != null && bean.guideList.size != 0)
                    ) {
                        searcher.addHistory(search, historyListener)
                        showEmptyState(false)
                    } else {
                        showEmptyState(true)
                    }
                    // Groups are appended in a fixed order, online (type 1), appointment (type 2)
                    // and guide (type 3), and empty lists are skipped. A group's position
                    // therefore need not match its type: with only guide results, results[0] has
                    // type 3.
                    if (bean.onLineList != null) {
                        if (bean.onLineList.size > 0) {
                            val onLineResult = AffairAllSearchBean()
                            onLineResult.name =
                                "办事 · 共" + bean.onLineTotal + "个结果"
                            onLineResult.tabName = "办事"
                            onLineResult.type = 1
                            // "More" is offered only when the server total exceeds 3. A total of 5
                            // shows it and a total of 3 does not, whatever the size of the
                            // returned list.
                            onLineResult.isShowMore =
                                bean.onLineTotal > 3
                            onLineResult.list = bean.onLineList
                            results.add(onLineResult)
                        }
                    }
                    if (bean.appointmentList != null) {
                        if (bean.appointmentList.size > 0) {
                            val onAppoResult = AffairAllSearchBean()
                            onAppoResult.name =
                                "预约 · 共" + bean.appointmentTotal + "个结果"
                            onAppoResult.tabName = "预约"
                            onAppoResult.type = 2
                            onAppoResult.isShowMore =
                                bean.appointmentTotal > 3
                            onAppoResult.list = bean.appointmentList
                            results.add(onAppoResult)
                        }
                    }

                    if (bean.guideList != null) {
                        if (bean.guideList.size > 0) {
                            val guideResult = AffairAllSearchBean()
                            guideResult.name =
                                "指南 · 共" + bean.guideTotal + "个结果"
                            guideResult.tabName = "指南"
                            guideResult.type = 3
                            guideResult.isShowMore =
                                if (bean.guideTotal > 3) true else false
                            guideResult.list = bean.guideList
                            results.add(guideResult)
                        }
                    }

                } else {
                    showEmptyState(true)
                }
                // The adapter is notified first because expandAllGroups reads adapter.groupCount,
                // which must reflect the new results.
                adapter.notifyDataSetChanged()
                expandAllGroups()
            })
    }

    /**
     * Switches between the empty layout and the list. The message embeds keyword, which
     * performSearch sets before any response can arrive.
     */
    private fun showEmptyState(show: Boolean) {
        if (show) {
            binding?.searchResultEmpty?.textView?.setText("没有找到“$keyword”的相关结果")
            binding?.searchResultEmpty?.layout?.setVisibility(View.VISIBLE)
            binding?.list?.setVisibility(View.GONE)
        } else {
            binding?.searchResultEmpty?.layout?.setVisibility(View.GONE)
            binding?.list?.setVisibility(View.VISIBLE)
        }
    }

    private fun expandAllGroups() {
        // With no results nothing is expanded. Otherwise every adapter group is expanded, and the
        // group click listener keeps them open.
        if (results.size > 0) {
            val groupCount = adapter.groupCount
            for (i in 0 until groupCount) {
                binding?.list?.expandGroup(i)
            }
        }
    }

    // Search history results are not used here
    internal class HistoryListener : SearchHistory.HistoryCallback {
        /**
         * Both callbacks do nothing, so adding history has no effect on this screen.
         */
        override fun onHistoryAdded(result: String, success: Boolean) {}
        override fun onHistoryMoved(result: String, pos: Int) {}
    }
}
