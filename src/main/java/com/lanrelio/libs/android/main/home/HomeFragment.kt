/*
 * Builds the home tab. On view creation it wires a style adapter into the service list, inflates a
 * title bar into flTitleBar and starts a fetch of service types. The cards come from
 * homeViewModel.items, which is shared with the activity. refresh only drives the pull-to-refresh
 * state and the no-data view, shown when the fetch returns nothing and the adapter is still empty.
 * Each time the tab becomes visible, a logged-in user's unread count is observed afresh; otherwise
 * the badge is set to zero.
 */
package com.lanrelio.libs.android.main.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.deviceid.module.support.EasyRouter
import com.alipay.deviceid.module.support.MainFragmentHomeNoDataBinding
import com.alipay.deviceid.module.support.MainTitleBarBinding
import com.lanrelio.libs.android.account.facade.AccountPages
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.cityroaming.CityRoamingManager
import com.lanrelio.libs.android.main.R
import com.lanrelio.libs.android.main.databinding.HomeFragmentBinding
import com.lanrelio.libs.android.main.services.MoreServiceActivity
import com.lanrelio.libs.android.message.viewmodel.MessageViewModel
import com.lanrelio.libs.android.serviceconverge.ServiceConvergeConfig
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleManager
import valnetor.android.fragment.ViewPager2LazyFragment
import valnetor.android.fragment.viewBinding
import valnetor.android.library.search.util.SearchServiceConfig
import valnetor.android.library.search.viewmodel.SearchViewModel
import valnetor.android.search.SearchActivity
import valnetor.android.search.util.MeatBus
import valnetor.android.main.MainNavigator
import valnetor.android.util.view.setThrottledClickListener

/**
 * 首页：标题栏（城市、搜索、扫一扫、消息及未读数），服务聚合的服务卡片（HomeViewModel 的服务类型），
 * 下拉刷新，无数据时显示刷新提示。
 */
class HomeFragment : ViewPager2LazyFragment(R.layout.main_fragment_home), MainNavigator {

