/*
 * Hosts a search screen that switches one container among a history panel, a suggestion panel and
 * a result panel. Typing, the keyboard search action, voice results and messages from the panels
 * drive the switching. Text changes in the search box go through hideAssociatePanel or
 * showHistoryFragment. performSearch records history through the view model, posts the query on
 * MeatBus and shows the result panel. Placeholder hints arrive through a MeatBus observer and then
 * rotate on a main-thread handler every ten seconds. The flags isSearching, fromFragment and
 * fromAirbot are shared by these paths and decide which panel or icon appears, so the order in
 * which they are set matters.
 */
package valnetor.android.search

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.alipay.deviceid.module.support.SearchTitleBarBinding
import com.alipay.deviceid.module.support.SearchActivitySearchBinding
import valnetor.android.library.search.repository.bean.DefaultSearchBean
import valnetor.android.library.search.repository.bean.SearchHistoryBean
import valnetor.android.library.search.util.SearchStatisticsUtil
import valnetor.android.library.search.viewmodel.SearchViewModel
import valnetor.android.search.fragment.SearchFragment
import valnetor.android.search.fragment.SearchFragment2
import valnetor.android.search.fragment.SearchResultFragment
import valnetor.android.search.util.DataMeat
import valnetor.android.search.util.FragmentMeat
import valnetor.android.search.util.MeatBus
import valnetor.android.search.util.SoftKeyBoardListener2
import valnetor.android.sdk.asrtts.baidusdk.asr.ui.AsrPopupWindow
import kotlinx.coroutines.launch

class SearchActivity : AppCompatActivity() {
    private lateinit var binding: SearchActivitySearchBinding
    private lateinit var titleBarBinding: SearchTitleBarBinding

    // ── ViewModel ──
    private val viewModel: SearchViewModel by viewModels()

    // ── 轮播相关 ──
    private val placeholders = mutableListOf<String>()
    /**
     * Index of the hint currently shown; it starts at 0 to match placeholders[0], which
     * applyDefaultSearch shows first.
     */
    private var placeholderIndex = 0
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Created in startPlaceholderRotation before the bus observer is registered, so the first
     * delivered bean always finds it set and can schedule it.
     */
    private var placeholderRunnable: Runnable? = null

    // ── Fragment 管理 ──
    private var historyFragment: SearchFragment2? = null
    private var associateFragment: SearchFragment? = null
    private var resultFragment: SearchResultFragment? = null

    // ── 状态标识 ──
    private var isSearching = false
    /**
     * True while the history or result panel is the active one and false for the suggestion panel;
     * showSearchFragment reads it to decide whether a tap on the box reopens suggestions.
     */
    private var isShowingCommonOrSearchResult = false
    /**
     * Taken from the intent; while true, the voice popup opens at start and closing it finishes
     * the activity. Either voice button clears it.
     */
    private var fromAirbot = false
    private var fromFragment = false

    // ── 语音对话框 ──
    private var asrPopupWindow: AsrPopupWindow? = null

    // ── 初始标题 ──
    private var searchTitle: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The title bar views live inside the same inflated layout, so they are bound from
        // binding.root rather than inflated separately.
        titleBarBinding = SearchTitleBarBinding.bind(binding.root)

        // 读取 Intent 参数
        intent.getStringExtra("searchTitle")?.let {
            searchTitle = it
            titleBarBinding.ahlSearch.setHint(it, false)
        }
        fromAirbot = intent.getBooleanExtra("isFromAirbot", false)

