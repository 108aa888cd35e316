/*
 * Runs a search each time a keyword event arrives on MeatBus and shows the result in one of three
 * ways. It can hand off to a service or page, show a "no result" panel with cached hot searches,
 * or build a tab bar and a flat result list. A type-1 FragmentMeat starts
 * SearchViewModel.searchAll, and its LiveData drives either the redirect, showNoResult, or the
 * list built for SearchResultAdapter3 with tabs linked through TabLayoutMediator. A second bus
 * stream polls route info and hands each reply to the same adapter. The binding, loading animation
 * and current mediator are shared, and binding must be inflated in onCreateView before
 * onViewCreated uses it.
 */
package valnetor.android.search.fragment

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.fragment.app.viewModels
import com.alipay.deviceid.module.support.SearchFragmentResultBinding
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import valnetor.android.fragment.ViewPager2LazyFragment
import valnetor.android.library.search.repository.bean.DataInfoBean
import valnetor.android.library.search.repository.bean.DataQueryBean
import valnetor.android.library.search.repository.bean.InteractionShowBean
import valnetor.android.library.search.repository.bean.RelatedSearchBean
import valnetor.android.library.search.repository.bean.SearchAllResultBean
import valnetor.android.library.search.repository.bean.SearchResultBean
import valnetor.android.library.search.util.DefaultSearchCache
import valnetor.android.library.search.util.SearchServiceConfig
import valnetor.android.library.search.util.SearchStatisticsUtil
import valnetor.android.library.search.viewmodel.SearchViewModel
import valnetor.android.search.adapter.HotSearchAdapter
import valnetor.android.search.adapter.SearchResultAdapter3
import valnetor.android.search.bean.TabData
import valnetor.android.search.tablayoutmediator.TabLayoutMediator
import valnetor.android.search.util.FragmentMeat
import valnetor.android.search.util.MeatBus
import valnetor.android.search.util.SearchHighlighter
import valnetor.android.search.util.decodeStyleId

class SearchResultFragment : ViewPager2LazyFragment() {
    /**
     * Assigned in onCreateView; every other method reads it, so calling any of them before
     * inflation throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SearchFragmentResultBinding
    /**
     * Kept so the mediator from an earlier search can be detached before a new one is attached.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    private val viewModel: SearchViewModel by viewModels()

    /**
     * Nullable because context may be null when first read; first access happens in
     * setupResultRecycler during onViewCreated, and later calls go through ?. to tolerate null.
     */
    private val resultAdapter: SearchResultAdapter3? by lazy {
        context?.let { SearchResultAdapter3(it, layoutInflater) }
    }
    /**
     * Filled only by showNoResult from the cached hot-search list.
     */
    private val hotSearchAdapter: HotSearchAdapter by lazy { HotSearchAdapter() }

    /**
     * Set once in onViewCreated and started or stopped by showLoading and hideLoading.
     */
    private var loadingDrawable: AnimationDrawable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchFragmentResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 获取 Drawable 并转换为 AnimationDrawable，用于播放动画
        val drawable = ContextCompat.getDrawable(requireContext(), valnetor.android.search.R.drawable.search_ic_loading)
        // The cast throws ClassCastException unless the loading resource is an animation-list
        // drawable.
        loadingDrawable = drawable as AnimationDrawable

        // Both recyclers get their adapters before the bus observers are attached, so the first
        // result always has somewhere to go.
        setupResultRecycler()
        setupGridRecycler()