    private val binding by viewBinding(HomeFragmentBinding::bind)
    private val homeViewModel: HomeViewModel by activityViewModels()
    /**
     * There is one adapter per fragment instance, kept across view recreations. onViewCreated runs
     * its setup calls again for each new view.
     */
    private val styleAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ServiceConvergeStyleManager.getManager().createStyle()
    }
    private val searchViewModel: SearchViewModel by viewModels()
    private val messageViewModel: MessageViewModel by activityViewModels()
    /**
     * Both are tied to the current view. unreadCount keeps the LiveData last observed so onVisible
     * can remove its observers before observing a new one.
     */
    private var titleBar: TitleBarBinding? = null
    private var unreadCount: LiveData<*>? = null
    private var tabListener: MainNavigator.TabListener? = null

    override fun getCurrentTab(): MainNavigator.MainTab = MainNavigator.MainTab.HOME

    override fun setTabListener(listener: MainNavigator.TabListener?) {
        tabListener = listener
    }

    override fun getTabListener(): MainNavigator.TabListener? = tabListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        styleAdapter.setLayoutInflater2(layoutInflater)
        // A tapped service opens through the service cards; a group's "更多" opens the services list at that group.
        styleAdapter.observeCollects { ServiceConverge.getInstance().saveService(it) }
        styleAdapter.observeServiceClicks {
            startActivity(Intent(requireContext(), MoreServiceActivity::class.java)
                .putExtra(MoreServiceActivity.EXTRA_INIT_TAB_CODE, it.code).putExtra(MoreServiceActivity.EXTRA_ANCHOR_TYPE_NAME, it.name))
        }
        binding?.run {
            titleBar = buildTitleBar(MainTitleBarBinding.inflate(layoutInflater, flTitleBar, true))
            rvServiceList.layoutManager = LinearLayoutManager(view.context)
            rvServiceList.adapter = styleAdapter
            srlServiceList.setOnRefreshListener { refresh() }
            // The reload button is wired only when the stub first inflates. Tapping it starts a
            // refresh through srlServiceList.
            stubNoData.setOnInflateListener { _, inflated ->
                MainFragmentHomeNoDataBinding.bind(inflated).btnReload.setThrottledClickListener {
                    srlServiceList.autoRefresh()
                }
            }
        }
        homeViewModel.items.observe(viewLifecycleOwner) { list ->
            styleAdapter.setServiceItems(list)
            // This only hides the no-data view. An empty list leaves it unchanged, because refresh
            // decides when to show it.
            if (list.isNotEmpty()) showNoData(false)
        }
        // Each view creation starts one fetch. Later fetches come from pull-to-refresh or the
        // reload button.
        refresh()
    }

    override fun onVisible() {
        super.onVisible()
        // 消息未读数：未登录时不请求，角标隐藏
        if (AccountService.locate().isLoggedIn()) {
            // Removes the observers of the previous count so repeated visits do not stack
            // observers on this view lifecycle.
            unreadCount?.removeObservers(viewLifecycleOwner)
            unreadCount = messageViewModel.getUnreadCount().also { data ->
                data.observe(viewLifecycleOwner) { titleBar?.applyBadgeCount?.invoke(it.toLong()) }
            }
        } else {
            titleBar?.applyBadgeCount?.invoke(0L)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a non-null city from parseResult is handled here, by navigating to it. Every other
        // result reaches the superclass unchanged.
        val city = CityRoamingManager.layoutModel.parseResult(requestCode, data)
        if (city != null) CityRoamingManager.navigateToCity(requireContext(), city) else super.onActivityResult(requestCode, resultCode, data)
    }

    /** 本市（服务聚合的城市）的标题栏：城市切换、搜索轮播、扫一扫、消息；此布局没有语音和智能助手。 */
    private fun buildTitleBar(bar: MainTitleBarBinding): TitleBarBinding {
        val titleBar = TitleBarBinding(ServiceConvergeConfig.cityCode, bar.root, bar.appBarLayout, bar.toolbar,
            bar.cityNameButton, bar.searchFlipper, null, bar.scanButton, null, bar.addButton, bar.badgeView) {
            // The trailing lambda sets the badge view's count from the value it is given.
            bar.badgeView.count = it
        }
        titleBar.btnCityName?.setThrottledClickListener { CityRoamingManager.layoutModel.launchFromFragment(this) }
        titleBar.searchBar?.setOnItemClickListener { _, content ->
            startActivity(Intent(requireContext(), SearchActivity::class.java).putExtra("searchTitle", content))
        }
        // 搜索框轮播服务端的默认搜索词，搜索页也用它们
        val provider = SearchServiceConfig.searchServiceProvider
        // Observed with viewLifecycleOwner, so this builder must run no earlier than
        // onViewCreated. A null bean is skipped, and the flipper keeps its current words.
        searchViewModel.getDefaultSearch(provider.getThingCode(), provider.getCityCode()).observe(viewLifecycleOwner) { bean ->
            bean ?: return@observe
            titleBar.searchBar?.setDataList(bean.placeholder)
            MeatBus.postSearchBean(bean)
        }
        titleBar.ivScanCode?.setThrottledClickListener { ServiceConvergeConfig.callback?.scanCode() }
        titleBar.ivMessage?.setThrottledClickListener {
            // A logged-out tap calls observeVisible on the account pages instead of opening
            // messages.
            if (AccountService.locate().isLoggedIn()) {
                EasyRouter.route("/message_ui/messageType").navigateFragment(this)
            } else {
                AccountPages.locate().observeVisible()
            }
        }
        return titleBar
    }

    private fun refresh() {
        // Each call adds an observer to the LiveData that fetchServiceTypes returns. The result
        // updates only the refresh state and the no-data view, never the cards.
        ServiceConverge.getInstance().fetchServiceTypes().observe(viewLifecycleOwner) { list ->
            binding?.srlServiceList?.finishRefresh(list != null)
            // A null list ends the refresh as failed. No-data needs both an empty or null result
            // and an empty adapter. For example, an empty fetch with 5 cards showing passes false,
            // which hides the no-data view if it exists.
            showNoData(list.isNullOrEmpty() && styleAdapter.itemCount == 0)
        }
    }

    private fun showNoData(show: Boolean) {
        // Does nothing while binding is null.
        val stub = binding?.stubNoData ?: return
        if (show) {
            // The stub inflates only on the first show, which also runs the reload wiring set in
            // onViewCreated. Later shows reuse the inflated root.
            val root = if (stub.isInflated) stub.root else stub.viewStub?.inflate()
            root?.visibility = View.VISIBLE
            root?.findViewById<android.widget.TextView>(R.id.tv_no_data_hint)?.text = "(⊙o⊙)啊哦，出错了，刷新试试~"
        } else if (stub.isInflated) {
            stub.root.visibility = View.GONE
        }
    }
}
