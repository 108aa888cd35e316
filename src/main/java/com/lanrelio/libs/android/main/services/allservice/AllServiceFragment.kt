/*
 * Shows service groups as tabs. For the selected group it shows a category list beside a
 * three-column service grid, and the two lists follow each other's position. Group data comes from
 * the activity-scoped view model and is filtered into tabs. Selecting a tab fills both lists, then
 * waits for a posted pass on each and scrolls both to an anchor category. Clicking a category
 * scrolls the grid, and scrolling the grid moves the category list; the scroll listener is removed
 * during programmatic scrolls so the lists don't drive each other. A pre-draw pass sets the grid's
 * bottom padding from measured row heights.
 */
package com.lanrelio.libs.android.main.services.allservice

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.collection.ArrayMap
import androidx.core.view.doOnPreDraw
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.AllServicesBinding
import com.alipay.deviceid.module.support.dpToIntPx
import com.alipay.deviceid.module.support.dpToPx
import valnetor.android.fragment.ViewPager2LazyFragment
import com.alipay.deviceid.module.support.spToPx
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.ServiceGroup
import com.alipay.deviceid.module.support.TabModel
import com.alipay.deviceid.module.support.StatusBarUtils
import androidx.core.view.OneShotPreDrawListener
import com.lanrelio.libs.android.main.R
import com.lanrelio.libs.android.main.services.viewmodel.ServicesViewModel
import com.lanrelio.libs.android.main.services.allservice.adapter.ServicesAdapter
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge
import com.lanrelio.libs.android.support.lbs.LocationFacade
import com.lanrelio.libs.android.support.ui.widget.ItemDivider
import valnetor.android.fragment.viewBinding
import valnetor.android.library.search.util.SearchServiceConfig
import valnetor.android.search.SearchActivity
import valnetor.android.widget.tablayout.SelectedTabTextStyler
import valnetor.android.widget.tablayout.TabLayout
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.roundToInt

/**
 * 所有服务 Fragment
 *
 * 职责：
 * 1. 管理服务分类 Tab、分类列表和服务列表的联动（滚动同步）
 * 2. 处理 Tab 点击、分类点击、RecyclerView 滚动事件
 * 3. 处理底部 padding 计算
 */
class AllServiceFragment : ViewPager2LazyFragment(R.layout.main_fragment_all_service_2) {

    /**
     * Argument keys read by getCurrentTabCode and resolveAnchorType; they are used only when no
     * tab has been selected yet or no anchor has been remembered for the current tab.
     */
    companion object Companion {
        // 初始化 Tab 代码的参数 key
        const val INIT_TAB_CODE_ARG = "initTabCode"
        // 锚点分类的参数 key，用于定位列表位置
        const val ANCHOR_TYPE_NAME_ARG = "anchorTypeName"
    }

    // ============================================================
    // ViewBinding：使用委托模式简化视图绑定
    // ============================================================
    private val binding: AllServicesBinding? by viewBinding(AllServicesBinding::bind)

    // ============================================================
    // ViewModel 和数据模型
    // ============================================================
    // 共享 ViewModel：从 Activity 获取
    private val viewModel by activityViewModels<ServicesViewModel>()
    // 分类列表适配器
    private val tabModel = TabModel()
    // 服务列表适配器
    private val serviceAdapter = ServicesAdapter()
    // GridLayoutManager：3列显示，分类标题占满一行
    private var gridLayoutManager: GridLayoutManager? = null
    // 当前选中的 Tab 代码，降级使用 Argument
    private var currentTabCode: String? = null
    // 每个 Tab 记录的锚点分类
    private val anchorTypeByTab = ArrayMap<String, String>()

    // Callback 回调：允许外部控制导航图标显示
    private var callback: AllServiceFragment.Callback? = null

    // ============================================================
    // 私有方法
    // ============================================================

    // ============================================================
    // Padding 调整：根据实测行高计算列表底部 padding
    // ============================================================
    private val paddingAdjuster = PaddingAdjuster()

