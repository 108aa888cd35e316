/*
 * Shows a service market as one grid list: a ConcatAdapter puts an optional one-row block of the
 * user's collected services ahead of a flat category list, and a tab strip of category names
 * tracks that list. Tapping a tab smooth-scrolls to its title row, and scrolling the list selects
 * the matching tab; the tab listener is detached while scrolling so the two don't feed each other.
 * Edit mode swaps headers, switches both adapters to edit rendering and stops the collects
 * observer, so local adds, removals and reorders last until they are submitted or cancelled. After
 * each data or inset change, bottom padding is recomputed on the next pre-draw, once row heights
 * can be measured.
 */
package valnetor.android.main.home.simplify

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.Observer
import com.alipay.deviceid.module.support.MainFragmentSimplifyServiceMarketBinding
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.ServiceListItem
import com.alipay.deviceid.module.support.ServiceMarketItemBinding
import com.alipay.deviceid.module.support.ServiceMoveCallback
import com.alipay.deviceid.module.support.MainItemSimplifyServiceMarketCollectsBinding
import com.alipay.deviceid.module.support.DensityConverter
import com.alipay.deviceid.module.support.MainItemSimplifyServiceMarketTitleBinding
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.base.utils.LoadingProgressUtils
import com.lanrelio.libs.android.main.R
import com.lanrelio.libs.android.main.services.viewmodel.ServicesViewModel
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge
import com.lanrelio.libs.android.support.lbs.LocationFacade

import valnetor.android.fragment.ViewPager2LazyFragment
import valnetor.android.fragment.viewBinding
import valnetor.android.library.search.util.SearchServiceConfig
import valnetor.android.main.home.util.GestureInsetsHelper
import valnetor.android.search.SearchActivity
import valnetor.android.util.toast.ToastUtil
import valnetor.android.util.view.setThrottledClickListener
import valnetor.android.widget.tablayout.TabLayout
import valnetor.android.widget.tablayout.SelectedTabTextStyler

import java.util.Collections

import kotlin.LazyThreadSafetyMode.NONE
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * onViewCreated wires every view and listener and ends in exitEditMode; onVisible then adds or
 * removes the collects block depending on login state.
 */
