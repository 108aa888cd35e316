package com.lanrelio.libs.android.main.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.deviceid.module.support.MainFragmentHomeNoDataBinding
import com.lanrelio.libs.android.main.R
import com.lanrelio.libs.android.main.databinding.HomeFragmentBinding
import com.lanrelio.libs.android.main.services.MoreServiceActivity
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleManager
import valnetor.android.fragment.ViewPager2LazyFragment
import valnetor.android.fragment.viewBinding
import valnetor.android.main.MainNavigator
import valnetor.android.util.view.setThrottledClickListener

/**
 * 首页：服务聚合的服务卡片（HomeViewModel 的服务类型），下拉刷新，无数据时显示刷新提示。
 */
class HomeFragment : ViewPager2LazyFragment(R.layout.main_fragment_home), MainNavigator {

    private val binding by viewBinding(HomeFragmentBinding::bind)
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val styleAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ServiceConvergeStyleManager.getManager().createStyle()
    }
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
            rvServiceList.layoutManager = LinearLayoutManager(view.context)
            rvServiceList.adapter = styleAdapter
            srlServiceList.setOnRefreshListener { refresh() }
            stubNoData.setOnInflateListener { _, inflated ->
                MainFragmentHomeNoDataBinding.bind(inflated).btnReload.setThrottledClickListener {
                    srlServiceList.autoRefresh()
                }
            }
        }
        homeViewModel.items.observe(viewLifecycleOwner) { list ->
            styleAdapter.setServiceItems(list)
            if (list.isNotEmpty()) showNoData(false)
        }
        refresh()
    }

    private fun refresh() {
        ServiceConverge.getInstance().fetchServiceTypes().observe(viewLifecycleOwner) { list ->
            binding?.srlServiceList?.finishRefresh(list != null)
            showNoData(list.isNullOrEmpty() && styleAdapter.itemCount == 0)
        }
    }

    private fun showNoData(show: Boolean) {
        val stub = binding?.stubNoData ?: return
        if (show) {
            val root = if (stub.isInflated) stub.root else stub.viewStub?.inflate()
            root?.visibility = View.VISIBLE
            root?.findViewById<android.widget.TextView>(R.id.tv_no_data_hint)?.text = "(⊙o⊙)啊哦，出错了，刷新试试~"
        } else if (stub.isInflated) {
            stub.root.visibility = View.GONE
        }
    }
}
