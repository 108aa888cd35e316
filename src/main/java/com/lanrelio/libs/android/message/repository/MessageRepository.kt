package com.lanrelio.libs.android.message.repository

import com.alipay.deviceid.module.support.AccountController
import com.alipay.deviceid.module.support.MessageApi
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.message.MessageModule
import com.lanrelio.libs.android.message.bean.MessageCount
import com.lanrelio.libs.android.message.bean.MessageList
import com.lanrelio.libs.android.message.bean.MessageType
import com.lanrelio.libs.android.message.utils.MessageUrlUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every call switches to Dispatchers.IO, so callers may invoke these from the main thread. Only
 * KotlinNullPointerException (an answer with no data) is caught; any other exception reaches the caller.
 */
object MessageRepository {


    suspend fun uploadStatus(cityCode: String, token: String?,
                             thingCode: String?) = withContext(Dispatchers.IO) {
        try {

            // The fourth argument is always the literal "1"; callers choose only the city, token
            // and thingCode.
            apiService.uploadStatus(store.getDeviceId(), cityCode, token, "1", thingCode)
        } catch (e: KotlinNullPointerException) {
            // request failures are ignored
        }
        // Always returns Unit, so callers cannot tell whether the request went through.
        Unit
    }

    suspend fun clearMessageType(msg_type: String, cityCode: String) = withContext(Dispatchers.IO) {
        try {
            apiService.clearMessageType(
                store.getDeviceId(),
                msg_type, cityCode
            )
        } catch (e: KotlinNullPointerException) {
            // request failures are ignored
        }
        Unit
    }


    suspend fun deleteMessages(ids: String, cityCode: String, msgType: String) =
        withContext(Dispatchers.IO) {
            try {
                apiService.deleteMessages(store.getDeviceId(), ids, cityCode, msgType)
            } catch (e: KotlinNullPointerException) {
                // request failures are ignored
            }
            Unit
        }

    suspend fun getMessageTypes(cityCode: String): List<MessageType>? =
        withContext(Dispatchers.IO) {
            try {
                return@withContext apiService.getMessageTypes(
                    store.getDeviceId(),
                    cityCode
                )
            } catch (e: KotlinNullPointerException) {
                // request failures yield null
            }
            // Reached only after KotlinNullPointerException was caught, so null here means the call threw rather than
            // returned.
            null
        }

    suspend fun getMessagePage(
        pageSize: Int,
        pageNum: Int,
        code: String,
        cityCode: String
    ): MessageList? =
        withContext(Dispatchers.IO) {
            try {
                return@withContext apiService.getMessagePage(
                    store.getDeviceId(),
                    pageSize,
                    pageNum,
                    code,
                    cityCode
                )
            } catch (e: KotlinNullPointerException) {
                // request failures yield null
            }
            null
        }

    suspend fun getMessageCount(cityCode: String): MessageCount? = withContext(Dispatchers.IO) {
        try {
            return@withContext apiService.getMessageCount(
                store.getDeviceId(),
                cityCode
            )
        } catch (e: KotlinNullPointerException) {
            // request failures yield null
        }
        null
    }


    suspend fun getScheduledMessages(
        cityCode: String,
        code: String,
        scheduleTime: String
    ): MessageList? = withContext(Dispatchers.IO) {
        try {
            return@withContext apiService.getScheduledMessages(
                store.getDeviceId(),
                cityCode,
                code,
                scheduleTime
            )
        } catch (e: KotlinNullPointerException) {
            // request failures yield null
        }
        null
    }

    suspend fun updateMessages(cityCode: String, upMsgId: String, delMsgId: String): Any? = withContext(Dispatchers.IO) {
        try {
            return@withContext apiService.updateMessages(
                store.getDeviceId(),
                cityCode,
                upMsgId,
                delMsgId
            )
        } catch (e: KotlinNullPointerException) {
            // request failures yield null
        }
        null
    }

    suspend fun markAllRead(cityCode: String) = withContext(Dispatchers.IO) {
        try {
            apiService.markAllRead(
                store.getDeviceId(),
                cityCode
            )
        } catch (e: KotlinNullPointerException) {
            // request failures are ignored
        }
        Unit
    }

    suspend fun getMessage(msg_type: String, cityCode: String, msgId: String): Any? = withContext(Dispatchers.IO) {
        try {
            return@withContext apiService.readMessage(
                store.getDeviceId(),
                msg_type,
                cityCode,
                msgId
            )
        } catch (e: KotlinNullPointerException) {
            // request failures yield null
        }
        null
    }


    /**
     * Built once, on first use, from MessageUrlUtils.getBaseUrl() at that moment. A later change to
     * baseUrl never reaches this client. Kotlin's default lazy is synchronized, so concurrent
     * first calls share one instance.
     */
    private val apiService: MessageApi by lazy {
        HttpApiClient.getInstance(MessageUrlUtils.getBaseUrl()).createService(
            MessageApi::class.java
        )
    }

    private val store: AccountController by lazy {
        // MessageModule.instance must be ready before the first request, and its provider is
        // cached for the life of the process.
        MessageModule.instance.provider
    }
}
