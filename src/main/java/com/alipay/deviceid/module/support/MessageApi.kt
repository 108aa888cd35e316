package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.message.bean.MessageCount
import com.lanrelio.libs.android.message.bean.MessageList
import com.lanrelio.libs.android.message.bean.MessageType
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The message centre API. Every call names the device (app) it comes from first.
 */
interface MessageApi {
    /** Clears the messages of a type. */
    @FormUrlEncoded
    @POST("message/clear")
    suspend fun clearMessageType(@Field("deviceId") deviceId: String, @Field("msgType") msgType: String, @Field("cityCode") cityCode: String): Any?

    /** Swaps one message id for another. */
    @FormUrlEncoded
    @POST("message/replace")
    suspend fun updateMessages(@Field("deviceId") deviceId: String, @Field("cityCode") cityCode: String, @Field("upMsgId") upMsgId: String, @Field("delMsgId") delMsgId: String): Any?

    /** The messages of a type older than a time. */
    @FormUrlEncoded
    @POST("message/scheduled")
    suspend fun getScheduledMessages(@Field("deviceId") deviceId: String, @Field("cityCode") cityCode: String, @Field("msgType") code: String, @Field("scheduleTime") scheduleTime: String): MessageList?

    /** The message types, with their unread counts. */
    @FormUrlEncoded
    @POST("message/types")
    suspend fun getMessageTypes(@Field("deviceId") deviceId: String, @Field("cityCode") cityCode: String): List<MessageType>?

    /** The unread count. */
    @FormUrlEncoded
    @POST("message/count")
    suspend fun getMessageCount(@Field("deviceId") deviceId: String, @Field("cityCode") cityCode: String): MessageCount?

    /** Deletes messages (ids comma separated). */
    @FormUrlEncoded
    @POST("message/delete")
    suspend fun deleteMessages(@Field("deviceId") deviceId: String, @Field("ids") ids: String, @Field("cityCode") cityCode: String, @Field("msgType") msgType: String): Any?

    /** A page of the messages of a type. */
    @FormUrlEncoded
    @POST("message/list")
    suspend fun getMessagePage(@Field("deviceId") deviceId: String, @Field("pageSize") pageSize: Int, @Field("pageNum") pageNum: Int, @Field("msgType") code: String, @Field("cityCode") cityCode: String): MessageList?

    /** Marks all messages read. */
    @FormUrlEncoded
    @POST("message/readAll")
    suspend fun markAllRead(@Field("deviceId") deviceId: String, @Field("cityCode") cityCode: String): Any?

    /** Reads (and marks read) one message. */
    @FormUrlEncoded
    @POST("message/read")
    suspend fun readMessage(@Field("deviceId") deviceId: String, @Field("msgType") msgType: String, @Field("cityCode") cityCode: String, @Field("msgId") msgId: String): Any?

    /** Reports the push token of this device. */
    @FormUrlEncoded
    @POST("message/uploadStatus")
    suspend fun uploadStatus(@Field("deviceId") deviceId: String, @Field("cityCode") cityCode: String, @Field("token") token: String?, @Field("status") status: String, @Field("thingCode") thingCode: String?): Any?
}
