/*
 * Shows the search landing page inside a ViewPager2 page: a history area, a flex-wrapped keyword
 * list and a two-column grid. onViewCreated sets up the lists and fills them twice through
 * bindDefaultSearch: first from the cached default-search result, then from the view model's
 * LiveData. bindDefaultSearch also posts the placeholder and voice tips on MeatBus. History is
 * loaded from the view model in coroutines, and each successful load copies the items into
 * historyList and rebuilds a FoldFlowLayout from scratch. applySearchMode switches the history
 * between a browse state and an edit state and reloads it on every switch.
 */
package valnetor.android.search.fragment

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alipay.deviceid.module.support.SearchFragmentDefaultBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import valnetor.android.fragment.ViewPager2LazyFragment
import valnetor.android.library.search.repository.bean.DefaultSearchBean
import valnetor.android.library.search.repository.bean.SearchHistoryBean
import valnetor.android.library.search.util.DefaultSearchCache
import valnetor.android.library.search.util.SearchServiceConfig
import valnetor.android.library.search.viewmodel.SearchViewModel
import valnetor.android.search.R
import valnetor.android.search.adapter.HotSearchAdapter
import valnetor.android.search.adapter.SearchHistoryAdapter2
import valnetor.android.search.adapter.SuggestionAdapter
import valnetor.android.search.util.DataMeat
import valnetor.android.search.util.MeatBus
import valnetor.android.search.view.flow.FoldFlowLayout
import valnetor.android.widget.iosdialog.IosDialog
import kotlinx.coroutines.launch

class SearchFragment2 : ViewPager2LazyFragment() {

    /**
     * Assigned in onCreateView; every other method reads it, so none of them may run before the
     * view exists.
     */
    private lateinit var binding: SearchFragmentDefaultBinding
    private var loadingAnimation: AnimationDrawable? = null


    private val historyAdapter by lazy { SearchHistoryAdapter2() }
    private val recommendAdapter by lazy { SuggestionAdapter() }
    private val hotSearchAdapter by lazy { HotSearchAdapter() }

    private val viewModel: SearchViewModel by viewModels()

    /**
     * Shared list handed to historyAdapter; loadHistory clears and refills it in place rather than
     * replacing the instance.
     */
    var historyList = mutableListOf<SearchHistoryBean>()

    /**
     * Fold state carried across rebuilds of the history flow; it starts true, so the first rebuild
     * is folded.
     */
    private var folded = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SearchFragmentDefaultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws ClassCastException if the drawable resource is not an animation list.
        loadingAnimation = ContextCompat.getDrawable(
            requireContext(), R.drawable.search_ic_loading
        ) as AnimationDrawable
        initHistory()
        setupHotList()
        setupRecommendGrid()
        bindClickListeners()
        // The cached result is bound first so the lists fill at once; the LiveData observer below
        // binds again whenever the view model delivers a result.
        bindDefaultSearch(DefaultSearchCache.getDefaultSearchResult())

