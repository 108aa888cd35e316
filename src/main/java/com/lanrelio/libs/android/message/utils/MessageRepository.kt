/*
 * Exposes the message database's DAO to coroutine callers as suspend functions. Each function
 * hands its DAO call to Dispatchers.IO through withContext, so callers can use it from the main
 * thread. Inside that block it fetches the database with getOrCreateInstance, using the
 * Application from AppFacade. Queries and deletes that depend on the user add the current user id
 * from the MessageModule provider. The object keeps no state of its own. Every call looks up the
 * database and the user id again, so a user change is seen by the next call.
 */
package com.lanrelio.libs.android.message.utils

import android.app.Application
import com.lanrelio.libs.android.message.MessageModule
import com.lanrelio.libs.android.message.bean.MessageBean
import com.lanrelio.libs.android.message.bean.MessageType
import com.lanrelio.libs.android.message.db.MessageDatabase
import com.lanrelio.libs.android.support.AppFacade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MessageRepository {

    /**
     * A null id from the provider is replaced by an empty string, so the DAO never receives null.
     * The id is read inside the IO block on every call and is never cached.
     */
    private fun readUserId(): String {
        return MessageModule.instance.provider.getUserId() ?: ""
    }

    private fun readApplication(): Application {
        return AppFacade.getApplication()
    }

    /**
     * Unlike deleteMessagesByCode, this passes no user id, so the DAO call is not limited to the
     * current user.
     */
    suspend fun clearMessages() {
        withContext(Dispatchers.IO) {
            MessageDatabase.getOrCreateInstance(readApplication()).messageDao()
                .clearMessages()
        }
    }

    /**
     * Both the code and the current user id are passed, so the delete is limited to that user's
     * rows for this code.
     */
    suspend fun deleteMessagesByCode(code: String) {
        withContext(Dispatchers.IO) {
            MessageDatabase.getOrCreateInstance(readApplication()).messageDao()
                .deleteMessagesByCode(code,readUserId())
        }
    }

    /**
     * This also takes no user id, the same as clearMessages.
     */
    suspend fun removeAllMessages() {
        withContext(Dispatchers.IO) {
            MessageDatabase.getOrCreateInstance(readApplication()).messageDao()
                .removeAllMessages()
        }
    }

     suspend fun insertMessages(messageBean: List<MessageBean>) {
        // An empty list returns at once, before any dispatcher switch or database lookup.
        if (messageBean.isNullOrEmpty()) {
            return
        }
        withContext(Dispatchers.IO) {
            MessageDatabase.getOrCreateInstance(readApplication()).messageDao()
                .insertMessages(messageBean)
        }
    }

    /**
     * There is no empty-list check here, unlike insertMessages, so an empty list still reaches the
     * DAO.
     */
    suspend fun updateMessages(bean: List<MessageBean>) {
        withContext(Dispatchers.IO) {
            MessageDatabase.getOrCreateInstance(readApplication()).messageDao()
                .updateMessages(bean)
        }
    }

    suspend fun saveMessageTypes(list: List<MessageType>) {
        withContext(Dispatchers.IO) {
            MessageDatabase.getOrCreateInstance(readApplication()).messageDao()
                .saveMessageTypes(list)
        }
    }

    suspend fun loadMessagesByCode(code: String): List<MessageBean> {
        return withContext(Dispatchers.IO) {
            MessageDatabase.getOrCreateInstance(readApplication()).messageDao()
                .loadMessagesByCode(code,readUserId())
        }
    }

    suspend fun loadMessageTypes(): List<MessageType> {
        return withContext(Dispatchers.IO) {
            MessageDatabase.getOrCreateInstance(readApplication()).messageDao()
                .loadMessageTypes()
        }
    }

    /**
     * pageNum and pageSize are passed on unchanged. How they turn into an offset is up to the DAO
     * query.
     */
    suspend fun loadMessagePage(pageNum: Int, pageSize: Int, code: String): List<MessageBean> {
        return withContext(Dispatchers.IO) {
            MessageDatabase.getOrCreateInstance(readApplication()).messageDao()
                .loadMessagePage(pageNum, pageSize, code,readUserId())
        }
    }

    suspend fun loadAllMessages(): List<MessageBean> {
        return withContext(Dispatchers.IO) {
            MessageDatabase.getOrCreateInstance(readApplication()).messageDao()
                .loadAllMessages(readUserId())
        }
    }


    suspend fun loadUnreadMessages(code: String): List<MessageBean> {
        return withContext(Dispatchers.IO) {
            MessageDatabase.getOrCreateInstance(readApplication()).messageDao()
                .loadUnreadMessages(code,readUserId())
        }
    }

     /**
      * scheduleTime is passed to the DAO as a String, together with the page size, code and user
      * id.
      */
     suspend fun loadScheduledMessages(
        scheduleTime: String,
        pageSize: Int,
        code: String): List<MessageBean> {
        return withContext(Dispatchers.IO) {
            MessageDatabase.getOrCreateInstance(readApplication()).messageDao()
                .loadScheduledMessages(scheduleTime,pageSize,code,readUserId())
        }
    }

    suspend fun deleteMessage(code: String) {
        withContext(Dispatchers.IO) {
            MessageDatabase.getOrCreateInstance(readApplication()).messageDao()
                .deleteMessage(code,readUserId())
        }
    }

    /**
     * isReadSuccess is a String and is forwarded as-is after code and the user id.
     */
    suspend fun markMessageRead(code: String, isReadSuccess: String) {
        withContext(Dispatchers.IO) {
            MessageDatabase.getOrCreateInstance(readApplication()).messageDao()
                .markMessageRead(code,readUserId(),isReadSuccess)
        }
    }

    /**
     * An empty list is skipped, like in insertMessages, so the DAO is never called with nothing to
     * delete.
     */
    suspend fun deleteMessages(messageBean: List<MessageBean>) {
        if (messageBean.isNullOrEmpty()) {
            return
        }
        withContext(Dispatchers.IO) {
            MessageDatabase.getOrCreateInstance(readApplication()).messageDao()
                .deleteMessages(messageBean)
        }
    }

    /**
     * This takes MessageBean items rather than MessageType items. It forwards them with no
     * empty-list check.
     */
    suspend fun deleteMessageTypes(messageBean: List<MessageBean>) {
        withContext(Dispatchers.IO) {
            MessageDatabase.getOrCreateInstance(readApplication()).messageDao()
                .deleteMessageTypes(messageBean)
        }
    }
}