        SearchStatisticsUtil.searchHome()
        showHistoryFragment()
        setupListeners()
        startPlaceholderRotation()
    }

    // ================= placeholder 轮播 =================

    private fun startPlaceholderRotation() {
        // startPlaceholderRotation runs after setupListeners, so asrPopupWindow already exists
        // when applyDefaultSearch forwards voice tips.
        placeholderRunnable = Runnable { rotatePlaceholder() }

        MeatBus.searchBeanBusProperty.observe(this) { bean ->
            applyDefaultSearch(bean)
        }
    }

    /**
     * Advances to the next hint and wraps at the end: with 3 placeholders and index 2, the index
     * becomes 3, which is not below 3, so it resets to 0.
     */
    private fun rotatePlaceholder() {
        placeholderIndex++
        if (placeholderIndex >= placeholders.size) {
            placeholderIndex = 0
        }
        titleBarBinding.ahlSearch.setHint(placeholders[placeholderIndex], true)
        // Reschedules itself, so the rotation keeps running until onDestroy removes the callback.
        handler.postDelayed(placeholderRunnable!!, 10_000L)
    }

    /**
     * Replaces the hint list but keeps placeholderIndex. For example, with index 4 and a new list
     * of 3, the next rotation moves to 5 and wraps to 0. The first hint is shown only when no
     * searchTitle came from the intent. Removing the callback before posting restarts the
     * ten-second timer instead of queuing a second loop.
     */
    private fun applyDefaultSearch(bean: DefaultSearchBean?) {
        bean?.let {
            if (!it.placeholder.isNullOrEmpty()) {
                placeholders.clear()
                placeholders.addAll(it.placeholder!!)
                if (searchTitle.isEmpty()) {
                    titleBarBinding.ahlSearch.setHint(placeholders[0], false)
                }
                placeholderRunnable?.let { r ->
                    handler.removeCallbacks(r)
                    handler.postDelayed(r, 10_000L)
                }
            }
            if (!it.voiceTips.isNullOrEmpty()) {
                asrPopupWindow?.setTip(it.voiceTips)
            }
        }
    }

    // ================= 联想面板 =================

    private fun hideAssociatePanel(text: String?) {
        // After a panel-triggered search (fromFragment) the voice icon stays. Otherwise typed text
        // shows the delete icon instead.
        if (fromFragment) {
            titleBarBinding.ivDelete.visibility = View.GONE
            titleBarBinding.ivSearchVoice.visibility = View.VISIBLE
        } else {
            titleBarBinding.ivDelete.visibility = View.VISIBLE
            titleBarBinding.ivSearchVoice.visibility = View.GONE
        }
        // performSearch sets isSearching around its own setText, so the watcher's call here does
        // not post code 2 or replace the result panel with suggestions.
        if (!isSearching) {
            MeatBus.postDataMeat(DataMeat(text ?: "", 2))
            showAssociateFragment()
        }
        fromFragment = false
    }

    private fun showAssociateFragment() {
        isShowingCommonOrSearchResult = false
        // Leaves a visible suggestion panel alone. Otherwise, because the reference is dropped
        // first, a new SearchFragment is created and added under "associateBack", so back pops it
        // and reveals the panel hidden beneath.
        if (associateFragment != null && associateFragment!!.isVisible) return
        associateFragment = null
        val ft = supportFragmentManager.beginTransaction()
        hideFragments(ft)
        if (associateFragment == null) {
            associateFragment = SearchFragment()
            ft.add(R.id.frameLayoutContainer, associateFragment!!)
            ft.addToBackStack("associateBack")
        }
        showFragment(ft, associateFragment)
    }

    private fun showHistoryFragment() {
        // Clears the whole back stack first so history becomes the root panel. The history
        // fragment is reused once created and is added without a back-stack entry.
        isShowingCommonOrSearchResult = true
        clearBackStack()
        val ft = supportFragmentManager.beginTransaction()
        hideFragments(ft)
        if (historyFragment == null) {
            historyFragment = SearchFragment2()
            ft.add(R.id.frameLayoutContainer, historyFragment!!)
        }
        showFragment(ft, historyFragment)
    }

    private fun showSearchFragment() {
        showSoftKeyboard()
        val text = titleBarBinding.etSearch.text
        titleBarBinding.etSearch.isCursorVisible = true
        // Reopens suggestions only when the box holds text and history or results are showing.
        // Tapping while suggestions are already active just shows the cursor hidden by
        // performSearch.
        if (text != null && isShowingCommonOrSearchResult && text.isNotEmpty()) {
            hideAssociatePanel(text.toString())
        }
    }

    private fun showSoftKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Toggles the keyboard on only when the input method manager reports no active view.
        if (!imm.isActive) {
            imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED)
        }
    }

    private fun showSearchResultFragment() {
        isShowingCommonOrSearchResult = true
        if (resultFragment != null && resultFragment!!.isVisible) return
        resultFragment = null
        val ft = supportFragmentManager.beginTransaction()
        hideFragments(ft)
        if (resultFragment == null) {
            // Before adding a new result panel, asks the manager to pop any earlier
            // "searchResultStack" entry together with everything above it.
            if (supportFragmentManager.backStackEntryCount > 0) {
                val count = supportFragmentManager.backStackEntryCount
                for (i in 0 until count) {
                    val entry = supportFragmentManager.getBackStackEntryAt(i)
                    if (entry.name?.contains("searchResultStack") == true) {
                        supportFragmentManager.popBackStack("searchResultStack", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    }
                }
            }
            resultFragment = SearchResultFragment()
            ft.add(R.id.frameLayoutContainer, resultFragment!!)
            ft.addToBackStack("searchResultStack")
        }
        showFragment(ft, resultFragment)
    }

    private fun clearBackStack() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            val count = supportFragmentManager.backStackEntryCount
            for (i in 0 until count) {
                // The count is read once, and each iteration pops one entry immediately, so the
                // stack is empty when the loop ends.
                supportFragmentManager.popBackStackImmediate()
            }
        }
    }

    private fun showFragment(ft: FragmentTransaction, fragment: Fragment?) {
        // Every show path calls this with a non-null fragment, which it asserts, and the
        // transaction is committed here.
        ft.show(fragment!!)
        ft.commit()
    }

    private fun hideFragments(ft: FragmentTransaction) {
        hideFragment(ft, historyFragment)
        hideFragment(ft, associateFragment)
        hideFragment(ft, resultFragment)
    }

    private fun hideFragment(ft: FragmentTransaction, fragment: Fragment?) {
        if (fragment != null) ft.hide(fragment)
    }

    // ================= 执行搜索 =================

    private fun performSearch(query: String) {
        // Runs in lifecycleScope, so the work is tied to the activity's lifecycle.
        lifecycleScope.launch {
            val historyList = viewModel.loadHistory()
            // When the stored list has more than 19 entries, it saves the sublist from index 19 to
            // the end: 25 entries save items 19 to 24, six in all.
            if (historyList.size > 19) {
                viewModel.saveHistoryList(historyList.subList(19, historyList.size))
            }
            if (query.isNotEmpty()) {
                // Deleting the query first keeps it from appearing twice after it is saved again.
                // An empty query skips the delete but is still saved.
                viewModel.deleteHistoryItem(query)
            }
            val bean = SearchHistoryBean().apply {
                content = query
                typeCode = viewModel.getUserKey()
            }
            viewModel.saveHistory(bean)

            isSearching = true
            titleBarBinding.etSearch.setText(query)
            titleBarBinding.etSearch.setSelection(query.length)
            // The cursor stays hidden until the box is tapped again and showSearchFragment
            // restores it.
            titleBarBinding.etSearch.isCursorVisible = false

            // Posts the query with code 1 before the result panel is shown.
            MeatBus.postDataMeat(DataMeat(query, 1))
            showSearchResultFragment()
            isSearching = false
            hideSoftKeyboard()
        }
    }

    private fun hideSoftKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // peekDecorView returns null when the window has no decor yet; in that case nothing is
        // hidden.
        val view = window.peekDecorView()
        if (view != null) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    // ================= 事件监听 =================

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        // 自动聚焦搜索框
        if (!fromAirbot) {
            val etSearch = titleBarBinding.etSearch
            // When the box is not attached yet, focus waits for attachment. The listener removes
            // itself so it fires only once.
            if (ViewCompat.isAttachedToWindow(etSearch)) {
                etSearch.requestFocus()
            } else {
                etSearch.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        etSearch.removeOnAttachStateChangeListener(this)
                        v.requestFocus()
                    }
                    override fun onViewDetachedFromWindow(v: View) {}
                })
            }
        }

        // ASR 语音弹窗
        asrPopupWindow = AsrPopupWindow(this)

        if (fromAirbot) {
            // Posting defers opening the popup until the view's message queue runs after onCreate;
            // stopVoiceDialog shows the popup.
            binding.ivVoice.post {
                stopVoiceDialog()
            }
        }

        asrPopupWindow?.setCloseListener {
            // Closing finishes the activity only while fromAirbot is still true; after a voice
            // button has cleared it, closing just leaves the screen open.
            if (fromAirbot) {
                asrPopupWindow?.dismiss()
                finish()
            }
        }
        asrPopupWindow?.setOptions(true) { result ->
            SearchStatisticsUtil.searchType = "voice"
            // A null voice result is treated as an empty string for both the statistics call and
            // the search.
            SearchStatisticsUtil.volcanoSearchDone(result ?: "", "voice")
            performSearch(result ?: "")
        }

        // FragmentMeat 监听
        MeatBus.fragmentMeatBusProperty.observe(this) { meat -> handleFragmentMeat(meat) }

        // 返回按钮
        titleBarBinding.ivBack.setOnClickListener { onBackClicked() }

        // 删除按钮
        titleBarBinding.ivDelete.setOnClickListener {
            // Clearing the text fires the watcher's empty branch, which swaps the icons and may
            // return to history.
            titleBarBinding.etSearch.setText("")
        }

        // 软键盘监听
        SoftKeyBoardListener2.setOnSoftKeyBoardChangeListener(this, object : SoftKeyBoardListener2.SoftKeyBoardChangeListener {
            // The voice button ivVoice is visible only while the soft keyboard is shown.
            override fun keyBoardShow(height: Int) { binding.ivVoice.visibility = View.VISIBLE }
            override fun keyBoardHide(height: Int) { binding.ivVoice.visibility = View.GONE }
        })

        // 语音按钮点击
        binding.ivVoice.setOnClickListener { onVoiceButtonClick() }

        // Airbot 按钮点击
        titleBarBinding.ivSearchVoice.setOnClickListener { onVoiceCloseClick() }

        // 搜索框点击
        titleBarBinding.etSearch.setOnClickListener { onSearchBoxClick() }

        // 搜索按钮（软键盘回车）
        titleBarBinding.etSearch.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }

        // 搜索框文本监听
        titleBarBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Empty text shows the voice icon and returns to history only when a panel is on the
            // back stack. Any other text goes through the suggestion path.
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                if (text.isEmpty()) {
                    titleBarBinding.ivDelete.visibility = View.GONE
                    titleBarBinding.ivSearchVoice.visibility = View.VISIBLE
                    if (supportFragmentManager.backStackEntryCount != 0) {
                        showHistoryFragment()
                    }
                } else {
                    hideAssociatePanel(text)
                }
            }
        })
    }

    private fun onVoiceButtonClick() {
        // Clears fromAirbot so a later close of the popup no longer finishes the activity.
        fromAirbot = false
        asrPopupWindow?.show()
    }

    private fun onVoiceCloseClick() {
        // Does the same as onVoiceButtonClick for the title bar icon.
        fromAirbot = false
        asrPopupWindow?.show()
    }

    private fun onSearchBoxClick() {
        showSearchFragment()
    }

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val text = titleBarBinding.etSearch.text
            val query: String
            // With an empty box, the current hint becomes the query. If it equals searchTitle it
            // is tagged "placeholder"; a typed query equal to the title is tagged the same way.
            if (text.isNullOrEmpty()) {
                query = titleBarBinding.ahlSearch.hint.toString()
            } else {
                query = titleBarBinding.etSearch.text.toString()
            }
            if (query == searchTitle) {
                SearchStatisticsUtil.searchType = "placeholder"
            } else {
                SearchStatisticsUtil.volcanoSearchDone(query, "typing")
                SearchStatisticsUtil.searchType = "typing"
            }
            performSearch(query)
        }
        // Returning false leaves the action unconsumed, so the framework's default editor handling
        // still runs.
        return false
    }

    private fun stopVoiceDialog() {
        asrPopupWindow?.show()
    }

    // ================= 生命周期 =================

    override fun onBackPressed() {
        // super pops the top panel, or finishes the activity when the stack is empty. Once nothing
        // is left, clearing the text makes the watcher show the voice icon without re-showing
        // history.
        super.onBackPressed()
        if (supportFragmentManager.backStackEntryCount == 0) {
            titleBarBinding.etSearch.setText("")
        }
    }

    // ================= Fragment 回调 =================

    private fun handleFragmentMeat(meat: FragmentMeat?) {
        // Set before performSearch so the hideAssociatePanel call triggered by its setText sees it
        // and shows ivSearchVoice instead of the delete button; hideAssociatePanel resets it to false.
        fromFragment = meat?.fragmentType == 1
        // Type 1 requires non-null content, which is asserted here.
        if (meat?.fragmentType == 1) performSearch(meat.content!!)
        // Type 2 returns to history, which also clears the back stack.
        if (meat?.fragmentType == 2) {
            showHistoryFragment()
        }
    }

    // ================= 收尾 =================

    private fun onBackClicked() {
        // The title bar back icon shares the system back path, including clearing the text once
        // the stack is empty.
        onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        asrPopupWindow?.dismiss()
        // Removing the pending rotation stops rotatePlaceholder from running after the activity is
        // destroyed.
        placeholderRunnable?.let { handler.removeCallbacks(it) }
    }
}
