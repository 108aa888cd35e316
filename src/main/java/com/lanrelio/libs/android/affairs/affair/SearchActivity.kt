/*
 * Search screen with a text box, a stored-history list and four result pages in a tabbed
 * ViewPager. Each non-empty edit, IME search or history tap stores the keyword and posts EventBus
 * code 1001 carrying the keyword and current tab name. Switching tabs posts it again once a
 * keyword exists. An incoming code 1002 event, or clearing the text, switches back to the history
 * panel. History comes from the shared SearchHistory instance and is copied into historyItems for
 * the adapter.
 */
package com.lanrelio.libs.android.affairs.affair

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.deviceid.module.support.EventBusUtils
import com.alipay.deviceid.module.support.StatusBarUtils
import com.alipay.deviceid.module.support.TitledFragmentPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.lanrelio.libs.android.affairs.adapter.SearchHistoryAdapter
import com.lanrelio.libs.android.affairs.bean.SearchEventBean
import com.lanrelio.libs.android.affairs.databinding.AffairActivitySearchBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanrelio.libs.android.base.bean.EventMessage
import valnetor.android.util.defaultinterface.TextWatcherListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/affair/search")
class SearchActivity : AppCompatActivity() {
    /**
     * Order matches tabNames: index 0 is resultFragment for the first tab, then the three
     * SearchResultFragment pages.
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    private val resultFragment = AffairSearchResultFragment()

    private val tabNames = arrayListOf("全部", "办事", "预约", "指南")
    private var pagerAdapter: TitledFragmentPagerAdapter? = null
    /**
     * Starts at the first tab name, so a search made before any tab change is tagged with it.
     */
    private var curTabName  = "全部"
    /**
     * Empty means nothing has been searched yet; onTabSelected only re-posts when this is
     * non-empty.
     */
    private var curSearchKey  = ""

    /**
     * Holds a copy of SearchHistory.history and is the list SearchHistoryAdapter renders, so it
     * must be refilled and notified after history changes.
     */
    private val historyItems: MutableList<String> = ArrayList()

    private val historyCallback: SearchHistory.HistoryCallback = SearchHistoryCallback()

    private lateinit var binding: AffairActivitySearchBinding
    private lateinit var affairSearchHistoryAdapter: SearchHistoryAdapter
    private lateinit var arrairSearcher: SearchHistory
    private var serviceObject: String? = null
    /**
     * initViews must run before bindListeners and initHistory, since both use the lateinit
     * affairSearchHistoryAdapter and arrairSearcher assigned there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AffairActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Paired with EventBusUtils.unregisterSafely(this) in onDestroy.
        EventBusUtils.registerSafely(this)
        initViews(savedInstanceState)
        bindListeners()
        initHistory(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregisterSafely(this)
    }

    private fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarWithKeyboard(
                this,
                binding.rlTop.id,
                20
        )
        // When the extra is absent, serviceObject stays null and the toString calls below pass the
        // string "null" to the fragments.
        if (intent != null) {
            serviceObject = intent.getStringExtra("serviceObject")
        }
        arrairSearcher = SearchHistory.instance
        pagerAdapter = TitledFragmentPagerAdapter(
                supportFragmentManager
        )
        resultFragment.pageIndex = serviceObject.toString()
        fragments.add(resultFragment)
        fragments.add(SearchResultFragment.newInstance("办事", serviceObject.toString()))
        fragments.add(SearchResultFragment.newInstance("预约", serviceObject.toString()))
        fragments.add(SearchResultFragment.newInstance("指南", serviceObject.toString()))
        pagerAdapter?.setFragments(fragments)
        pagerAdapter?.setTitles(tabNames)
        binding.viewPager.setScanScroll(false)
        // Setting the limit to the page count (4) keeps every result page alive while tabs switch.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.adapter = pagerAdapter
        // Tabs are created from the adapter's titles, so tabNames and fragments must stay the same
        // length.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        affairSearchHistoryAdapter = SearchHistoryAdapter(
                this,
                historyItems
        )
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = affairSearchHistoryAdapter
    }

    private fun bindListeners() {
        binding.searchEdit.addTextChangedListener(SearchTextWatcher())
        binding.searchEdit.setOnEditorActionListener(SearchEditorActionListener())
        binding.ivClear.setOnClickListener { v -> onClearClick(v) }
        binding.ivBack.setOnClickListener { v -> onBackClick(v) }
        binding.tabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                this@SearchActivity.onTabSelected(tab.text.toString(), tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        affairSearchHistoryAdapter.setOnHistoryClickListener { s -> onHistoryItemClick(s) }
    }

    /**
     * Clearing empties both the stored history and the local copy and hides the history section.
     */
    private fun onClearClick(v: View) {
        binding.rlResult.visibility = View.GONE
        arrairSearcher.clearHistory()
        historyItems.clear()
        affairSearchHistoryAdapter.notifyDataSetChanged()
    }