    /**
     * Padding can only be applied while the adjuster holds a list, which attach provides in
     * onTabSelected; otherwise this call does nothing.
     */
    private fun schedulePaddingAdjust() {
        paddingAdjuster.onDataChanged()
    }

    /**
     * The navigation icon closes the whole host activity rather than popping only this fragment.
     */
    private fun onNavClick() {
        requireActivity().finish()
    }

    private fun onSearchBarClick() {
        openSearch()
    }

    /**
     * 设置分类列表和服务列表的联动
     */
    private fun setupTabScrollSync() {
        // 分类点击：滚动服务列表到对应分类位置
        tabModel.setOnTabClickListener { curCategory: String ->
            val vb = binding ?: return@setOnTabClickListener
            // 查找分类在列表中的位置
            val position = serviceAdapter.findCategoryPosition(curCategory).takeIf { it >= 0 } ?: return@setOnTabClickListener
            // 记录锚点分类，用于后续定位
            rememberAnchorType(curCategory)
            // 滚动期间移除监听器，避免反向联动分类列表
            vb.rvServices.removeOnScrollListener(scrollListener)
            // Offset 0 puts the category's first row at the top edge of the grid, below its top
            // padding.
            gridLayoutManager?.scrollToPositionWithOffset(position, 0)
            // 延迟恢复滚动监听
            vb.rvServices.postDelayed({ vb.rvServices.addOnScrollListener(scrollListener) }, 100L)
        }

        // 服务列表滚动：同步分类列表位置
        binding?.rvServices?.addOnScrollListener(scrollListener)
    }

    /**
     * 服务列表滚动监听
     * 功能：
     * 1. 监听 RecyclerView 首个可见项，查找对应分类
     * 2. 记录锚点分类
     * 3. 分类列表滚动到对应位置
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // onScrolled also fires for layout-driven and programmatic scrolls, which is why callers
        // detach this listener before scrolling the grid themselves.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // 查找可见首项位置，确定当前分类
            val manager = gridLayoutManager
            // Uses the first visible item, so the highlighted category changes as soon as any row
            // of the next category becomes the topmost visible row.
            val firstPosition = manager?.findFirstVisibleItemPosition() ?: return

            // 获取该位置的分类信息
            val category = serviceAdapter.getItemTitle(firstPosition) ?: return
            // The anchor is recorded on every scroll, so returning to this tab later restores the
            // category that was last at the top.
            rememberAnchorType(category)
            // 查找分类在分类列表中的索引
            val categoryPosition = tabModel.indexOf(category) ?: return
            // 分类列表联动滚动到对应位置
            binding?.rvServiceCategory?.scrollToPosition(categoryPosition)
        }
    }

    // ============================================================
    // PaddingAdjuster：管理 RecyclerView 底部 padding
    // 在列表绘制前测量分类标题行和服务行的高度，
    // 用列表高度减去顶部 padding、一个标题行和全部服务行的高度作为底部 padding。
    // ============================================================
    private inner class PaddingAdjuster {
        /**
         * Non-null only between attach and detach; applyPadding and registerPreDraw stop early
         * while it is null.
         */
        private var recyclerView: RecyclerView? = null
        /**
         * Kept so that detach can cancel a pending pre-draw that has not fired yet.
         */
        private var preDrawHandle: OneShotPreDrawListener? = null

        /**
         * Detaching first drops any listener still registered on a previous list, so at most one
         * pre-draw callback is pending.
         */
        fun attach(recyclerView: RecyclerView) {
            detach()
            this.recyclerView = recyclerView
            registerPreDraw()
        }

        /**
         * A new data set needs a new measurement, so this registers another pre-draw pass on the
         * attached list.
         */
        fun onDataChanged() {
            registerPreDraw()
        }

