/*
 * Shows one category of messages, chosen by the "code" intent extra, in a paged list with
 * pull-to-refresh, load-more and an edit mode for bulk read and delete. Data comes from
 * MessageRepository and from the LiveData results of MessageViewModel. It goes into messageList,
 * and then the adapter is notified. On start and on every refresh, loadAllUnreadAndRead first
 * sends the stored ids through replaceMessageId, and only after that calls requestMessageList, so
 * firstPage, hasMore, pageNumber and code must be set before that chain runs. Every read or delete
 * action sends its view-model request first. It updates the repository in the response callback
 * and then recomputes the badge through refreshUnreadCount.
 */
package com.lanrelio.libs.android.message.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alipay.deviceid.module.support.ActivityMessageListBinding
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.lanrelio.libs.android.jpush.utils.NotifyMessageHandler
import com.lanrelio.libs.android.message.MessageModule
import com.lanrelio.libs.android.message.MessageParameterBean
import com.lanrelio.libs.android.message.bean.MessageBean
import com.lanrelio.libs.android.message.ui.adapter.MessageAdapter
import com.lanrelio.libs.android.message.utils.MessageRepository
import com.lanrelio.libs.android.message.uitls.BadgeManager
import com.lanrelio.libs.android.message.viewmodel.MessageViewModel
import com.lanrelio.libs.android.support.ui.dialog.LegacyIOSDialog
import com.lanrelio.libs.android.support.utils.NetworkHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The activity listens to the adapter for item clicks, selection changes and the remind action,
 * and bindListeners registers it for all three.
 */
