package com.lanrelio.libs.android.main.services.allservice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.ServiceGroup
import com.alipay.deviceid.module.support.TabModel
import com.alipay.deviceid.module.support.dpToPx
import com.bumptech.glide.Glide
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.main.R
import com.alipay.deviceid.module.support.FragmentAllServiceBinding
import com.lanrelio.libs.android.main.services.allservice.adapter.ServicesAdapter
import com.lanrelio.libs.android.main.services.viewmodel.ServicesViewModel
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge
import com.lanrelio.libs.android.support.lbs.LocationFacade
import valnetor.android.fragment.ViewPager2LazyFragment
import valnetor.android.fragment.viewBinding
import valnetor.android.library.search.util.SearchServiceConfig
import valnetor.android.lifecycle.observeWithLifecycle
import valnetor.android.search.SearchActivity
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable
import valnetor.android.theme.smyapptheme.setAppearanceLightStatusBars
import valnetor.android.widget.recyclerview.ItemDivider
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * The all-services page for the other cities' app codes: my services with the editor's entry,
 * the categories and services of the first service group.
 */
class Callback : ViewPager2LazyFragment(R.layout.main_fragment_all_service) {

    private val viewBinding: FragmentAllServiceBinding? by viewBinding(FragmentAllServiceBinding::bind)

    private val viewModel by activityViewModels<ServicesViewModel>()

    interface Listener {
        fun isSwipeEnabled(): Boolean
        fun openEditor()
    }