        viewModel.getDefaultSearch(
            SearchServiceConfig.searchServiceProvider.getThingCode(),
            SearchServiceConfig.searchServiceProvider.getCityCode()
        )
            .observe(viewLifecycleOwner) { defaultSearchBean ->
                onDefaultSearchLoaded(defaultSearchBean)
            }
    }

    override fun onVisible() {

    }

    private fun bindClickListeners() {
        // Observed with viewLifecycleOwner so the observer goes away with the view; only events
        // with a non-empty value trigger a history reload.
        MeatBus.dataMeatLive.observe(viewLifecycleOwner) { meat ->
            onMeatChanged(meat)
        }

        binding.ivDeleteHistory.setOnClickListener { view ->
            onBackClicked(view)
        }

        binding.tvDelAll.setOnClickListener { view ->
            onClearHistoryClicked(view)
        }

        binding.tvDelComplete.setOnClickListener {

                onEditClicked(it)

        }
    }

    private fun onMeatChanged(data: DataMeat) {
        if (data.value.isNotEmpty()) {
            loadHistory()
        }
    }

    private fun onBackClicked(view: View) {
        // Passing false selects the edit state: the delete-all and done links are shown, this icon
        // is hidden and the adapter enters select mode.
        applySearchMode(false)
    }

    private fun onClearHistoryClicked(view: View) {
        // Without an attached context no dialog is shown and nothing is cleared.
        context?.let { ctx ->
            IosDialog.Builder(ctx).setTitle("")
                .setMessage("确认删除全部历史记录?")
                .setNegativeButton("取消").setPositiveButton("确定") { _, _ ->
                    lifecycleScope.launch {
                        // clearHistory finishes before applySearchMode(true), so the reload inside
                        // it sees the emptied store and hides the history area.
                        viewModel.clearHistory()
                        applySearchMode(true)
                    }
                    false
                }.create().show()
        }
    }

    private fun onEditClicked(view: View) {
        applySearchMode(true)
    }

    private fun setupHotList() {
        // Keywords are laid out in rows that wrap and pack to the start, so each item keeps its
        // own width.
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.justifyContent = JustifyContent.FLEX_START
        binding.rcyRecommend.layoutManager = layoutManager
        // Nested scrolling is off so this list scrolls with its parent instead of on its own.
        binding.rcyRecommend.isNestedScrollingEnabled = false
        binding.rcyRecommend.adapter = recommendAdapter
    }

    private fun onDefaultSearchLoaded(result: DefaultSearchBean?) {
        bindDefaultSearch(result)
    }


    private fun bindDefaultSearch(bean: DefaultSearchBean?) {
        // Null means there is nothing to bind; the views keep whatever the previous call set.
        if (bean == null) return

        val placeholder = bean.placeholder
        val voiceTips = bean.voiceTips ?: ""

        // The fresh bean carries only the placeholder and the voice tips, with null tips turned
        // into "", so MeatBus listeners never receive the hot or recommend lists.
        val intentBean = DefaultSearchBean()
        intentBean.voiceTips = voiceTips
        intentBean.placeholder = placeholder
        MeatBus.postSearchBean(intentBean)

        val hotSearches = bean.hotSearches
        // Null and empty lists both hide the section. For example, an empty hot list sets clHot to
        // GONE and leaves the adapter's old items in place.
        if (hotSearches == null || hotSearches.isEmpty()) {
            binding.clHot.visibility = View.GONE
        } else {
            binding.clHot.visibility = View.VISIBLE
            hotSearchAdapter.setItems(hotSearches)
        }

        val recommend = bean.recommend
        if (recommend == null || recommend.isEmpty()) {
            binding.clRecommend.visibility = View.GONE
        } else {
            binding.clRecommend.visibility = View.VISIBLE
            recommendAdapter.updateKeywords(recommend)
        }
    }

    private fun loadHistory() {
        // Runs in the fragment's lifecycleScope. A null or empty result hides clHistory and leaves
        // historyList as it was.
        lifecycleScope.launch {
            val items = viewModel.loadHistory()
            if (items != null && items.isNotEmpty()) {
                binding.clHistory.visibility = View.VISIBLE
                historyList.clear()
                historyList.addAll(items)
                setupHistoryFlow()
            } else {
                binding.clHistory.visibility = View.GONE
            }
        }
    }

    private fun applySearchMode(isSearchMode: Boolean) {
        // Rule: ivDeleteHistory is visible exactly when tvDelAll and tvDelComplete are hidden.
        binding.ivDeleteHistory.visibility = if (isSearchMode) View.VISIBLE else View.GONE
        binding.tvDelAll.visibility = if (isSearchMode) View.GONE else View.VISIBLE
        binding.tvDelComplete.visibility = if (isSearchMode) View.GONE else View.VISIBLE
        // Select mode is the inverse of isSearchMode, so it is on exactly when the delete-all and
        // done links are visible.
        historyAdapter.setSelectMode(!isSearchMode)

        // The reload rebuilds the flow, so the adapter's new mode shows up on freshly created item
        // views.
        loadHistory()
    }

    private fun initHistory() {
        loadHistory()
    }

    private fun setupHistoryFlow() {
        // The old FoldFlowLayout is removed first; without this, each reload would stack another
        // copy.
        binding.rcyHistory.removeAllViews()
        val foldFlowLayout = FoldFlowLayout(requireActivity())
        foldFlowLayout.setEqually(false)
        foldFlowLayout.setFoldLines(2)
        foldFlowLayout.setOnFoldListener { onFoldChanged() }
        // Applies the stored fold state to the new layout, which is built with a two-line fold
        // limit.
        if (folded) {
            foldFlowLayout.setFold(true)
        } else {
            foldFlowLayout.setFold(false)
        }
        historyAdapter.setItems(historyList)
        historyAdapter.setListener(object : SearchHistoryAdapter2.OnHistoryClickListener {
            override fun onItemClick(position: Int, content: String) {
                // Tapping an item deletes the history entry matching its text and reloads, which
                // rebuilds this whole layout.
                lifecycleScope.launch {
                    viewModel.deleteHistoryItem(content)
                    loadHistory()
                }
            }
        })
        // The selected index is the last item, so five entries give 4; the guard keeps it from
        // becoming -1 on an empty list.
        if (historyList.size > 0) {
            foldFlowLayout.selectedIndex = historyList.size - 1
        }
        foldFlowLayout.setAdapter(historyAdapter)
        binding.rcyHistory.addView(
            foldFlowLayout, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    private fun onFoldChanged() {
        folded = false // later rebuilds of the history flow start unfolded
    }

    private fun setupRecommendGrid() {
        // Two columns for hot searches, so six entries fill three rows.
        val layoutManager = GridLayoutManager(context, 2)
        binding.rcyHot.layoutManager = layoutManager
        binding.rcyHot.isNestedScrollingEnabled = false
        binding.rcyHot.adapter = hotSearchAdapter
    }

}