class MessageListActivity : AppCompatActivity(), MessageAdapter.OnSelectChangedListener,
    MessageAdapter.OnItemClickListener, MessageAdapter.OnRemindListener {
    /**
     * Backing list for the adapter; each change made to it here is followed by a notify call on
     * adapter.
     */
    private val messageList = mutableListOf<MessageBean>()
    private val adapter by lazy { MessageAdapter(messageList) }
    private val viewModel: MessageViewModel by viewModels()
    /**
     * Inflated on first access, which is the setContentView call in onCreate; initViews and
     * bindListeners rely on that.
     */
    private val binding by lazy { ActivityMessageListBinding.inflate(layoutInflater) }
    private var refreshEnabled = true
    /**
     * Category key, filled in initViews and passed to every repository and view-model call that
     * filters by category.
     */
    private var code = ""
    /**
     * True while the next list result should replace the list instead of extending it; onRefresh
     * and a delete on page 1 set it, and onLoadMore clears it.
     */
    private var firstPage = true
    /**
     * Passed to loadMessageList; loadAllUnreadAndRead sets it false only when replaceMessageId
     * reports failure.
     */
    private var hasMore = true
    /**
     * One-based page counter: it starts at 1, onRefresh resets it to 1 and each load-more raises
     * it by one. reloadFirstPage passes pageNumber - 1, so the repository is asked for page 0
     * there.
     */
    private var pageNumber = 1
    private val pageSize = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // initViews must run before both loads below, because it fills code, which they read.
        initViews()
        bindListeners()
        // reloadFirstPage fills the list from the repository at once; the later view-model result,
        // with firstPage still true, clears and replaces that content.
        reloadFirstPage()
        loadAllUnreadAndRead()
    }

    /**
     * Fills messageList with the first repository page for code, so the screen has content before
     * the view-model answers; the list is cleared before the suspend call.
     */
    private fun reloadFirstPage() {
        lifecycleScope.launch {
            messageList.clear()
            // This local firstPage shadows the field of the same name; the field is not touched
            // here.
            val firstPage =
                MessageRepository.loadMessagePage(
                    pageNumber - 1,
                    pageSize,
                    code
                )
            // setEmptyViewVisible(true) shows the list and hides the empty view; on an empty page
            // the views keep their current visibility.
            if (firstPage.isNotEmpty()) {
                setEmptyViewVisible(true)
            }
            messageList.addAll(firstPage)
            adapter.notifyDataSetChanged()
        }
    }

    private fun requestMessageList() {
        // Cursor for the next page: "" for the first page or an empty list, otherwise the last
        // item's scheduleTime, with null turned into "". E.g. with three items loaded and
        // firstPage false, the third item's scheduleTime is sent.
        val scheduleTime =
            if ((firstPage) || messageList.lastIndex == -1) ""
            else messageList[messageList.lastIndex].scheduleTime ?: ""
        // The returned LiveData is observed with this activity as lifecycle owner, so results
        // arrive on the main thread while the activity is started.
        viewModel.loadMessageList(
            firstPage,
            hasMore,
            scheduleTime,
            pageNumber,
            pageSize,
            code
        ).observe(this) { newList ->
            onMessageListLoaded(newList)
        }
    }

    private fun onMessageListLoaded(newList: List<MessageBean>) {
        // On a first page the list is cleared, and the empty view is shown only when newList is
        // empty. E.g. a refresh returning 0 items clears the list and shows the empty view, and
        // the else branch below still runs with nothing to add.
        if (firstPage) {
            messageList.clear()
            setEmptyViewVisible(!newList.isEmpty())
        }
        // An empty load-more page tells the refresh footer there is no more data, and the list is
        // left as it is.
        if (!firstPage && newList.isEmpty()) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            messageList.addAll(newList)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Shown whenever an action needs a logged-in user.
     */
    private fun showLoginDialog() {
        val dialog = LegacyIOSDialog.Builder(this)
            .setTitle("提示")
            .setMessage("请先登录！")
            .setNegativeButton("取消")
            .setNeutralButton("确定") { dialog, which ->
                MessageModule.instance.provider.logout()
                false
            }.build()
        dialog.show()
    }

    // Serializes message ids and schedule times into a JSON array for the API.
    private suspend fun buildParameterJson(messages: List<MessageBean>): String =
        withContext(Dispatchers.Default) {
            val list = mutableListOf<MessageParameterBean>()
            for (i in messages.indices) {
                val bean = MessageParameterBean()
                bean.msgId = messages[i].id
                bean.scheduleTime = messages[i].scheduleTime
                list.add(bean)
            }
            // The list is serialized, parsed back into a fastjson array and serialized again,
            // which gives the JSON array text that the view-model calls take.
            val jsonArray = JSON.parseArray(JSON.toJSONString(list))
            jsonArray.toJSONString()
        }

    private fun initViews() {
        // The string template turns a missing extra into the text "null" instead of a null value,
        // so code is never null.
        code = "${intent.getStringExtra("code")}"
        val name = intent.getStringExtra("typeName")
        binding.title.text =
            name
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // The header and footer supply the refresh layout's pull-to-refresh and load-more
        // indicators.
        binding.refreshLayout.setRefreshHeader(ClassicsHeader(this))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(this))
    }

    private fun bindListeners() {
        adapter.setItemClickListener(this)
        adapter.setSelectChangedListener(this)
        adapter.setRemindListener(this)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshEnabled = NetworkHelper.isConnected()
                firstPage = true
                // finishRefresh(500) and finishLoadMore(500) close the indicators after a fixed
                // delay, whenever the data arrives.
                refreshLayout.finishRefresh(500)
                pageNumber = 1
                // Refresh goes through loadAllUnreadAndRead, which ends in requestMessageList with
                // firstPage true, so the list is replaced.
                loadAllUnreadAndRead()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                firstPage = false
                refreshLayout.finishLoadMore(500)
                // The page number is raised before the request. Because firstPage is false,
                // requestMessageList sends the last item's scheduleTime and onMessageListLoaded
                // appends the result.
                pageNumber++
                requestMessageList()
            }
        })

        binding.editToggle.setOnCheckedChangeListener { _, isChecked ->
            binding.bottomBar.visibility = if (isChecked) View.VISIBLE else View.GONE
            // Refresh enabling and select mode are applied in a posted runnable, after the current
            // change has been handled. Unchecking the toggle from code after a bulk action also
            // runs this path and leaves select mode.
            binding.editToggle.post {
                binding.refreshLayout.setEnableRefresh(!isChecked)
                adapter.setSelectMode(isChecked)
            }
        }
        binding.editToggle.setOnClickListener {
            // Edit mode opens only for logged-in users; everyone else gets the login dialog.
            if (!MessageModule.instance.provider.isLoggedIn()) {
                showLoginDialog()
            } else {
                binding.editToggle.toggle()
            }
        }

        // onSelectChanged sets selectAllView checked whenever at least one item is selected.
        // Checked leads to markAllReadSelected; unchecked leads to markSelectedRead, which works
        // on the whole category.
        binding.selectAllView.setOnClickListener {
            if (binding.selectAllView.isChecked) {
                markAllReadSelected()
            } else {
                markSelectedRead()
            }
            // Unchecking editToggle fires its change listener, which hides the bottom bar and
            // turns refresh back on.
            binding.editToggle.isChecked = false
        }

        binding.deleteAllView.setOnClickListener {
            // deleteAllView follows the same checked rule as selectAllView. With, say, 3 items
            // selected it deletes only those; with none selected it asks for confirmation and
            // clears the whole category.
            if (binding.deleteAllView.isChecked) {
                deleteSelected()
            } else {
                LegacyIOSDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("确定删除全部消息？")
                    .setNegativeButton("取消")
                    .setNeutralButton("确定") { dialog, which ->
                        deleteAllMessages()
                        false
                    }.build()
                    .show()
            }
        }
        binding.backView.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Marks every unread item in messageList as read locally, then asks the view model to mark the
     * whole code category read. The repository's markMessageRead gets "0" on success and "1" on
     * failure, and select mode is left either way.
     */
    private fun markSelectedRead() {
        val selectedIds = mutableListOf<String>()
        val size = messageList.size
        if (size > 0) {
            // Items are fetched through adapter.getMessage by index, up to messageList.size, and
            // null results are skipped.
            for (i in 0 until size) {
                val bean = adapter.getMessage(i)
                if (bean != null && bean.isUnread()) {
                    bean.status = "2"
                    selectedIds.add(bean.id)
                }
            }
        }
        // The request carries code and an empty JSON argument, so it works by category instead of
        // by a list of ids.
        viewModel.markMessageRead(code, "")
            .observe(this) { responseOk ->
                lifecycleScope.launch {
                    if (responseOk) {
                        MessageRepository.markMessageRead(code, "0")
                    } else {
                        MessageRepository.markMessageRead(code, "1")
                    }
                    adapter.exitSelectMode()
                    refreshUnreadCount()
                    adapter.notifyDataSetChanged()
                }
            }
    }

    /**
     * Sends the items returned by adapter.markUnreadAsRead as a JSON id list with an empty code;
     * nothing is sent when that list is empty.
     */
    private fun markAllReadSelected() {
        val allUnread = adapter.markUnreadAsRead()
        if (allUnread.isEmpty()) return
        lifecycleScope.launch {
            val allJsonStr = buildParameterJson(allUnread)
            viewModel.markMessageRead("", allJsonStr)
                .observe(this@MessageListActivity) { responseOk ->
                    lifecycleScope.launch {
                        // Both outcomes remove those items from the repository; on failure each
                        // one first gets isReadSuccess "1".
                        if (responseOk) {
                            MessageRepository.deleteMessages(allUnread)
                        } else {
                            allUnread.forEach {
                                it.isReadSuccess = "1"
                            }
                            MessageRepository.deleteMessages(allUnread)
                        }
                        adapter.exitSelectMode()
                        refreshUnreadCount()
                        adapter.notifyDataSetChanged()
                    }
                }
        }
    }

    /**
     * true shows editToggle and the list and hides emptyView; false does the opposite.
     */
    private fun setEmptyViewVisible(visible: Boolean) {
        if (visible) {
            binding.editToggle.visibility = View.VISIBLE
            binding.refreshLayout.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
        } else {
            binding.editToggle.visibility = View.GONE
            binding.refreshLayout.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        }
    }

    /**
     * Runs before each view-model page load. It reads the category's stored and unread messages,
     * sends both as JSON through replaceMessageId, and calls requestMessageList only after that
     * response.
     */
    private fun loadAllUnreadAndRead() {
        lifecycleScope.launch {
            val localCachedList = arrayListOf<MessageBean>()
            val localUnreadList = arrayListOf<MessageBean>()
            // Both async blocks start before either await, so the two repository reads overlap.
            val localCachedDeferred = async { MessageRepository.loadMessagesByCode(code) }
            val localUnreadDeferred = async { MessageRepository.loadUnreadMessages(code) }
            val localCachedResults = localCachedDeferred.await()
            val localUnreadResults = localUnreadDeferred.await()
            localCachedList.addAll(localCachedResults)
            localUnreadList.addAll(localUnreadResults)
            val unreadJson = buildParameterJson(localUnreadList)
            val cachedJson = buildParameterJson(localCachedList)
            // The replaceMessageId call is skipped only when both JSON strings are empty, and in
            // that case hasMore is true.
            val skipApi = unreadJson.isEmpty() && cachedJson.isEmpty()
            if (skipApi) {
                hasMore = true
                requestMessageList()
            } else {
                viewModel.replaceMessageId(unreadJson, cachedJson)
                    .observe(this@MessageListActivity) { responseOk ->
                        lifecycleScope.launch {
                            // On failure hasMore becomes false and the list is still requested, so
                            // the screen loads either way.
                            if (!responseOk) {
                                hasMore = false
                                requestMessageList()
                                return@launch
                            }
                            hasMore = true
                            // On success the stored list is inserted again, and the unread items,
                            // marked isReadSuccess "0", are removed from the repository, all
                            // before requestMessageList runs.
                            MessageRepository.insertMessages(localCachedList)
                            localUnreadList.forEach {
                                it.isReadSuccess = "0"
                            }
                            MessageRepository.deleteMessages(localUnreadList)
                            requestMessageList()
                        }
                    }
            }
        }
    }

    /**
     * Single-item form of markAllReadSelected; the status changes before the request, so the row
     * shows as read whatever the response.
     */
    private fun markOneRead(position: Int, messageBean: MessageBean) {
        if (!MessageModule.instance.provider.isLoggedIn()) {
            showLoginDialog()
            return
        }
        val list = arrayListOf<MessageBean>()
        messageBean.status = "2"
        list.add(messageBean)

        val messages = arrayListOf<MessageParameterBean>()
        val bean = MessageParameterBean()
        bean.msgId = messageBean.id
        bean.scheduleTime = messageBean.scheduleTime

        messages.add(bean)
        // Same JSON shape that buildParameterJson produces, built here on the calling thread for
        // one element.
        val array = JSON.parseArray(JSON.toJSONString(messages))
        val allJson = array.toJSONString()
        viewModel.markMessageRead("", allJson)
            .observe(this@MessageListActivity) { responseOk ->
                lifecycleScope.launch {
                    if (responseOk) {
                        MessageRepository.deleteMessages(list)
                    } else {
                        messageBean.isReadSuccess = "1"
                        MessageRepository.deleteMessages(list)
                    }
                    refreshUnreadCount()
                    // Only the row at the position passed in at click time is redrawn.
                    adapter.notifyItemChanged(position)
                }
            }
    }

    /**
     * Saves as the badge count the number of messages that MessageRepository.loadAllMessages
     * returns.
     */
    private fun refreshUnreadCount() {
        lifecycleScope.launch {
            val allCached = MessageRepository.loadAllMessages()
            BadgeManager.saveBadgeCount(allCached.size)
        }
    }

    private fun deleteAllMessages() {
        viewModel.clearMessagesByType(code).observe(this@MessageListActivity) { responseOk ->
            lifecycleScope.launch {
                // messageList is emptied whatever the response; success calls deleteMessagesByCode
                // and failure calls deleteMessage, both with code.
                messageList.clear()
                if (responseOk) {
                    MessageRepository.deleteMessagesByCode(code)
                } else {
                    MessageRepository.deleteMessage(code)
                }
                // Unchecking editToggle also runs its change listener, which hides the bottom bar.
                binding.editToggle.isChecked = false
                setEmptyViewVisible(false)
                adapter.exitSelectMode()
                refreshUnreadCount()
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun deleteSelected() {
        val allDeleted = adapter.getSelectedMessages()
        // Nothing is sent when the adapter has no selected messages.
        if (allDeleted.isEmpty()) return
        lifecycleScope.launch {
            val allJson = buildParameterJson(allDeleted)
            viewModel.deleteMessages(allJson, "").observe(this@MessageListActivity) { responseOk ->
                lifecycleScope.launch {
                    // On success the items go to insertMessages; on failure they go to
                    // deleteMessageTypes.
                    if (responseOk) {
                        MessageRepository.insertMessages(allDeleted)
                    } else {
                        MessageRepository.deleteMessageTypes(allDeleted)
                    }
                    // On page 1 the list is requested again with firstPage true, so
                    // onMessageListLoaded replaces it. Past page 1 the deleted items are removed
                    // from messageList instead, which keeps the pages already loaded.
                    if (pageNumber == 1) {
                        pageNumber = 1
                        firstPage = true
                        requestMessageList()
                    } else {
                        messageList.removeAll(allDeleted)
                        adapter.exitSelectMode()
                        adapter.notifyDataSetChanged()
                    }
                    refreshUnreadCount()
                    // The page-1 branch does not call exitSelectMode; when editToggle was checked,
                    // this uncheck turns select mode off through its change listener.
                    binding.editToggle.isChecked = false
                }
            }
        }
    }

    /**
     * Needs a logged-in user, and deletes one message through the same request and repository
     * steps as deleteSelected.
     */
    private fun deleteOne(position: Int, messageBean: MessageBean) {
        if (!MessageModule.instance.provider.isLoggedIn()) {
            showLoginDialog()
            return
        }
        val deleted = arrayListOf<MessageBean>()
        // Marked deleted before the request. The item's index is looked up again when the
        // response arrives, for notifyItemRemoved.
        messageBean.isDelete = "1"
        deleted.add(messageBean)

        val bean = MessageParameterBean()
        bean.msgId = messageBean.id
        bean.scheduleTime = messageBean.scheduleTime

        val messages = arrayListOf<MessageParameterBean>()
        messages.add(bean)
        val array = JSON.parseArray(JSON.toJSONString(messages))
        val allJson = array.toJSONString()
        viewModel.deleteMessages(allJson, "").observe(this@MessageListActivity) { responseOk ->
            lifecycleScope.launch {
                if (responseOk) {
                    MessageRepository.insertMessages(deleted)
                } else {
                    MessageRepository.deleteMessageTypes(deleted)
                }
                // indexOf looks the item up in the current list. When it is gone, e.g. after
                // deleteAllMessages cleared the list, nothing is removed or notified.
                val index = messageList.indexOf(messageBean)
                if (index >= 0) {
                    messageList.removeAt(index)
                }
                refreshUnreadCount()
                if (index >= 0) {
                    adapter.notifyItemRemoved(index)
                }
            }
        }
    }

    /**
     * The remind action on a row deletes that message.
     */
    override fun onRemindClick(position: Int, messageBean: MessageBean) {
        deleteOne(position, messageBean)
    }

    /**
     * The adapter calls this after selection changes. selectAllView is enabled only when there are
     * messages, and both bottom-bar buttons are checked when selectedCount is above zero, which
     * decides the branch their click listeners take.
     */
    override fun onSelectChanged(selectedCount: Int, hasMessages: Boolean) {
        val has = selectedCount > 0
        binding.selectAllView.isEnabled = hasMessages
        binding.selectAllView.isChecked = has
        binding.deleteAllView.isChecked = has
    }

    /**
     * The login check comes first, so a logged-out user gets the dialog and no URL is opened;
     * otherwise the message is marked read before NotifyMessageHandler opens it.
     */
    override fun onItemClick(position: Int, messageBean: MessageBean) {
        if (!MessageModule.instance.provider.isLoggedIn()) {
            showLoginDialog()
            return
        }
        markOneRead(position, messageBean)
        NotifyMessageHandler.openMessageUrl(false, messageBean)
    }
}
