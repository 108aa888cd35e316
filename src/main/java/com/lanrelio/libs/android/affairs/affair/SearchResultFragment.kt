/*
 * Shows one category of search results in a paged, pull-to-refresh list inside a swipe layout. A
 * search starts when an event bus message with code 1001 names this fragment's type, or when the
 * user refreshes or loads more, and each search reuses the last keyword. The view model's observed
 * result goes to handleResult, which fills the list shared with the adapter. From the response it
 * reads only the list and total for its type. The pageIndex and isLoadingMore fields decide
 * whether a page replaces the list or is appended to it.
 */
package com.lanrelio.libs.android.affairs.affair

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.Observer
import com.alipay.deviceid.module.support.EventBusUtils
import com.alipay.deviceid.module.support.AffairAreaPreferences
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.lanrelio.libs.android.affairs.adapter.SearchContentAdapter
import com.lanrelio.libs.android.affairs.bean.AffairClassifyDetialBean
import com.lanrelio.libs.android.affairs.bean.AffairClassifyListBean
import com.lanrelio.libs.android.affairs.bean.SearchEventBean
import com.lanrelio.libs.android.affairs.databinding.AffairSearchOtherListBinding
import com.lanrelio.libs.android.affairs.viewmodel.AffairViewModel
import com.lanrelio.libs.android.base.bean.EventMessage
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import valnetor.android.fragment.ViewPager2LazyFragment

class SearchResultFragment : ViewPager2LazyFragment() {
  private var binding: AffairSearchOtherListBinding? = null
  private var type: String? = null
  private var serviceObject: String? = null
  private lateinit var affairSearchResultAdapter: SearchContentAdapter

  private var viewModel: AffairViewModel? = null

  /**
   * Zero-based page sent with each query. It is set to 0 on refresh or a new keyword, raised by
   * one per load-more, and lowered again when a load-more page comes back empty.
   */
  private var pageIndex: Int = 0

  /**
   * Tells handleResult whether to append the page (true) or clear and replace the list (false).
   */
  private var isLoadingMore: Boolean = false

  /**
   * The adapter gets this same list at construction, so handleResult changes it in place and then
   * notifies the adapter.
   */
  private val results = mutableListOf<AffairClassifyDetialBean>()

  private var keyword: String = ""
  private var affairCode = ""
  private var pageSize = 10

  private fun readArguments() {
    arguments?.let {
      type = it.getString("type")
      serviceObject = it.getString("serviceObject")
    }
    // The area code is read when the view is created and sent with every search.
    affairCode = AffairAreaPreferences.getAreaCode(context)
  }

  private fun bindListeners() {
    binding?.swipeLayout?.setOnRefreshListener { this.onRefresh() }
    binding?.swipeLayout?.setOnLoadMoreListener { this.onLoadMore() }
    binding?.searchResultEmpty?.button?.setOnClickListener { this.onSearchClick(it) }
  }

  private fun onRefresh() {
    refreshData()
  }

  private fun onLoadMore() {
    loadMore()
  }

  private fun onSearchClick(view: View) {
    (activity as SearchActivity).clearSearchInput()
  }

  private fun initRecyclerView() {
    affairSearchResultAdapter = SearchContentAdapter(activity,results)
    binding?.list?.layoutManager = LinearLayoutManager(context)
    binding?.list?.adapter = affairSearchResultAdapter
  }

  private fun showEmptyState(show: Boolean) {
    if (show) {
      binding?.searchResultEmpty?.textView?.text = "没有找到“${keyword}”的相关结果"
      binding?.searchResultEmpty?.layout?.visibility = View.VISIBLE
      binding?.container?.visibility = View.GONE
    } else {
      binding?.searchResultEmpty?.layout?.visibility = View.GONE
      binding?.container?.visibility = View.VISIBLE
    }
  }

  private fun loadMore() {
    // When there is no binding, nothing is requested and the page index does not change.
    val swipeLayout = binding?.swipeLayout ?: return
    if (swipeLayout.isLoadingMore) {
      // If the layout shows its loading footer, it is hidden 1000 ms later whatever the request's
      // outcome.
      swipeLayout.postDelayed({ stopLoadingMore(swipeLayout) }, 1000)
    }
    // For example, a first load-more moves the index from 0 to 1 and asks for the second page of
    // 10.
    pageIndex++
    isLoadingMore = true
    search(keyword)

  }

  private fun stopLoadingMore(swipeLayout: SwipeToLoadLayout) {
    swipeLayout.setLoadingMore(false)
  }