    private fun onBackClick(v: View) {
        finish()
    }

    /**
     * setText also reaches SearchTextWatcher.afterTextChanged, which submits non-empty text before
     * submitSearch here runs.
     */
    private fun onHistoryItemClick(s: String) {
        binding.searchEdit.setText(s)
        submitSearch(s)
    }

    private fun initHistory(savedInstanceState: Bundle?) {
        refreshHistory()
    }

    /**
     * Shows the content panel, remembers the keyword for later tab switches, and broadcasts code
     * 1001 with keyword and tab.
     */
    private fun submitSearch(s: String) {
        setResultVisible(false)
        curSearchKey = s
        EventBusUtils.postEvent(
            EventMessage(
                1001,
                SearchEventBean(curSearchKey, curTabName)
            )
        )
    }

    /**
     * Setting empty text makes the watcher show the history panel; the keyboard is then raised for
     * a new entry.
     */
    fun clearSearchInput() {
        binding!!.searchEdit.setText("")
        showKeyboard(binding!!.searchEdit)
        refreshHistory()
    }

    /**
     * The history section is visible only when stored history is non-empty; the list is copied,
     * not shared, because clearHistory replaces the SearchHistory list object.
     */
    fun refreshHistory() {
        if (arrairSearcher!!.history.isEmpty()) {
            binding!!.rlResult.visibility = View.GONE
        } else {
            binding!!.rlResult.visibility = View.VISIBLE
        }
        historyItems.clear()
        historyItems.addAll(arrairSearcher!!.history)
        affairSearchHistoryAdapter!!.notifyDataSetChanged()
    }

    /**
     * true shows llHistory and hides llContent; false does the reverse.
     */
    fun setResultVisible(show: Boolean) {
        if (show) {
            binding!!.llHistory.visibility = View.VISIBLE
            binding!!.llContent.visibility = View.GONE
        } else {
            binding!!.llHistory.visibility = View.GONE
            binding!!.llContent.visibility = View.VISIBLE
        }
    }

    /**
     * Re-posts code 1001 with the new tab only when a keyword exists, then moves the pager to the
     * tapped tab's position.
     */
    fun onTabSelected(selectTab: String, position: Int) {
        this.curTabName = selectTab
        if (!TextUtils.isEmpty(curSearchKey)) {
            EventBusUtils.postEvent(
                EventMessage(
                    1001,
                    SearchEventBean(curSearchKey, curTabName)
                )
            )
        }
        binding!!.viewPager.currentItem = position
    }

    inner class SearchTextWatcher : TextWatcherListener {
        override fun afterTextChanged(s: Editable) {
            super.afterTextChanged(s)
            // An empty box returns to the history view; any other text submits, so every keystroke
            // posts a new 1001 event.
            if (s.length == 0) {
                setResultVisible(true)
                refreshHistory()
            } else {
                submitSearch(s.toString())
            }
        }
    }


    inner class SearchEditorActionListener : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // Only the IME search action submits, and only non-empty text; returning false leaves
            // the event unconsumed.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val search: String = binding!!.searchEdit.text.toString()
                if (search.isNotEmpty()) {
                    submitSearch(search)
                }
            }
            return false
        }
    }


    /**
     * Both callbacks are empty, so history add and move notifications have no effect here.
     */
    class SearchHistoryCallback : SearchHistory.HistoryCallback {
        override fun onHistoryAdded(history: String, evicted: Boolean) {
        }

        override fun onHistoryMoved(history: String, oldIndex: Int) {
        }
    }

    fun showKeyboard(editText: EditText) {
        // Focus is requested first because the input method manager shows the keyboard for the
        // focused view.
        editText.requestFocus()
        val imm = editText.context
                .getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, 0)
    }

    /**
     * MAIN delivery lets the handler change views; only code 1002 is handled, returning to the
     * history panel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventMessage<*>) {
        if (event.code == 1002) {
            setResultVisible(true)
        }
    }

}