        /**
         * Heights come from currently laid-out children. If no child of view type 662 and none of
         * type 461 are on screen, the method returns without changing padding and stays attached.
         */
        fun applyPadding() {
            val list = recyclerView ?: return
            // -1 marks a height not yet found; the loop stops once both heights are positive.
            var defaultTabH = -1
            var defaultServiceH = -1
            for (index in 0 until list.childCount) {
                if ((defaultTabH > 0) && (defaultServiceH > 0)) {
                    break
                }
                val holder = list.getChildViewHolder(list.getChildAt(index))
                val viewType = holder.itemViewType
                // View type 662 is the row type that getSpanSize stretches over all three columns;
                // 461 is treated as a single grid cell.
                if (viewType == 662) {
                    // 分类标题行高度
                    defaultTabH = holder.itemView.measuredHeight
                } else if (viewType == 461) {
                    // 服务行高度
                    defaultServiceH = holder.itemView.measuredHeight
                }
            }
            // This also guards against children that have not been measured yet and still report
            // height 0.
            if (defaultTabH <= 0 || defaultServiceH <= 0) return
            val paddingTop = dpToPx(8f)
            val listPadding = dpToPx(8f)
            val titlePadding = dpToPx(8f)
            // Example at density 2 (8dp = 16px): header 60px, service row 100px, 4 services in the
            // last category, 3 columns. Row count is ceil(4/3) = 2, so contentH = 16 + 60 + (100 +
            // 16) × 2 = 308.
            val contentH = paddingTop + defaultTabH + (defaultServiceH + titlePadding) * Math.ceil(serviceAdapter.countServicesInLastCategory() * 1.0 / (gridLayoutManager?.spanCount ?: return))
                .toInt() + 0
            val windowH = list.measuredHeight
            // Continuing the example, a 1000px list gets 692px of bottom padding, so the last
            // category's header can be scrolled up to the top. The padding is clamped at 0 when
            // the content is taller than the list.
            val paddingBottom = Math.max(0f, windowH - contentH)
            list.setPaddingRelative(
                listPadding.roundToInt(),
                paddingTop.roundToInt(),
                0,
                paddingBottom.roundToInt() + 0,
            )
            // After one successful pass the adjuster lets go of the list, so later onDataChanged
            // calls do nothing until attach is called again.
            detach()
        }

        /**
         * Returns without registering anything when the fragment's visible flag is not set;
         * onVisible retries once the page is shown.
         */
        fun registerPreDraw() {
            // While the page is hidden no pre-draw is registered.
            if (!visible) return
            val recyclerView = recyclerView ?: return
            // 在 RecyclerView 绘制前调整 padding
            preDrawHandle = recyclerView.doOnPreDraw { applyPadding() }
        }