        // 订阅搜索关键词事件
        MeatBus.dataMeatLive.observe(viewLifecycleOwner, Observer { fragmentMeat ->
            val keyword = fragmentMeat.value

            // Only type 1 starts a search; scheduleDelayedNotify posts type 2, which this observer
            // ignores, so the redirect path does not retrigger a search.
            if (fragmentMeat.type == 1) {
                // A fresh search id is set before the request so the request and the later
                // statistics calls share it.
                SearchStatisticsUtil.setSearchId()
                showLoading()

                // Both panels stay hidden while loading; the callback below makes exactly one
                // visible.
                binding.llNoData.visibility = View.GONE
                binding.llData.visibility = View.GONE
                val params = java.util.HashMap<String, Any>()
                params["cityCode"] = SearchServiceConfig.searchServiceProvider.getCityCode()
                params["word"] = keyword
                // Coordinates are sent only when both are non-zero; with firstValue 30.5 and
                // secondValue 0.0, neither lat nor lon is added.
                if (SearchServiceConfig.firstValue != 0.0 && SearchServiceConfig.secondValue != 0.0) {
                    params["lat"] = SearchServiceConfig.firstValue
                    params["lon"] = SearchServiceConfig.secondValue
                }

                // Each search returns its own LiveData, observed for the lifetime of the
                // fragment's view.
                val result = viewModel.searchAll(
                    SearchStatisticsUtil.searchId,
                    SearchStatisticsUtil.searchType,
                    SearchServiceConfig.searchServiceProvider.getThingCode(),
                    params
                )

                result.observe(viewLifecycleOwner) { data: SearchAllResultBean? ->
                    if (data != null) {
                        // 检查是否需要特殊跳转
                        if (!data.serviceCode.isNullOrEmpty()) {
                             // serviceCode is checked before actionUrl, so when both are set only
                             // the service opens; the spinner stays up until the delayed notify
                             // hides it 500 ms later.
                             SearchServiceConfig.searchServiceProvider.openService(data.serviceCode)
                             scheduleDelayedNotify()
                             return@observe
                        }
                        if (!data.actionUrl.isNullOrEmpty()) {
                             SearchServiceConfig.searchServiceProvider.openPage(keyword, data.actionUrl ?: "")
                             scheduleDelayedNotify()
                             return@observe
                        }

                        SearchStatisticsUtil.startEnterSearchResult()
                        val searchResult = data.searchResult
                        // The empty screen appears only when there are no results and no valid
                        // dataQuery; a dataQuery alone still renders the list, and setupTabs then
                        // hides the tab bar.
                        if (searchResult.isEmpty() && !hasDataQuery(data.dataQuery)) {
                            showNoResult(keyword, data)
                            return@observe
                        }

                        // 1. 生成 TabData 列表
                        val tabs = ArrayList<TabData>()
                        // One tab per searchResult entry, in list order; start and end view types
                        // both come from decodeStyleId of the same viewType and are returned to
                        // the mediator in onConfigureTab.
                        for (itemMeat in searchResult) {
                            tabs.add(
                                TabData(
                                    itemMeat.type,
                                    itemMeat.icon,
                                    decodeStyleId(itemMeat.viewType),
                                    itemMeat.viewType.let { decodeStyleId(it) }
                                )
                            )
                        }

                        // 2. 生成 SearchResultBean 列表 (用于列表展示)
                        val resultList = ArrayList<SearchResultBean>()
                        
                        // The list order is dataQuery card, search results, related searches,
                        // interaction card, then the drawer. With a dataQuery, three results and
                        // nothing else, index 0 is the query card, 1–3 are the results and 4 is
                        // E01.
                        val dataQuery = data.dataQuery
                        if (hasDataQuery(dataQuery)) {
                            val bean = SearchResultBean()
                            bean.viewType = dataQuery.viewType
                            bean.type = dataQuery.typeName
                            bean.dataInfo = dataQuery.info
                            resultList.add(bean)
                        }

                        resultList.addAll(searchResult)

                        val relatedSearch = data.relatedSearch
                        if (hasRelatedSearch(relatedSearch)) {
                             val bean = SearchResultBean()
                             bean.viewType = relatedSearch.viewType
                             bean.content = relatedSearch.content
                             bean.icon = relatedSearch.icon
                             resultList.add(bean)
                        }

                        val interactionShow = data.interactionShow
                        if (hasInteraction(interactionShow)) {
                             val bean = SearchResultBean()
                             bean.viewType = interactionShow.viewType
                             bean.url = interactionShow.url
                             resultList.add(bean)
                        }
                        
                        // The drawer item is always appended, so a rendered list is never empty.
                        val drawerBean = SearchResultBean()
                        drawerBean.viewType = "E01"
                        resultList.add(drawerBean)

                        // 3. 设置 Tabs
                        setupTabs(tabs)

                        // 4. 设置 RecyclerView 数据
                        resultAdapter?.setResults(resultList, fragmentMeat.value)

                        binding.llNoData.visibility = View.GONE
                        binding.llData.visibility = View.VISIBLE
                        // Scrolls back to the top so a new search does not keep the previous
                        // list's position.
                        binding.rcyResult.scrollToPosition(0)
                        hideLoading()

                        SearchStatisticsUtil.searchBehavior()
                        // The three flags are derived from searchType, so at most one of them is
                        // true.
                        SearchStatisticsUtil.volcanoSearchReturnResults(
                            keyword,
                            SearchStatisticsUtil.searchType == "hot",
                            SearchStatisticsUtil.searchType == "history",
                            SearchStatisticsUtil.searchType == "relevance",
                            SearchStatisticsUtil.searchType,
                            0
                        )

                    } else {
                        // A null response is treated as an empty result without an interaction
                        // card, so the question button is hidden.
                        showNoResult(fragmentMeat.value, null)
                    }
                }
            }
        })