  private fun refreshData() {
    val swipeLayout = binding?.swipeLayout ?: return
    if (swipeLayout.isRefreshing) {
      swipeLayout.postDelayed({ stopRefreshing(swipeLayout) }, 1000)
    }
    // A refresh always asks for the first page again and replaces the list.
    pageIndex = 0
    isLoadingMore = false
    search(keyword)
  }

  private fun stopRefreshing(swipeLayout: SwipeToLoadLayout) {
    swipeLayout.setRefreshing(false)
  }


  private fun search(keyword: String) {
    // Stores the keyword so that later refreshes and load-mores repeat it.
    this@SearchResultFragment.keyword = keyword
    // The adapter also receives the keyword on every search.
    affairSearchResultAdapter.setKeyword(keyword)
    // Each numeric argument is sent as a string. The page size stays 10.
    viewModel?.searchAffairs("5", affairCode, keyword, pageIndex.toString(), pageSize.toString(), "1", serviceObject.toString())
      ?.observe(viewLifecycleOwner, Observer<AffairClassifyListBean?> { result ->
        handleResult(result)
      })
  }

  private fun handleResult(affairClassifyListBean: AffairClassifyListBean?) {
    // Anything other than a load-more starts from an empty list, so an empty response clears the
    // visible results.
    if (!isLoadingMore) {
      results.clear()
    }
    var totalNumber=0;
    if (affairClassifyListBean != null) {
      // Only the list and total that match this fragment's type are used. A type matching none of
      // the three values adds nothing and leaves the total at 0.
      if ("预约" == type) {
        if (affairClassifyListBean.appointmentList == null || affairClassifyListBean.appointmentList.size == 0) {
          //搜索结果为空
          if (!isLoadingMore) {
            showEmptyState(true)
          } else {
            // For example, if load-more page 2 comes back empty, the index drops back to 1, so the
            // next load-more asks for page 2 again.
            pageIndex--
          }
        } else {
          showEmptyState(false)
          results.addAll(affairClassifyListBean.appointmentList);
          totalNumber=affairClassifyListBean.appointmentTotal
        }
      } else if ("指南" == type) {
        if (affairClassifyListBean.guideList == null || affairClassifyListBean.guideList.size == 0) {
          //搜索结果为空
          if (!isLoadingMore) {
            showEmptyState(true)
          } else {
            pageIndex--
          }
        } else {
          showEmptyState(false)
          results.addAll(affairClassifyListBean.guideList);
          totalNumber=affairClassifyListBean.guideTotal
        }
      } else if ("办事" == type) {
        if (affairClassifyListBean.onLineList == null || affairClassifyListBean.onLineList.size == 0) {
          //搜索结果为空
          if (!isLoadingMore) {
            showEmptyState(true)
          } else {
            pageIndex--
          }
        } else {
          showEmptyState(false)
          results.addAll(affairClassifyListBean.onLineList);
          totalNumber=affairClassifyListBean.onLineTotal
        }
      }
    } else {
      // A null response counts as an empty result.
      if (!isLoadingMore) {
        showEmptyState(true)
      } else {
        pageIndex--
      }
    }
    // The header is rewritten after every response, so an empty response shows a total of 0.
    binding?.emptyText?.text = ("${type} · 共${totalNumber}个结果")
    affairSearchResultAdapter.notifyDataSetChanged()

  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = AffairSearchOtherListBinding.inflate(inflater, container, false)
    return binding?.root ?: View(inflater.context)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // This balances the registration in onViewCreated, so events stop once the view is gone.
    EventBusUtils.unregisterSafely(this)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onReceiveEvent(eventMessage: EventMessage<*>) {
    // Code 1001 messages carry a SearchEventBean. Only the fragment whose type equals selectType
    // searches, and it starts from page 0 with a fresh list.
    if (eventMessage.code == 1001) {
      var searchEventBean = eventMessage.data as SearchEventBean;
      if (this.type == searchEventBean.selectType) {
        pageIndex = 0
        isLoadingMore = false
        search(searchEventBean.content)

      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    viewModel = ViewModelProvidersHelper.of(this).get(AffairViewModel::class.java)
    EventBusUtils.registerSafely(this@SearchResultFragment)
    // The adapter must exist before any search, because search and handleResult use it directly.
    initRecyclerView()
    readArguments()
    bindListeners()
  }

  companion object {
    @JvmStatic
    fun newInstance(type: String,serviceObject: String): SearchResultFragment {
      val fragment = SearchResultFragment()
      val args = Bundle()
      args.putString("type", type)
      args.putString("serviceObject", serviceObject)
      fragment.arguments = args
      return fragment
    }
  }
}
