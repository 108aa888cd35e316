/*
 * Declares the suspend operations on stored messages and message types: list-based saves, inserts,
 * updates and deletes, two clear-all calls, and lookups keyed by a code plus a city code. Every
 * method is a suspend function, so callers must run them from a coroutine.
 */
package com.alipay.deviceid.module.support

import androidx.room.Dao
import com.lanrelio.libs.android.message.bean.MessageBean
import com.lanrelio.libs.android.message.bean.MessageType

/**
 * DAO of the message database (tb_message_type, tb_message_list), implemented by MessageDaoImpl.
 * The second string argument of the code-based calls is stored in the cityCode column.
 */
@Dao
interface MessageDao {
    suspend fun saveMessageTypes(types: List<MessageType>)

    suspend fun insertMessages(messages: List<MessageBean>)

    suspend fun deleteMessages(messages: List<MessageBean>)

    suspend fun updateMessages(messages: List<MessageBean>)

    suspend fun deleteMessageTypes(messages: List<MessageBean>)

    suspend fun clearMessages()

    suspend fun removeAllMessages()

    suspend fun deleteMessage(code: String, cityCode: String)

    suspend fun deleteMessagesByCode(code: String, cityCode: String)

    suspend fun markMessageRead(code: String, cityCode: String, isReadSuccess: String)

    suspend fun loadUnreadMessages(code: String, cityCode: String): List<MessageBean>

    suspend fun loadMessagesByCode(code: String, cityCode: String): List<MessageBean>

    suspend fun loadDeletedMessages(code: String, cityCode: String): List<MessageBean>

    suspend fun loadMessagePage(pageNum: Int, pageSize: Int, code: String, cityCode: String): List<MessageBean>

    suspend fun loadMessageTypes(): List<MessageType>

    /**
     * The only message lookup keyed by city code alone, with no code argument.
     */
    suspend fun loadAllMessages(cityCode: String): List<MessageBean>

    /**
     * Takes a createDate string and a page size instead of a page number, so this page is bounded
     * by a date value rather than an offset.
     */
    suspend fun loadScheduledMessages(createDate: String, pageSize: Int, code: String, cityCode: String): List<MessageBean>
}