        // Each non-null route event polls with the event's route fields plus the current city code
        // and coordinates; the reply, even null, goes to the adapter with the event's type.
        MeatBus.busMeatBusProperty.observe(viewLifecycleOwner, Observer { meat ->
            if (meat != null) {
                val poll = viewModel.pollRouteInfo(
                    SearchServiceConfig.searchServiceProvider.getCityCode(),
                    meat.routeId,
                    meat.stationId,
                    meat.runDirection,
                    meat.changeLine,
                    meat.latelyStation,
                    meat.routeName,
                    SearchServiceConfig.firstValue,
                    SearchServiceConfig.secondValue
                )

                poll.observe(
                    viewLifecycleOwner
                ) { busResultBean: DataInfoBean? ->
                    resultAdapter?.updateBusData(busResultBean, meat.type)
                }
            }
        })
    }

    /**
     * Nothing runs here; all setup happens in onViewCreated.
     */
    override fun onVisible() {}

    private fun setupResultRecycler() {
        binding.rcyResult.layoutManager = LinearLayoutManager(context)
        // Nested scrolling is turned off for the result list.
        binding.rcyResult.isNestedScrollingEnabled = false
        binding.rcyResult.adapter = resultAdapter
    }

    private fun setupGridRecycler() {
        // Hot searches are laid out in two columns.
        val gridLayoutManager: GridLayoutManager = GridLayoutManager(context, 2)
        binding.rcyHot.setLayoutManager(gridLayoutManager)
        binding.rcyHot.setNestedScrollingEnabled(false)
        binding.rcyHot.setAdapter(hotSearchAdapter)
    }

    private fun setupTabs(tabs: MutableList<TabData>?) {
        // With no tabs the bar is hidden and no mediator is created for this search.
        if (tabs == null || tabs.isEmpty()) {
            binding.tabLayout.visibility = View.GONE
            return
        }
        binding.tabLayout.visibility = View.VISIBLE

        // Detaching first keeps a single mediator bound to the same TabLayout and RecyclerView.
        tabLayoutMediator?.detach()

        // 使用新的 TabLayoutMediator
        val customViewProvider: TabLayoutMediator.TabViewProvider = object : TabLayoutMediator.TabViewProvider {
            // Called per tab position; it inflates a custom tab view, fills its title and icon,
            // and returns the two-element view-type range for that tab.
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int): IntArray {
                // Inflated with a null parent, so the tab view carries no parent layout params.
                val v = LayoutInflater.from(context).inflate(valnetor.android.search.R.layout.search_result_tab_item, null)
                // The !! makes a missing id in the tab layout fail immediately with
                // NullPointerException.
                val imageView = v.findViewById<ImageView>(valnetor.android.search.R.id.tab_item_mageview)!!
                val textView = v.findViewById<TextView>(valnetor.android.search.R.id.tab_item_textview)!!

                textView.text = tabs.get(position).title

                Glide.with(imageView).load(tabs.get(position).icon).into(imageView)

                tab.setCustomView(v)

                // 返回类型配置
                return intArrayOf(tabs.get(position).startViewType, tabs.get(position).endViewType)
            }
        }

        // Tab count is tabs.size with offset 0, and the mediator is attached as soon as it is
        // built.
        tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.rcyResult,
            tabs.size,
            offset = 0,
            tabViewProvider = customViewProvider
        ).apply { attach() }
    }

    /**
     * Stops the spinner, shows the empty panel with the keyword highlighted in its message, and
     * decides whether the question and hot-search sections appear.
     */
    private fun showNoResult(keyword: String, fullData: SearchAllResultBean?) {
        hideLoading()
        binding.tvNoTitle.setText(
            SearchHighlighter.highlight(
                "没有找到" + keyword + "相关的信息", keyword
            )
        )
        binding.llNoData.visibility = View.VISIBLE
        binding.llData.visibility = View.GONE

        // The question button appears only for a valid interaction; clicking it opens that URL
        // with an empty keyword.
        if (hasInteraction(fullData?.interactionShow)) {
            binding.clQuestion.visibility = View.VISIBLE
            binding.btnQuestion.setOnClickListener { v ->
                SearchServiceConfig.searchServiceProvider.openPage("", fullData?.interactionShow?.url ?: "")
            }
        } else binding.clQuestion.visibility = View.GONE

        // Both hot-search containers show or hide together, depending on whether the cache holds
        // at least one hot search.
        val defaultData = DefaultSearchCache.getDefaultSearchResult()
        if (defaultData != null && (defaultData.hotSearches?.size ?: 0) > 0) {
            binding.llHot.visibility = View.VISIBLE
            binding.rlHot.visibility = View.VISIBLE
            hotSearchAdapter.setItems(defaultData.hotSearches!!)
        } else {
            binding.llHot.visibility = View.GONE
            binding.rlHot.visibility = View.GONE
        }
    }

    /**
     * Valid only with a non-null viewType and at least one info entry; a null info counts as size
     * 0.
     */
    private fun hasDataQuery(dataQuery: DataQueryBean?): Boolean {
        return (dataQuery != null
                && dataQuery.viewType != null && (dataQuery.info?.size ?: 0) > 0)
    }

    /**
     * Requires a non-null viewType and a non-empty url.
     */
    private fun hasInteraction(interactionShow: InteractionShowBean?): Boolean {
        return (interactionShow != null
                && interactionShow.viewType != null && !interactionShow.url.isNullOrEmpty())
    }

    /**
     * Requires a non-null viewType and at least one content entry.
     */
    private fun hasRelatedSearch(relatedSearch: RelatedSearchBean?): Boolean {
        return (relatedSearch != null
                && relatedSearch.viewType != null && relatedSearch.content != null && (relatedSearch.content?.size ?: 0) > 0)
    }

    private fun showLoading() {
        val llLoading = binding.llLoading

        llLoading.visibility = View.VISIBLE

        // The drawable is reattached to the ImageView on every show before the animation starts.
        binding.ivLoading.setImageDrawable(loadingDrawable)
        loadingDrawable?.start()
    }

    private fun hideLoading() {
        val llLoading = binding.llLoading

        llLoading.visibility = View.GONE
        // Stopping is null-safe, so hiding before the drawable is set does nothing to the
        // animation.
        loadingDrawable?.stop()
    }

    private fun scheduleDelayedNotify() {
        // Posts to the main looper, so the UI work runs on the main thread after the delay.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(Runnable {
            hideLoading()
            // An empty value with type 2 notifies other MeatBus listeners without starting another
            // search here.
            MeatBus.postFragmentMeat(FragmentMeat("", 2))
        }, 500.toLong())
    }
}
