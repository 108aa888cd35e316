/*
 * Exposes message-center operations to the UI, and each call returns a fresh MutableValueLiveData
 * that one coroutine in viewModelScope fills. Reads go to MessageRepository over the network and
 * fall back to the local MessageCache when HttpApiFailureHandler fires. Successful reads also
 * refresh that cache. Writes such as delete, mark-read, clear and replace yield true when the
 * network call completes and false when the handler reports a failure. Every network call carries
 * cityCode, which is resolved from the module provider on first use.
 */
package com.lanrelio.libs.android.message.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.AndroidViewModel
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import com.lanrelio.libs.android.message.MessageModule
import com.lanrelio.libs.android.message.bean.MessageBean
import com.lanrelio.libs.android.message.bean.MessageType
import com.lanrelio.libs.android.message.repository.MessageRepository
import com.lanrelio.libs.android.message.utils.MessageRepository as MessageCache
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * <pre>
 *     desc  : 消息中心 ViewModel
 * </pre>
 */
internal class MessageViewModel(application: Application) : AndroidViewModel(application) {

    private val repository by lazy { MessageRepository }
    /**
     * Lazy, so the provider is queried only on first use, and the value is reused for the
     * ViewModel's lifetime.
     */
    private val cityCode by lazy { MessageModule.instance.provider.getAccessToken() }

    fun getMessageTypes() = MutableValueLiveData<List<MessageType>>().apply {
        viewModelScope.launch(HttpApiFailureHandler { _, it ->
            it.clearPending()
            viewModelScope.launch {
                q(MessageCache.loadMessageTypes())
            }
        }) {
            // A null response ends the coroutine without emitting anything.
            val messageTypes = repository.getMessageTypes(cityCode) ?: return@launch
            // All cached messages are wiped whenever new types arrive. Saving the types runs in a
            // child coroutine, so the types are emitted without waiting for the write.
            MessageCache.removeAllMessages()
            async { MessageCache.saveMessageTypes(messageTypes) }
            q(messageTypes)
        }
    }

    fun loadMessageList(
        isRefresh: Boolean,
        isUploadSuccess: Boolean,
        scheduleTime: String,
        pageNum: Int,
        pageSize: Int,
        code: String
    ) = MutableValueLiveData<List<MessageBean>>().apply {
        suspend fun loadMessages() = if (isRefresh) {
            // The offset treats pages as 1-based: pageNum 3 with pageSize 20 skips 40 rows, and
            // pageNum 1 starts at 0.
            MessageCache.loadMessagePage((pageNum - 1) * pageSize, pageSize, code)
        } else MessageCache.loadScheduledMessages(scheduleTime, pageSize, code)

        // Without a successful upload, the network is skipped and only the cache is read.
        if (!isUploadSuccess) viewModelScope.launch { q(loadMessages()) }
        else viewModelScope.launch(HttpApiFailureHandler { _, it ->
            it.clearPending()
            viewModelScope.launch { q(loadMessages()) }
        }) {
            val messages = if (!isRefresh)
                repository.getScheduledMessages(cityCode, code, scheduleTime)
            else repository.getMessagePage(pageSize, pageNum, code, cityCode)
            // A null response ends the coroutine without emitting, so a failure-free call with no
            // body leaves the live data empty.
            val list = messages?.list ?: return@launch
            // Items are stamped with the request's code and cityCode before they are written to
            // the cache. This runs in a child coroutine, so the list is emitted without waiting,
            // and an empty page leaves the cache untouched.
            async {
                if (list.isNotEmpty()) {
                    list.forEach {
                        it.code = code
                        it.cityCode = cityCode
                    }
                    MessageCache.updateMessages(list)
                }
            }
            q(list)
        }
    }

    fun deleteMessages(ids: String, msgType: String) = MutableValueLiveData<Boolean>().apply {
        viewModelScope.launch(HttpApiFailureHandler { _, it ->
            it.clearPending()
            q(false)
        }) {
            // The repository's result is ignored, and completing without failure is what yields
            // true.
            repository.deleteMessages(ids, cityCode, msgType)
            q(true)
        }
    }

    fun markMessageRead(msgType: String, msgId: String) = MutableValueLiveData<Boolean>().apply {
        viewModelScope.launch(HttpApiFailureHandler { _, it ->
            it.clearPending()
            q(false)
        }) {
            // The fetched message is discarded, and only whether the call completes decides the
            // result.
            repository.getMessage(msgType, cityCode, msgId)
            q(true)
        }
    }

    fun clearMessagesByType(msgType: String) = MutableValueLiveData<Boolean>().apply {
        viewModelScope.launch(HttpApiFailureHandler { _, it ->
            it.clearPending()
            q(false)
        }) {
            repository.clearMessageType(msgType, cityCode)
            q(true)
        }
    }

    fun getUnreadCount() = MutableValueLiveData<Int>().apply {
        viewModelScope.launch(HttpApiFailureHandler { _, it ->
            it.clearPending()
            viewModelScope.launch {
                val messages = MessageCache.loadAllMessages()
                q(messages.size)
            }
        }) {
            val numBean = repository.getMessageCount(cityCode)
            // A null count becomes 0. The failure fallback instead counts every cached message.
            q(numBean?.count ?: 0)
        }
    }

    fun replaceMessageId(upMsgId: String, delMsgId: String) =
        MutableValueLiveData<Boolean>().apply {
            viewModelScope.launch(HttpApiFailureHandler { _, it ->
                it.clearPending()
                q(false)
            }) {
                repository.updateMessages(cityCode, upMsgId, delMsgId)
                q(true)
            }
        }

}