class SimplifyServiceMarketFragment :
    ViewPager2LazyFragment(R.layout.main_fragment_simplify_service_market) {

    /**
     * Calls made after onDetach are ignored, because onDetach also clears the callback and a back
     * tap must not reach a stale host.
     */
    fun setCallback(callback: BackCallback) {
        if (isDetached || hasDetached) return
        this.callback = callback
    }

    /**
     * Pads the list bottom so the last category's title can still scroll to the top. It measures
     * one title row and one service row among the attached children, then subtracts the title
     * height, the last category's rows and the bottom inset from the list height. Example: height
     * 2000, inset 100, title 80, row 200, 6 services over 4 spans give 2 rows, so extra is
     * 2000-100-80-400=1420 and bottom padding is 1520. It does nothing until both row kinds are
     * attached with a height above zero.
     */
    private fun updateListPadding(page: View) {
        val list = page as? RecyclerView ?: return

        // 1. 高度计算
        var titleViewHeight = -1
        var collectsItemViewHeight = -1
        // Only attached children are scanned, so the heights come from whatever rows are on screen
        // right now.
        for (child in list.children) {
            val itemViewHolder = list.getChildViewHolder(child)
            // Children without a binding adapter can't report a view type and are skipped.
            val itemAdapter: RecyclerView.Adapter<*> = itemViewHolder.bindingAdapter ?: continue

            // The view type is read from the child adapter using the child-local position, so the
            // ConcatAdapter offset doesn't matter. The collects block keeps the default type 0 and
            // matches neither branch.
            val viewType = itemAdapter.getItemViewType(itemViewHolder.bindingAdapterPosition)
            if (viewType == ServiceListAdapter.VIEW_TYPE_SERVICE) {
                collectsItemViewHeight = itemViewHolder.itemView.height
            } else if (viewType == ServiceListAdapter.VIEW_TYPE_TITLE) {
                titleViewHeight = itemViewHolder.itemView.height
            }

            if (titleViewHeight > 0 && collectsItemViewHeight > 0) {
                break
            }
        }

        // Garbage in, garbage out.
        if (titleViewHeight <= 0 || collectsItemViewHeight <= 0) return

        // 2. 左右边距与底部安全区域
        val dimen = DensityConverter.dpToPx(list.context, 15.0f).roundToInt()
        // This tag is written by updateBottomInset. It falls back to 0 before the first insets
        // arrive.
        val safeAreaBottom =
            list.getTag(R.id.main_simplify_service_market_system_bar_inset_bottom) as? Int ?: 0

        // 3. 底部填充高度
        val extremeSmallCount = servicesAdapter.getLastCategoryCount()
        val extremeSmallPageHeight = 0

        // Rows the last category fills: services divided by span count, rounded up (6 over 4 gives
        // 2).
        val ceil = ceil(extremeSmallCount * 1.0f / gridLayoutManager.spanCount)
        // Turns negative when the last category alone is taller than the list; the coerceAtLeast
        // below then leaves only the safe-area padding.
        val extremeSmallPadding =
            list.height - extremeSmallPageHeight - safeAreaBottom - titleViewHeight - collectsItemViewHeight * ceil.toInt()

        // 4. ok now，设置上下左右padding
        list.setPadding(
            dimen,
            0,
            dimen,
            safeAreaBottom + extremeSmallPadding.coerceAtLeast(0)
        )
    }

    private var callback: BackCallback? = null
    private var hasDetached = false
    /**
     * Every view access goes through ?., so view calls made while the binding is null do nothing.
     */
    private val binding by viewBinding(MainFragmentSimplifyServiceMarketBinding::bind)
    /**
     * Scoped to the activity, so the data is shared with other fragments of the same activity.
     */
    private val viewModel: ServicesViewModel by activityViewModels()

    private val servicesAdapter: ServiceListAdapter by lazy(NONE) { ServiceListAdapter() }
    /**
     * Starts with only the service list; onVisible inserts the collects block at index 0, which
     * shifts every service position by one.
     */
    private val concatAdapter: ConcatAdapter by lazy(NONE) { ConcatAdapter(servicesAdapter) }
    private val collectsAdapter: CollectsAdapter by lazy(NONE) { CollectsAdapter() }

    /**
     * Four spans. The span lookup gives a service one span and every other row all four, so
     * services sit four per row under full-width titles.
     */
    private val gridLayoutManager: GridLayoutManager by lazy(NONE) {
        GridLayoutManager(requireContext(), 4)
    }

    /**
     * Kept as one instance so startEditMode can remove exactly the observer that exitEditMode
     * adds.
     */
    private val collectsLiveData: Observer<List<ServiceBean2>?> by lazy(NONE) {
        Observer<List<ServiceBean2>?> { given -> collectsAdapter.setCollects(given) }
    }

    /**
     * Tab selection maps the tab text to its title row in servicesAdapter and smooth-scrolls
     * there. When the collects block is present, the index gets one added for the block. Example:
     * a title at services index 5 becomes list position 6. Index 0 is left as it is, so the first
     * category scrolls to position 0 and shows the collects block too.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab) {
            val targetAdapterIndex =
                servicesAdapter.indexOfCategory(tab.text?.toString() ?: return)
                    .takeIf { it >= 0 } ?: return
            val context = binding?.servicesList?.context ?: return

            // Snaps the target row to the top of the list, not just into view.
            val smoothScroller = SnapSmoothScroller(context)
            val appendByOffsetIndex = if (targetAdapterIndex > 0 && concatAdapter.adapters.size > 1) {
                // 将[CollectsAdapter]考虑在内，计算真正的adapter索引
                targetAdapterIndex + 1
            } else {
                targetAdapterIndex
            }
            val layoutManager = gridLayoutManager
            smoothScroller.targetPosition = appendByOffsetIndex
            layoutManager.startSmoothScroll(smoothScroller)
        }

        // Reselecting a tab scrolls to its category again.
        override fun onTabReselected(tab: TabLayout.Tab) {
            onTabSelected(tab)
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // State 0 is idle. The tab listener is removed for the whole drag or settle, so the tab
        // selects that onScrolled makes don't start new smooth scrolls; it is added back when
        // scrolling stops.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                0 -> binding?.categoryTabs?.addOnTabSelectedListener(tabSelectedListener)
                else -> binding?.categoryTabs?.removeOnTabSelectedListener(tabSelectedListener)
            }
        }

        // The tab strip is pushed down by the visible bottom of the collects block, so it sits
        // just under that block and goes back to 0 once the block scrolls away. While the block is
        // the first visible row, the first tab is selected.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val visibleIndex = gridLayoutManager.findFirstVisibleItemPosition()
            val visibleViewHolder =
                recyclerView.findViewHolderForAdapterPosition(visibleIndex) as? CollectsViewHolder
            val visibleViewHeight =
                visibleViewHolder?.itemView?.let { it.bottom.coerceAtLeast(0) } ?: 0
            val tabs: HorizontalScrollView? = binding?.categoryTabs
            tabs?.translationY = visibleViewHeight.toFloat()

            if (visibleViewHolder != null) {
                binding?.categoryTabs?.getTabAt(0)?.select()
                return
            }
            // Converts the list position into a servicesAdapter position by taking off the
            // collects row. Example: first visible 7 becomes services index 6.
            val targetTabIndex = if (concatAdapter.adapters.size > 1) {
                // 不将[CollectsAdapter]考虑在内，计算真正的adapter索引
                visibleIndex - 1
            } else {
                visibleIndex
            }
            // Every row carries its category title, service rows included, so any visible row
            // resolves to its category's tab. An out-of-range index gives null and no tab.
            val targetTab = servicesAdapter.getCategoryAt(targetTabIndex)?.let {
                findTabByTitle(binding?.categoryTabs ?: return@let null, it)
            }
            val visibleTabPosition = targetTab?.position
            val selectedTabPosition = binding?.categoryTabs?.selectedTabPosition
            // A tab is selected only when it differs from the current one, so no extra selection
            // callbacks fire while scrolling inside one category.
            if (visibleTabPosition != selectedTabPosition) targetTab?.select()
        }
    }

    /**
     * Rebuilds the tab strip from scratch in the given title order.
     */
    private fun updateTabs(tabs: TabLayout, tabTitles: List<CharSequence>) {
        tabs.removeAllTabs()
        tabTitles.asSequence().map { tabs.newTab().setText(it) }.forEach { tabs.addTab(it) }
    }

    /**
     * Sends the current collects list through the view model behind a progress dialog. The dialog
     * is dismissed on any result, but edit mode is left and the success toast shown only when the
     * result is true; on false the user stays in edit mode with the edits intact.
     */
    private fun submitCollects() {
        val activity = activity ?: return
        val loadingProgressUtils = LoadingProgressUtils.getInstance()
        loadingProgressUtils.show(activity, "请稍候…")

        val datas = collectsAdapter.getCollects()
        viewModel.submitDataList(datas).observe(viewLifecycleOwner) { result ->
            loadingProgressUtils.dismiss(activity)
            if (!result) return@observe
            exitEditMode()
            ToastUtil.showShort("提交成功")
        }
    }

    /**
     * Linear search by tab text that returns the first match, or null when no tab has that title.
     */
    private fun findTabByTitle(tabs: TabLayout, title: String): TabLayout.Tab? {
        return (0 until tabs.tabCount).firstNotNullOfOrNull {
            tabs.getTabAt(it)
                ?.takeIf { tab -> tab.text?.toString() == title }
        }
    }

    /**
     * Logged-out users can't enter edit mode. Removing the collects observer keeps fresh data from
     * the view model from overwriting edits in progress.
     */
    private fun startEditMode() {
        if (AccountService.locate().isLoggedOut()) return

        binding?.normalHeader?.visibility = View.GONE
        binding?.editorHeader?.visibility = View.VISIBLE
        collectsAdapter.setEditing(true)
        servicesAdapter.setEditing(true)

        viewModel.servicesLiveData().removeObserver(collectsLiveData)
    }

    /**
     * Used for cancel, after a successful submit and on setup. Observing again lets the view
     * model's collects replace the local list; a LiveData re-delivers its current value to a
     * re-added observer, which is how cancel drops unsaved edits.
     */
    private fun exitEditMode() {
        binding?.normalHeader?.visibility = View.VISIBLE
        binding?.editorHeader?.visibility = View.GONE
        collectsAdapter.setEditing(false)
        servicesAdapter.setEditing(false)

        viewModel.servicesLiveData().observe(viewLifecycleOwner, collectsLiveData)
    }

    /**
     * Logged out, the collects block is removed and edit mode forced off. Logged in, the block is
     * inserted at index 0 and collects are refreshed; ConcatAdapter refuses an adapter it already
     * holds, so repeated calls don't duplicate the block.
     */
    override fun onVisible() {
        super.onVisible()
        if (AccountService.locate().isLoggedOut()) {
            exitEditMode()
            concatAdapter.removeAdapter(collectsAdapter)
        } else {
            concatAdapter.addAdapter(0, collectsAdapter)
            viewModel.refreshUserCollects()
        }
    }

    /**
     * hasDetached is reset on attach so setCallback works again after the fragment is re-attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        hasDetached = false
    }

    override fun onDetach() {
        super.onDetach()
        hasDetached = true
        callback = null
    }

    /**
     * Order matters: the span lookup and layout manager are set before the adapter, the adapter
     * callbacks are wired before data arrives, and exitEditMode runs last so the collects observer
     * is registered once the view lifecycle exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.navUpIcon?.setThrottledClickListener {
            callback?.onBackClick()
        }
        binding?.searchBar?.setThrottledClickListener {
            openSearch()
        }
        binding?.cancelText?.setThrottledClickListener {
            exitEditMode()
        }
        binding?.submitText?.setThrottledClickListener {
            submitCollects()
        }

        // The text styler is a second, separate listener; it stays attached while scrolling,
        // unlike tabSelectedListener.
        binding?.categoryTabs?.apply {
            addOnTabSelectedListener(tabSelectedListener)
            addOnTabSelectedListener(SelectedTabTextStyler(this, DensityConverter.dpToPx(this.context, 20.0f), 1))
        }

        // Walks the ConcatAdapter children, subtracting each one's item count until the position
        // falls inside one. Example with the collects block present: position 3 is past the
        // block's single item, becomes 2 and resolves to services row 2. The collects block's type
        // 0 takes the full width.
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                var cutPosition = position
                // 找到position所在的子adapter，并换算为其中的位置
                lateinit var targetAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>
                for (adapter in concatAdapter.adapters) {
                    targetAdapter = adapter
                    if (cutPosition < adapter.itemCount) {
                        break
                    }
                    cutPosition -= adapter.itemCount
                }

                val viewType = targetAdapter.getItemViewType(cutPosition)
                val spanSize = if (viewType == ServiceListAdapter.VIEW_TYPE_SERVICE) {
                    1
                } else {
                    4
                }
                return spanSize
            }
        })

        binding?.servicesList?.setLayoutManager(gridLayoutManager)
        binding?.servicesList?.setAdapter(concatAdapter)
        binding?.servicesList?.addOnScrollListener(scrollListener)

        // Outside edit mode, tapping a service in either list hands it to
        // ServiceConverge.saveService.
        servicesAdapter.setOnCollectClick(ServiceConverge.getInstance()::saveService)
        // "Collected" means a service whose code is already in the collects list; such rows show
        // no add icon in edit mode.
        servicesAdapter.setCollectedFilter(collectsAdapter::isCollected)
        // Adding returns false only when the collects list is full, and the toast shows the limit;
        // a duplicate counts as success.
        servicesAdapter.setCollectableFilter {
            val result = collectsAdapter.addCollect(it)
            if (!result) {
                ToastUtil.showShort("添加已满${CollectsAdapter.CollectsListAdapter.MAX_SIZE}个，不能添加更多了哦")
            }

            result
        }

        collectsAdapter.setOnEditClick(this::startEditMode)
        // Removing a collect rebinds that service's rows in the service list so they show the add
        // icon again.
        collectsAdapter.setOnCollectRemove(servicesAdapter::uncollected)
        collectsAdapter.setOnCollectClick(ServiceConverge.getInstance()::saveService)

        // The top inset becomes root top padding. The bottom inset isn't applied here; it is
        // stored for updateListPadding and triggers a recompute.
        GestureInsetsHelper.applyWindowInsets(view, true) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding?.root?.let { root ->
                root.setPadding(
                    root.paddingLeft,
                    systemBars.top,
                    root.paddingRight,
                    root.paddingBottom
                )
            }
            updateBottomInset(systemBars.bottom)
            ViewCompat.onApplyWindowInsets(v, insets)
        }

        // Each new data set cancels any pending padding pass, rebuilds the tabs from result.tabs,
        // hands result.services to the differ and schedules a fresh padding pass for the next
        // pre-draw.
        viewModel.firstItem.observe(viewLifecycleOwner) { result ->
            preDrawListener?.removeListener()
            binding?.categoryTabs?.let { updateTabs(it, result.tabs) }
            servicesAdapter.submitServices(result.services)
            preDrawListener = binding?.servicesList?.let { recyclerView ->
                OneShotPreDrawListener.add(recyclerView) { updateListPadding(recyclerView) }
            }
        }

        exitEditMode()
    }

    /**
     * Stores the inset on the list as a tag and re-runs the padding calculation before the next
     * draw.
     */
    private fun updateBottomInset(insetBottom: Int) {
        preDrawListener?.removeListener()
        binding?.servicesList?.setTag(R.id.main_simplify_service_market_system_bar_inset_bottom, insetBottom)
        preDrawListener = binding?.servicesList?.let { recyclerView ->
            OneShotPreDrawListener.add(recyclerView) { updateListPadding(recyclerView) }
        }
    }

    /**
     * At most one padding pass is pending; it is removed before being replaced so each layout gets
     * one recompute.
     */
    private var preDrawListener: OneShotPreDrawListener? = null

    /**
     * When the last known location is valid, its latitude and longitude are put into
     * SearchServiceConfig before the search screen opens. The current search bar text goes along
     * as the "searchTitle" extra.
     */
    private fun openSearch() {
        val activity: Activity = this.activity ?: return
        LocationFacade.getLastLocation().takeIf { it.isValid }?.let { location ->
            SearchServiceConfig.firstValue = location.latitude
            SearchServiceConfig.secondValue = location.longitude
        }

        activity.startActivity(
            Intent(
                activity, SearchActivity::class.java
            ).putExtra(
                "searchTitle", binding?.searchBar?.text?.toString()
            )
        )
    }

    interface BackCallback {
        fun onBackClick()
    }

    /**
     * Always holds exactly one row, which contains a nested 4-column grid backed by
     * CollectsListAdapter. Drag reordering is attached to that grid only in edit mode.
     */
    private class CollectsAdapter : RecyclerView.Adapter<CollectsViewHolder>() {

        private var onEditClick: () -> Unit = {}

        private val listAdapter: CollectsListAdapter by lazy(NONE) { CollectsListAdapter() }
        /**
         * Moves reported by the touch callback are applied through swapOrder.
         */
        private val itemTouchHelper: ItemTouchHelper by lazy(NONE) {
            ItemTouchHelper(
                ServiceMoveCallback(
                    listAdapter::swapOrder
                )
            )
        }

        fun getCollects() = listAdapter.getCollects()

        fun isCollected(service: ServiceBean2) = listAdapter.containsService(service)

        fun addCollect(service: ServiceBean2) = listAdapter.addService(service)

        fun isEditing() = listAdapter.isEditing()

        fun getOnCollectClick() = listAdapter.getOnItemClick()

        fun getOnCollectRemove() = listAdapter.getOnItemRemove()

        fun getOnEditClick() = onEditClick

        fun setCollects(collects: List<ServiceBean2>?) {
            listAdapter.setCollects(collects)
        }

        /**
         * Rebinds the single row only when the mode actually changes, which attaches or detaches
         * drag and toggles the edit label.
         */
        fun setEditing(editing: Boolean) {
            val oldEditing = isEditing()
            listAdapter.setEditing(editing)

            if (editing != oldEditing) notifyItemChanged(0)
        }

        fun setOnCollectClick(onCollectClick: (ServiceBean2) -> Unit) {
            listAdapter.setOnItemClick(onCollectClick)
        }

        fun setOnCollectRemove(onCollectRemove: (ServiceBean2) -> Unit) {
            listAdapter.setOnItemRemove(onCollectRemove)
        }

        fun setOnEditClick(onEditClick: () -> Unit) {
            this.onEditClick = onEditClick
        }

        /**
         * Passing null detaches the drag helper outside edit mode. The edit label shows only to
         * logged-in users and only outside edit mode.
         */
        override fun onBindViewHolder(holder: CollectsViewHolder, position: Int) {
            val servicesViewBinding = holder.binding
            if (isEditing()) {
                servicesViewBinding.tvEdit.visibility = View.GONE
                itemTouchHelper.attachToRecyclerView(servicesViewBinding.rvCollects)
            } else {
                val account = AccountService.locate()
                servicesViewBinding.tvEdit.visibility =
                    if (account.isLoggedIn()) View.VISIBLE else View.GONE
                itemTouchHelper.attachToRecyclerView(null)
            }

            servicesViewBinding.tvEdit.setThrottledClickListener { getOnEditClick().invoke() }
        }

        override fun getItemCount() = 1

        /**
         * Each new holder gets its own 4-span layout manager but shares the one listAdapter, so
         * the collects state survives the holder being recreated.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectsViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val holder = CollectsViewHolder(layoutInflater, parent)
            val servicesView = holder.binding.rvCollects
            val layoutManager = GridLayoutManager(
                parent.context,
                4
            )
            servicesView.setLayoutManager(layoutManager)

            val collectsView = holder.binding.rvCollects
            collectsView.setAdapter(listAdapter)
            return holder
        }

        class CollectsListAdapter : RecyclerView.Adapter<ServiceViewHolder>() {

            companion object {
                /**
                 * The collects list holds at most this many services.
                 */
                const val MAX_SIZE = 11
            }

            private val collects = ArrayList<ServiceBean2>()
            private var editing = false

            private var onItemRemove: (ServiceBean2) -> Unit = {}
            private var onItemClick: (ServiceBean2) -> Unit = {}

            override fun getItemCount() = collects.size

            /**
             * Returns true without changes when a service with the same code is already present,
             * so the caller still hides its add icon. Returns false when the list is full: with 11
             * items, a 12th is refused.
             */
            fun addService(service: ServiceBean2): Boolean {
                if (containsService(service)) return true

                // 添加已满
                if (itemCount >= MAX_SIZE) {
                    return false
                }
                collects.add(service)
                notifyItemInserted(itemCount - 1)
                return true
            }

            /**
             * Identity is the service code, not object equality.
             */
            fun containsService(data: ServiceBean2): Boolean {
                return collects.find { it.code == data.code } != null
            }

            fun isEditing() = editing

            /**
             * Null is treated as an empty list.
             */
            @SuppressLint("NotifyDataSetChanged")
            fun setCollects(collects: List<ServiceBean2>?) {
                this.collects.clear()
                this.collects += collects ?: emptyList()
                notifyDataSetChanged()
            }

            fun setOnItemClick(onCollectClick: (ServiceBean2) -> Unit) {
                onItemClick = onCollectClick
            }

            fun setOnItemRemove(onCollectRemove: (ServiceBean2) -> Unit) {
                onItemRemove = onCollectRemove
            }

            /**
             * A read-only view of the live list, not a copy, so it reflects later adds, removes
             * and moves.
             */
            fun getCollects(): List<ServiceBean2> = Collections.unmodifiableList(collects)
            fun getOnItemRemove() = onItemRemove
            fun getOnItemClick() = onItemClick

            @SuppressLint("NotifyDataSetChanged")
            fun setEditing(editing: Boolean) {
                if (this.editing == editing) return
                this.editing = editing
                notifyDataSetChanged()
            }

            /**
             * Outside edit mode a tap opens the service. In edit mode a tap removes it, using the
             * holder's position at tap time, because earlier removals shift rows after binding; a
             * negative position means the row is already gone and nothing happens.
             */
            override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
                val service = collects[position]
                val binding = holder.binding
                binding.serviceItem.setIcon(service.icon)
                binding.serviceItem.setName(service.name)
                binding.optionIcon.setImageResource(R.drawable.main_ic_simplify_service_market_collects_remove)

                if (!editing) {
                    binding.serviceItem.setSuperscriptText(service.angleType.description)
                    binding.optionIcon.visibility = View.GONE
                    binding.root.setThrottledClickListener {
                        getOnItemClick().invoke(service)
                    }
                    return
                }
                binding.serviceItem.setSuperscriptText(null)
                binding.optionIcon.visibility = View.VISIBLE
                binding.root.setThrottledClickListener {
                    val removeIndex = holder.bindingAdapterPosition
                    if (removeIndex < 0) return@setThrottledClickListener

                    val removed = collects[removeIndex]
                    // The removed service is passed on only after the removal and notify, so the
                    // service list rebinds against an already updated collects list.
                    if (collects.remove(removed)) {
                        notifyItemRemoved(removeIndex)
                        getOnItemRemove().invoke(removed)
                    }
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                return ServiceViewHolder(layoutInflater, parent)
            }

            /**
             * Removing, then inserting at the target shifts the items in between, which is what
             * notifyItemMoved expects. Example: [A,B,C] moving 0 to 2 gives [B,C,A]. Returns false
             * when either index is out of range.
             */
            fun swapOrder(from: Int, end: Int): Boolean {
                if (from in 0 until itemCount
                    && end in 0 until itemCount
                ) {

                    // 更新adapter
                    collects.add(end, collects.removeAt(from))
                    notifyItemMoved(from, end)
                    return true
                }
                return false
            }

        }
    }

    /**
     * Displays a flat list in which a title row, marked by a null service, comes before each run
     * of services in one category. The list is diffed by an AsyncListDiffer, so bound data always
     * comes from its current list.
     */
    private class ServiceListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        companion object {
            /**
             * Distinct from each other and from 0, the type the collects block reports.
             */
            const val VIEW_TYPE_TITLE = 6128
            const val VIEW_TYPE_SERVICE = 4361
        }

        private var editing = false

        private val servicesDiffer = AsyncListDiffer(this, ServiceDiffCallback)
        /**
         * Only changes once the differ commits a submitted list.
         */
        private val services: List<ServiceListItem> get() = servicesDiffer.currentList

        /**
         * Until the fragment sets these, nothing counts as collected and nothing can be added.
         */
        private var collectedFilter: (ServiceBean2) -> Boolean = { false }
        private var collectableFilter: (ServiceBean2) -> Boolean = { false }
        private var onCollectClick: (ServiceBean2) -> Unit = {}

        private fun bindTitle(holder: TitleViewHolder, position: Int) {
            holder.binding.tvTitle.text = services[position].title
        }

        /**
         * In edit mode a collected service shows no icon and ignores taps. Otherwise it shows the
         * add icon, and a tap tries to add it; only on success are the icon hidden and the row
         * made unclickable, so a full list leaves the row as it was.
         */
        private fun bindService(holder: ServiceViewHolder, position: Int) {
            // Title rows have a null service and show no service here.
            val icon = services[position].service ?: return
            val binding = holder.binding
            binding.serviceItem.setIcon(icon.icon)
            binding.serviceItem.setName(icon.name)
            binding.optionIcon.setImageResource(R.drawable.main_ic_simplify_service_market_collects_add)

            if (!editing) {
                binding.serviceItem.setSuperscriptText(icon.angleType.description)
                binding.optionIcon.visibility = View.GONE
                binding.root.setThrottledClickListener {
                    getOnCollectClick().invoke(icon)
                }
            } else {
                binding.serviceItem.setSuperscriptText(null)
                if (collectedFilter(icon)) {
                    binding.optionIcon.visibility = View.GONE
                    binding.root.isClickable = false
                } else {
                    binding.optionIcon.visibility = View.VISIBLE
                    binding.root.setThrottledClickListener {
                        if (!getCollectableFilter().invoke(icon)) return@setThrottledClickListener

                        binding.optionIcon.visibility = View.GONE
                        binding.root.isClickable = false
                    }
                }
            }
        }

        override fun getItemViewType(position: Int): Int {
            return if (services[position].service == null) VIEW_TYPE_TITLE else VIEW_TYPE_SERVICE
        }

        override fun getItemCount() = services.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is TitleViewHolder -> bindTitle(holder, position)
                is ServiceViewHolder -> bindService(holder, position)
                else -> throw IllegalArgumentException("Illegal viewHolder -> ${holder::class}")
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                VIEW_TYPE_SERVICE -> ServiceViewHolder(layoutInflater, parent)
                VIEW_TYPE_TITLE -> TitleViewHolder(layoutInflater, parent)
                else -> throw IllegalArgumentException("Illegal viewType -> $viewType")
            }
        }

        /**
         * Returns the category for any row, title or service, and null when the index is out of
         * range (for example -1).
         */
        fun getCategoryAt(adapterPosition: Int): String? {
            return services.getOrNull(adapterPosition)?.title
        }

        /**
         * 获取最后一个分类的服务数量
         */
        fun getLastCategoryCount(): Int {
            val last = getCategoryAt(services.lastIndex) ?: return 0
            var count = 0
            for (data in services.asReversed()) {
                if (data.service == null) break
                if (data.title == last) count++
            }
            return count
        }

        fun getCollectedFilter() = collectedFilter

        fun getCollectableFilter() = collectableFilter

        fun getOnCollectClick() = onCollectClick

        /**
         * Only title rows match, so the result is the row a tab should scroll to, or -1.
         */
        fun indexOfCategory(category: String): Int {
            services.forEachIndexed { index, data ->
                if (data.service == null && category == data.title) return index
            }

            return -1
        }

        fun isEditing() = editing

        fun setCollectableFilter(collectableFilter: (ServiceBean2) -> Boolean) {
            this.collectableFilter = collectableFilter
        }

        fun setCollectedFilter(collectedFilter: (ServiceBean2) -> Boolean) {
            this.collectedFilter = collectedFilter
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setEditing(editing: Boolean) {
            if (this.editing == editing) return

            this.editing = editing
            notifyDataSetChanged()
        }

        fun setOnCollectClick(onCollectClick: (ServiceBean2) -> Unit) {
            this.onCollectClick = onCollectClick
        }

        /**
         * Adds a title row whenever an item's title differs from the one before it, so the input
         * is expected to be grouped by category; a category split into two runs gets two titles.
         * Example: [A:x, A:y, B:z] becomes [T:A, x, y, T:B, z].
         */
        fun submitServices(data: List<ServiceListItem>) {
            val newData = ArrayList<ServiceListItem>()
            var currentCategory = ""
            for (datum in data) {
                if (datum.title != currentCategory) {
                    currentCategory = datum.title
                    newData += ServiceListItem(currentCategory, null)
                }
                newData += datum
            }
            servicesDiffer.submitList(newData)
        }

        /**
         * Rebinds every row whose service code matches, so edit mode re-runs the collected check
         * for it.
         */
        fun uncollected(service: ServiceBean2) {
            services.asSequence()
                .withIndex()
                .filter { it.value.service?.code == service.code }
                .forEach { notifyItemChanged(it.index) }
        }

        /**
         * Title rows compare by title. Service rows share an identity by code and have equal
         * contents only when the services are equal.
         */
        private object ServiceDiffCallback : DiffUtil.ItemCallback<ServiceListItem>() {
            override fun areContentsTheSame(
                oldItem: ServiceListItem,
                newItem: ServiceListItem
            ): Boolean {
                // Two title rows match by category name. Service rows match by service.code for identity
                // and by service equality for content.
                if (oldItem.service == null && newItem.service == null) {
                    return oldItem.title == newItem.title
                }
                return oldItem.service == newItem.service
            }

            override fun areItemsTheSame(
                oldItem: ServiceListItem,
                newItem: ServiceListItem
            ): Boolean {
                if (oldItem.service == null && newItem.service == null) {
                    return oldItem.title == newItem.title
                }
                return oldItem.service?.code == newItem.service?.code
            }
        }
    }

    private class CollectsViewHolder(val binding: MainItemSimplifyServiceMarketCollectsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        constructor(inflater: LayoutInflater, group: ViewGroup?) : this(
            MainItemSimplifyServiceMarketCollectsBinding.inflate(inflater, group, false)
        )
    }

    private class TitleViewHolder(val binding: MainItemSimplifyServiceMarketTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        constructor(inflater: LayoutInflater, group: ViewGroup?) : this(
            MainItemSimplifyServiceMarketTitleBinding.inflate(inflater, group, false)
        )
    }

    private class ServiceViewHolder(val binding: ServiceMarketItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        constructor(inflater: LayoutInflater, group: ViewGroup?) : this(
            ServiceMarketItemBinding.inflate(inflater, group, false)
        )
    }

    /**
     * SNAP_TO_START aligns the target row with the top of the list rather than scrolling just far
     * enough to show it.
     */
    private class SnapSmoothScroller(context: Context) :
        LinearSmoothScroller(context) {

        override fun getVerticalSnapPreference() = SNAP_TO_START
    }
}