        /**
         * Clears both the list reference and any pending pre-draw; calling it more than once is
         * harmless.
         */
        fun detach() {
            recyclerView = null
            preDrawHandle?.removeListener()
            preDrawHandle = null
        }
    }

    /**
     * 记录当前 Tab 的锚点分类
     */
    private fun rememberAnchorType(category: String?) {
        // No anchor can be stored until a tab code is known, either from a selected tab or from
        // the initial-tab argument.
        val tabCode = getCurrentTabCode() ?: return
        category ?: return
        anchorTypeByTab[tabCode] = category
    }

    // ============================================================
    // 搜索功能
    // ============================================================

    /**
     * 打开搜索 Activity
     * 功能：
     * 1. 获取有效的最后定位，传递给搜索配置
     * 2. 传递搜索框已有的文本
     */
    private fun openSearch() {
        // Returns quietly when the fragment is not attached to an activity.
        val activity: Activity = getActivity() ?: return
        // 获取定位信息并配置搜索服务
        val location = LocationFacade.getLastLocation().takeIf { it.isValid }
        // Coordinates are written to the shared search config only for a valid last location;
        // otherwise the previous values remain.
        if (location != null) {
            SearchServiceConfig.firstValue = location.latitude
            SearchServiceConfig.secondValue = location.longitude
        }
        // 启动搜索页面
        val intent = Intent(activity, SearchActivity::class.java)
        // The current search bar text is passed on; it may be null when the binding is gone.
        val searchTitle = binding?.tvSearchBar?.text?.toString()
        intent.putExtra("searchTitle", searchTitle)
        activity.startActivity(intent)
    }

    // ============================================================
    // Tab 管理：创建、样式、事件处理
    // ============================================================
    private fun setupTabs(vb: AllServicesBinding, list: List<ServiceGroup>) {
        // Tabs are rebuilt from scratch on each data emission.
        vb.tlServiceType.removeAllTabs()
        // Stays 0 when no tab matches the current code, so the first tab is selected.
        var selectedIndex = 0
        list.forEachIndexed { index: Int, item: ServiceGroup ->
            if (item.name.isNullOrEmpty()) return@forEachIndexed
            // The tab count before this group is added equals the index the new tab will receive,
            // because groups with empty names are skipped without adding a tab.
            if (item.code == getCurrentTabCode()) {
                selectedIndex = vb.tlServiceType.tabCount
            }
            val tab = vb.tlServiceType.newTab().setText(item.name).setTag(item)
            // Tabs are added unselected so that onTabSelected runs only once, from the explicit
            // select after the listeners are in place.
            vb.tlServiceType.addTab(tab, false)
        }
        val tabLayout = vb.tlServiceType
        val textSize = spToPx(18f)
        // Clearing listeners first stops repeated data emissions from stacking duplicate stylers
        // and handlers.
        vb.tlServiceType.clearOnTabSelectedListeners()
        tabLayout.addOnTabSelectedListener(SelectedTabTextStyler(tabLayout, textSize, 1))
        vb.tlServiceType.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val item = tab.tag as? ServiceGroup ?: return
                this@AllServiceFragment.onTabSelected(item)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
        // Selecting the tab fires onTabSelected, which loads that group's categories and services.
        vb.tlServiceType.getTabAt(selectedIndex)?.select()
    }

    /**
     * Returns the selected tab's code, or else the initial-tab argument, which is then cached. It
     * stays null while neither exists.
     */
    private fun getCurrentTabCode(): String? {
        // 第一优先使用当前选中的 Tab
        var tabCode = currentTabCode
        if (tabCode == null) {
            // 降级使用 Argument 中的初始 Tab
            tabCode = arguments?.getString(INIT_TAB_CODE_ARG)
            currentTabCode = tabCode
        }
        return tabCode
    }

    fun setCallbackImpl(callback: Callback) {
        this.callback = callback
    }

    /**
     * Posting delays the padding pass until the view has been laid out after becoming visible.
     */
    override fun onVisible() {
        StatusBarUtils.setDarkStatusBar(this, R.id.toolbar)
        // View 布局后调整列表 padding
        view?.post { schedulePaddingAdjust() }
    }

    /**
     * Sets the callback from the host context, replacing any value set earlier through
     * setCallbackImpl.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.callback = context as? Callback
    }

    /**
     * Drops view-bound objects so the manager and the pending pre-draw don't hold the destroyed
     * list.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        gridLayoutManager = null
        paddingAdjuster.detach()
    }

    /**
     * Clears the host reference so the fragment does not keep a detached context.
     */
    override fun onDetach() {
        super.onDetach()
        this.callback = null
    }

    /**
     * The callback must already be set at this point, either by a host that implements Callback or
     * by setCallbackImpl; otherwise the view is not built.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 校验 callback 必须实现
        if (callback == null) {
            throw IllegalArgumentException("要求 ${context} 实现 ${Callback::class}，或通过 setCallbackImpl(Callback) 传入 Callback 实例")
        }
        val vb = binding ?: return

        // 设置 Toolbar 和导航图标显示
        vb.toolbar.setNavOnClickListener { onNavClick() }
        val cb = callback
        // When the callback reports swipe enabled, the nav icon is shown with a 16dp search bar
        // end margin; otherwise the icon is hidden and the margin is 8dp.
        if (cb != null && cb.isSwipeEnabled()) {
            vb.toolbar.setNavIconVisible(true)
            vb.tvSearchBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginEnd = dpToIntPx(16)
            }
        } else {
            vb.toolbar.setNavIconVisible(false)
            vb.tvSearchBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginEnd = dpToIntPx(8)
            }
        }
        vb.tvSearchBar.setOnClickListener { onSearchBarClick() }

        // 创建 GridLayoutManager：固定 3 列，分类标题占满一行
        this.gridLayoutManager = GridLayoutManager(getActivity(), 3).also { manager ->
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Rows of view type 662 take all 3 spans and so start a new row. Every other item
                // takes one cell.
                override fun getSpanSize(position: Int): Int {
                    // 分类标题占 3 列，服务占 1 列
                    return if (serviceAdapter.getItemViewType(position) == 662) 3 else 1
                }
            }
        }

        // 设置列表布局和适配器
        vb.rvServices.layoutManager = gridLayoutManager
        // The category list and the grid are set up before setupTabScrollSync, which attaches the
        // scroll listener to the grid.
        vb.rvServices.adapter = serviceAdapter
        // 服务点击回调：交给服务聚合处理
        serviceAdapter.itemClickListener = { s: ServiceBean2 ->
            ServiceConverge.getInstance().saveService(s)
        }

        // 配置列表间距：使用 ItemDivider 装饰器
        AllServicesBindingDecorations(vb, view)

        // 配置分类列表：不显示动画
        vb.rvServiceCategory.itemAnimator = null
        // The category list uses a vertical linear layout with no item animator, so programmatic
        // scrolls are not mixed with change animations.
        vb.rvServiceCategory.layoutManager = LinearLayoutManager(getActivity())
        vb.rvServiceCategory.adapter = tabModel

        // Must run after the grid has its layout manager, because the click handler and the scroll
        // listener both use gridLayoutManager.
        setupTabScrollSync()

        // 监听服务类型数据，绑定到 UI
        observeServiceList()
    }

    /**
     * Adds three decorations: 8 spacing on items other than view type 662, 8 horizontal spacing on
     * all items, and a disabled 0.8 divider filtered to type-662 rows other than index 0.
     */
    private fun AllServicesBindingDecorations(vb: AllServicesBinding, view: View) {
        // 服务之间的间距（分类标题除外）
        vb.rvServices.addItemDecoration(
            ItemDivider.Builder(view.context)
                .setEnabled(true)
                .setSize(8f)
                .setFilter { index1 ->
                    val itemType1 = serviceAdapter.getItemViewType(index1)
                    // Full-width type-662 rows get no spacing from this decoration.
                    itemType1 != 662
                }
                .build()
        )
        // 水平方向的间距
        vb.rvServices.addItemDecoration(
            ItemDivider.Builder(view.context)
                .setOrientation(LinearLayout.HORIZONTAL)
                .setEnabled(true)
                .setSize(8f)
                .setFilter { true }
                .build()
        )
        // 分类标题上方的分割线
        vb.rvServices.addItemDecoration(
            ItemDivider.Builder(view.context)
                .setEnabled(false)
                .setSize(0.8f)
                .setBackgroundRes(R.color.support_ui_color_divider)
                .setInsetStart(16f)
                .setDrawOnEdges(true, false)
                .setFilter { index ->
                    // 在每个分类标题之前绘制（第一个除外）
                    if (index == 0) {
                        // Index 0 is excluded, so nothing is drawn above the first item.
                        return@setFilter false
                    }
                    // Only rows of view type 662 pass this filter.
                    serviceAdapter.getItemViewType(index) == 662
                }
                .build()
        )
    }

    /**
     * Observing with the view lifecycle owner stops updates after onDestroyView and starts them
     * again with the next view.
     */
    private fun observeServiceList() {
        viewModel.whitelistItems.observe(viewLifecycleOwner) { list -> onServiceListChanged(list) }
    }

    /**
     * Returns without doing anything when the binding is gone; the list data is used only to build
     * tabs.
     */
    private fun onServiceListChanged(list: List<ServiceGroup>) {
        val vb = binding ?: return
        val filtered = ArrayList<ServiceGroup>()
        for (item in list) {
            // One specific group code is left out of the tabs.
            if (item.code == "codeA1zW2mY4ePdW4xab") {
                continue
            }
            filtered.add(item)
        }
        setupTabs(vb, filtered)
    }

    // ============================================================
    // 服务类型切换：更新分类、同步列表和滚动位置
    // ============================================================
    private fun onTabSelected(item: ServiceGroup) {
        // Stores the code so that getCurrentTabCode and rememberAnchorType refer to this tab; a
        // null code is stored as an empty string.
        val vb = binding ?: return
        // 记录当前选中的 Tab 代码
        this.currentTabCode = item.code ?: ""

        // The category list for this group is filled before the services arrive, so the anchor
        // lookup after submit can find it.
        tabModel.add(item.tabs)

        // 提交数据期间停止 padding 调整并移除滚动监听
        paddingAdjuster.detach()
        // Both the padding pass and the scroll sync stay off while the new list is diffed, so the
        // interim layouts neither set padding nor overwrite the anchor.
        vb.rvServices.removeOnScrollListener(scrollListener)

        // The commit callback runs once the new service list has been applied to the adapter.
        serviceAdapter.submitList(item.services) {
            // The callback can arrive after the view is destroyed; viewLifecycleOwner would throw
            // then, so the method returns first.
            if (view == null) {
                return@submitList
            }

            // Launched in the view lifecycle scope, so the scroll is cancelled if the view goes
            // away while waiting.
            viewLifecycleOwner.lifecycleScope.launch {
                val anchor = resolveAnchorType()

                loadAndScrollSuspend(vb, anchor)

                // 恢复滚动监听
                vb.rvServices.addOnScrollListener(scrollListener)
            }
        }
        // Attaching here registers a pre-draw pass for the new data once the page is visible.
        paddingAdjuster.attach(vb.rvServices)
    }

    /**
     * Waits for a posted pass on both lists, then scrolls each to the anchor. A missing category
     * falls back to position 0 in both lists.
     */
    private suspend fun loadAndScrollSuspend(vb: AllServicesBinding, anchor: String) {
        // 等待两个列表各自的下一次 post
        coroutineScope {
            // Both waits start at once and are joined, so the scroll happens only after the two
            // lists have run their queued passes.
            val categoryPosted = async { vb.rvServiceCategory.awaitLayout() }
            val servicePosted = async { vb.rvServices.awaitLayout() }
            categoryPosted.await()
            servicePosted.await()
        }

        // 获取参数用于滚动
        val categoryPosition = tabModel.indexOf(anchor, true)
        // Returns a negative value when the anchor is not found, for example with an empty anchor.
        val servicePosition = serviceAdapter.findCategoryPosition(anchor)

        // 执行滚动
        val targetPosition = servicePosition.coerceAtLeast(0)
        // A null index from the category list becomes the top.
        vb.rvServiceCategory.scrollToPosition(categoryPosition ?: 0)
        // The scroll listener is still detached here, so this jump does not re-anchor the category
        // list.
        gridLayoutManager?.scrollToPositionWithOffset(targetPosition, 0)
    }

    /**
     * Suspends until the view's message queue runs the posted runnable, so layout requests queued
     * earlier are handled first.
     */
    private suspend fun View.awaitLayout() = suspendCoroutine<Unit> { cont ->
        post { cont.resume(Unit) }
    }

    /**
     * 当前 Tab 的锚点分类，降级使用 Argument
     */
    private fun resolveAnchorType(): String {
        // Looks up the anchor in order: the category remembered for the current tab, then the
        // anchor argument, then an empty string. On a first visit to a tab the argument is used.
        val anchor = getCurrentTabCode()?.let { anchorTypeByTab[it] }
        return anchor ?: (arguments?.getString(ANCHOR_TYPE_NAME_ARG)) ?: ""
    }

    /**
     * AllServiceFragment 所在 Activity 需实现，或通过 setCallbackImpl 传入
     */
    fun interface Callback {
        /** true 展示导航图标 */
        fun isSwipeEnabled(): Boolean
    }
}