    private var callback: Listener? = null
    fun setCallbackImpl(callback: Listener) {
        this.callback = callback
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Null after onDestroyView, so scrolls then are ignored.
            val layoutManager = gridLayoutManager ?: return
            val firstCompletelyVisibleItemPosition =
                layoutManager.findFirstCompletelyVisibleItemPosition()
            val itemTitle = serviceAdapter.getItemTitle(firstCompletelyVisibleItemPosition)
            if (itemTitle != null) {
                currentTabCode = itemTitle
                val tabIndex = tabModel.indexOf(itemTitle)
                if (tabIndex != null) {
                    viewBinding?.rvServiceCategory?.scrollToPosition(tabIndex)
                }
            }
        }
    }
    private val tabModel = TabModel()
    private val serviceAdapter = ServicesAdapter()
    private var gridLayoutManager: GridLayoutManager? = null
    private val serviceConverge = ServiceConverge.getInstance()

    override fun onVisible() {
        activity?.window?.let { window ->
            window.setAppearanceLightStatusBars(requireView(), true)
        }
        val isLogin = AccountService.locate().isLoggedIn()
        viewBinding?.tvMyServices?.visibility = if (isLogin) View.VISIBLE else View.GONE
        viewBinding?.rlUserServices?.visibility = if (isLogin) View.VISIBLE else View.GONE
        viewModel.refreshUserCollects()
        // Posted so the attempt happens after the current layout and resume work.
        view?.post { paddingAdjuster.schedule() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Replaces any Callback from setCallbackImpl, setting null when the host does not
        // implement Callback.
        callback = context as? Listener
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The grid manager goes with the view. The scroll listener and tab clicks then do nothing.
        gridLayoutManager = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if no Callback is set by now. onAttach overwrites the field with the host cast,
        // so setCallbackImpl must be called after onAttach or it is replaced (possibly by null).
        if(callback == null) {
            throw IllegalArgumentException("要求 $context 实现 ${Listener::class}，或通过 setCallbackImpl(Listener) 传入 Callback 实例")
        }

        val binding = this.viewBinding ?: return

        binding.toolbar.setNavigationOnClickListener { onNavClick(it) }
        if (callback?.isSwipeEnabled() != true) {
            binding.toolbar.navigationIcon = null
        }
        binding.tvSearchBar.setOnClickListener { onSearchBarClick(it) }
        val voiceClickListener = View.OnClickListener { voiceClick(it) }
        binding.rlUserServices.setOnClickListener(voiceClickListener)
        binding.btnEditUserServices.setOnClickListener(voiceClickListener)

        // 662：分类标题，占满一行
        gridLayoutManager = GridLayoutManager(activity, 3).also {
            // Category headers (662) take all 3 spans, so each category starts on a new row.
            it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (serviceAdapter.getItemViewType(position) == 662) {
                        3
                    } else {
                        1
                    }
                }
            }
        }
        binding.rvServices.layoutManager = gridLayoutManager
        binding.rvServices.adapter = serviceAdapter
        serviceAdapter.itemClickListener = { item ->
            ServiceConverge.getInstance().saveService(item)
        }
        // 8 dp vertical gap after every item except headers.
        binding.rvServices.addItemDecoration(
            ItemDivider.Builder(view.context)
                .setLastDividerEnabled(true)
                .setDividerColor(0)
                .setSizeDp(8F)
                .setDividerEnabledCallback { position -> serviceAdapter.getItemViewType(position) != 662 }
                .build()
        )
        // 8 dp gap between grid columns.
        binding.rvServices.addItemDecoration(
            ItemDivider.Builder(view.context)
                .setOrientation(LinearLayout.HORIZONTAL)
                .setLastDividerEnabled(true)
                .setDividerColor(0)
                .setSizeDp(8F)
                .setDividerEnabledCallback { true }
                .build()
        )
        // Visible divider drawn above every header except the one at position 0.
        binding.rvServices.addItemDecoration(
            ItemDivider.Builder(view.context)
                .setLastDividerEnabled(false)
                .setInsetsDp(4F, 12F)
                .setDrawTo(true, false)
                .setDividerEnabledCallback { position -> position != 0 && serviceAdapter.getItemViewType(position) == 662 }
                .build()
        )
        binding.rvServiceCategory.itemAnimator = null
        binding.rvServiceCategory.layoutManager = LinearLayoutManager(activity)
        binding.rvServiceCategory.adapter = tabModel
        setupToolbar()
        setupTabScrollSync()
    }

    private fun setupTabScrollSync() {
        viewModel.firstItem.observe(viewLifecycleOwner, ::onTabSelected)
        viewModel.servicesLiveData().observe(viewLifecycleOwner, ::onServiceListChanged)
    }

    private fun onTabSelected(data: ServiceGroup) {
        val binding = this.viewBinding ?: return
        tabModel.add(data.tabs)
        paddingAdjuster.clear()
        // The listener is removed while the list is replaced, so scroll events from the new layout
        // cannot overwrite currentTabCode. It is re-added only after the anchored scroll finishes.
        binding.rvServices.removeOnScrollListener(scrollListener)
        serviceAdapter.submitList(data.services) {
            // submitList may call back after the view is destroyed, and viewLifecycleOwner would
            // then throw.
            if(this@Callback.view == null) return@submitList
            viewLifecycleOwner.lifecycleScope.launch {
                loadAndScrollSuspend(binding, resolveAnchorType().orEmpty())
                binding.rvServices.addOnScrollListener(scrollListener)
            }
        }
        paddingAdjuster.attach(binding.rvServices)
    }

    private fun onServiceListChanged(list: List<ServiceBean2>?) {
        val binding = this.viewBinding ?: return
        val list = list.orEmpty()
        // The "more" icon appears only when there are more than 6 services.
        binding.ivMyServiceMore.visibility = if (list.size <= 6) View.INVISIBLE else View.VISIBLE
        // llUserServices must hold at least 6 children, each an ImageView. Slots past the list
        // size are hidden, not removed.
        for (i in 0..5) {
            if (i < list.size) {
                binding.llUserServices.getChildAt(i)!!.visibility = View.VISIBLE
                Glide.with(binding.llUserServices.getChildAt(i)!!)
                    .load(list[i].icon)
                    .placeholder(
                        PlaceholderDrawable.createCircle(
                            binding.llUserServices.context
                        )
                    )
                    .into(binding.llUserServices.getChildAt(i)!! as ImageView)
            } else {
                binding.llUserServices.getChildAt(i)!!.visibility = View.INVISIBLE
            }
        }
    }

    private fun setupToolbar() {
        tabModel.setOnTabClickListener { curCategory ->
            val binding = this.viewBinding ?: return@setOnTabClickListener
            // Clicks on a tab absent from the list are ignored.
            val index = serviceAdapter.findCategoryPosition(curCategory).takeIf { it >= 0 }
                ?: return@setOnTabClickListener
            currentTabCode = curCategory
            // The jump is made without the listener so it does not re-sync the highlighted tab.
            // The listener is restored 100 ms later.
            binding.rvServices.removeOnScrollListener(scrollListener)
            gridLayoutManager?.scrollToPositionWithOffset(index, 0)
            binding.rvServices.postDelayed({
                binding.rvServices.addOnScrollListener(scrollListener)
            }, 100L)
        }
        viewBinding?.rvServices?.addOnScrollListener(scrollListener)
    }

    private fun onNavClick(view: View) {
        requireActivity().finish()
    }

    private fun onSearchBarClick(view: View) {
        openServiceByCode("code8gb53k3xoya7")
    }

    private fun voiceClick(view: View) {
        callback?.openEditor()
    }

    private fun openServiceByCode(code: String) {
        val data = serviceConverge.getServiceByCode(code)
        data.observeWithLifecycle(viewLifecycleOwner) { service ->
            if (service == null) return@observeWithLifecycle
            serviceConverge.saveService(service)
        }
    }

    private val paddingAdjuster = PaddingAdjuster()

    private fun openSearch() {
        val context = this.activity ?: return
        LocationFacade.getLastLocation().let {
            if (it.isValid) {
                SearchServiceConfig.firstValue = it.latitude
                SearchServiceConfig.secondValue = it.longitude
            }
        }
        val intent = Intent(context, SearchActivity::class.java).apply {
            putExtra("searchTitle", viewBinding?.tvSearchBar?.text?.toString())
        }
        context.startActivity(intent)
    }

    companion object {
        const val INIT_TAB_CODE_ARG = "anchorTypeName"
    }

    private var currentTabCode: String? = null

    private fun resolveAnchorType(): String? {
        // A tab the user already reached wins over the argument. The argument is read only while
        // currentTabCode is null, then cached.
        return currentTabCode ?: arguments?.getString(INIT_TAB_CODE_ARG).also { currentTabCode = it }
    }

    private suspend fun loadAndScrollSuspend(binding: FragmentAllServiceBinding, anchorType: String) {
        // 等两个列表各自完成一次布局后再滚动
        coroutineScope {
            // Each await resumes on a post to that list, so both lists have had a layout pass
            // before scrolling. Scrolling earlier could act on stale positions.
            val tabLayout = async {
                suspendCoroutine<Unit> { continuation ->
                    binding.rvServiceCategory.post { continuation.resume(Unit) }
                }
            }
            val servicesList = async {
                suspendCoroutine<Unit> { continuation ->
                    binding.rvServices.post { continuation.resume(Unit) }
                }
            }
            tabLayout.await()
            servicesList.await()
        }
        // An unknown or empty anchor falls back to the first tab and the first item.
        val tabIndex = tabModel.indexOf(anchorType, true) ?: 0
        val itemIndex = serviceAdapter.findCategoryPosition(anchorType).takeIf { it >= 0 } ?: 0
        binding.rvServiceCategory.scrollToPosition(tabIndex)
        gridLayoutManager?.scrollToPositionWithOffset(itemIndex, 0)
    }

    /**
     * 限制列表滚动无法滚到列表顶部，需要调整底部 padding
     */
    inner class PaddingAdjuster {

        private var recyclerView: RecyclerView? = null
        private var pending: OneShotPreDrawListener? = null

        fun attach(recyclerView: RecyclerView) {
            clear()
            this.recyclerView = recyclerView
            scheduleAdjust()
        }

        private fun adjust() {
            val recyclerView = recyclerView ?: return
            val childCount = recyclerView.childCount
            var gridHeight = -1
            var serviceHeight = -1
            for (i in 0 until childCount) {
                val childView = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))
                // 461：服务项，662：分类标题
                when (childView.itemViewType) {
                    461 -> serviceHeight = childView.itemView.measuredHeight
                    662 -> gridHeight = childView.itemView.measuredHeight
                }
                // Stops once one header and one service item have both been measured. Without
                // both, no padding is set and the pre-draw listener stays in place.
                if (gridHeight > 0 && serviceHeight > 0) {
                    break
                }
            }
            if (gridHeight > 0 && serviceHeight > 0) {
                val paddingTop = dpToPx(8F)
                val paddingStart = dpToPx(8F)
                val lineSpacing = dpToPx(8F)
                val availableHeight = recyclerView.measuredHeight - paddingTop
                val itemCount = serviceAdapter.countServicesInLastCategory()
                val spanCount = gridLayoutManager?.spanCount ?: return
                // Rounds up, so a partly filled row still counts: 5 items over 3 spans is 2 rows.
                val extraLineCount = ceil(itemCount * 1.0 / spanCount).toInt()
                // Extra bottom padding lets the last items scroll up to the top. Example: height
                // 1000, paddingTop 8, header 40, item 100, spacing 8, 5 items over 3 spans gives 2
                // rows, so 992 − 40 − 216 = 736. Values below zero are clamped to 0.
                val paddingBottom = max(0F, availableHeight - gridHeight - (serviceHeight + lineSpacing) * extraLineCount)
                recyclerView.setPaddingRelative(
                    paddingStart.roundToInt(),
                    paddingTop.roundToInt(),
                    0,
                    paddingBottom.roundToInt(),
                )
                // One-shot: clear() drops the RecyclerView, so later schedule() calls do nothing
                // until attach() is called again.
                clear()
            }
        }

        private fun scheduleAdjust() {
            // Nothing is queued unless resumed. onVisible calls schedule() again.
            if (!isResumed) {
                return
            }
            val recyclerView = recyclerView ?: return
            pending = recyclerView.doOnPreDraw {
                adjust()
            }
        }

        fun schedule() {
            scheduleAdjust()
        }

        fun clear() {
            recyclerView = null
            pending?.removeListener()
            pending = null
        }
    }
}
