/*
 * Handles a tap on a push notification. The click activity hands over the message, and this code
 * parses the intent's "body" extra as JSON into OpenPushBean. It copies the fields of its extra
 * part into a MessageBean and passes that to NotifyMessageHandler when an action URL is present.
 * Without an action URL, or when parsing or copying throws, it calls clearSession on the message
 * provider instead. The activity finishes after handling each message, so it shows no screen of
 * its own.
 */
package com.lanrelio.libs.android.jpush.ui

import android.content.Intent
import com.google.gson.Gson
import com.umeng.message.UmengNotifyClickActivity
import com.lanrelio.libs.android.jpush.OpenPushBean
import com.lanrelio.libs.android.jpush.utils.NotifyMessageHandler
import com.lanrelio.libs.android.message.MessageModule
import com.lanrelio.libs.android.message.bean.MessageBean
import com.lanrelio.libs.android.support.utils.LogUtils

/**
 *  推送消息点击处理Activity
 */
class OpenPushMessageActivity : UmengNotifyClickActivity() {
    override fun onMessage(intent: Intent?) {
        super.onMessage(intent)
        try {
            if (intent != null) {
                val message = intent.getStringExtra("body")
                LogUtils.debug("==body==", message)
                // Malformed JSON makes Gson throw. A missing body yields a null bean, so reading
                // bean.extra throws. The catch below handles both cases.
                val bean = Gson().fromJson(message, OpenPushBean::class.java)
                val extra = bean.extra
                if (!extra.actionUrl.isNullOrEmpty()) {
                    val messageBean = MessageBean()
                    messageBean.actionUrl = extra.actionUrl
                    messageBean.body = extra.body
                    messageBean.cityCode = extra.cityCode
                    messageBean.code = extra.code
                    messageBean.id = extra.id
                    messageBean.scheduleTime = extra.scheduleTime
                    messageBean.title = extra.title
                    messageBean.typeName = extra.typeName
                    messageBean.status = extra.status
                    NotifyMessageHandler.handleNotifyMessage(messageBean)
                } else {
                    //无跳转地址时打开消息列表
                    MessageModule.instance.provider.clearSession()
                }
            }
        } catch (e: Exception) {
            // Any failure falls back to the same action as a message without an action URL.
            MessageModule.instance.provider.clearSession()
            LogUtils.error(e)
        }
        // Reached after success, after a caught failure, and for a null intent alike.
        finish()
    }
}
