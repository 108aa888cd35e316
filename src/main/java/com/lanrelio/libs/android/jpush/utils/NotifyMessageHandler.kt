package com.lanrelio.libs.android.jpush.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import com.alibaba.fastjson.JSON
import kotlinx.coroutines.MainScope
import com.google.gson.Gson
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import com.lanrelio.libs.android.jpush.PushManager
import com.lanrelio.libs.android.message.MessageModule
import com.lanrelio.libs.android.message.MessageParameterBean
import com.lanrelio.libs.android.message.bean.MessageBean
import com.lanrelio.libs.android.message.repository.MessageRepository
import com.lanrelio.libs.android.message.utils.MessageRepository as MessageUtils
import com.lanrelio.libs.android.support.AppFacade
import com.lanrelio.libs.android.support.ktx.isAvailable
import com.lanrelio.libs.android.support.ui.dialog.LegacyIOSDialog
import com.lanrelio.libs.android.support.utils.LogUtils
import kotlinx.coroutines.launch

object NotifyMessageHandler {
    private const val PENDING_PREFS_NAME = "pending_open_notify_message"
    private const val KEY_NOTIFY_MESSAGE = "key_notify_message"

    private val app: Application
        get() = AppFacade.getApplication()
    private val repository by lazy { MessageRepository }

    private fun dispatchMessageAction(actionUriPaths: List<String>, messageBean: MessageBean) {
        // Callers must pass a non-empty list. Only the first path segment selects the action, and
        // an unmatched segment does nothing.
        when (actionUriPaths[0]) {
            "messageDetails" -> { // 显示消息详情
                MessageModule.instance.provider.saveAccount(
                    messageBean.title.orEmpty(),
                    messageBean.body.orEmpty(),
                    messageBean.scheduleTime.orEmpty()
                )
            }

            "messageList" -> { //显示消息列表
                MessageModule.instance.provider.updateCredentials(
                    messageBean.code.orEmpty(),
                    messageBean.typeName.orEmpty()
                )
            }

            "messageType" -> {// 显示消息分类
                MessageModule.instance.provider.clearSession()
            }
        }
    }

    /**
     * 保存消息体
     */
    private fun savePendingMessage(messageBean: MessageBean?) {
        try {
            // The login check runs before the null check, so nothing is stored while logged out,
            // even for a valid message.
            if (!MessageModule.instance.provider.isLoggedIn()) {
                LogUtils.debug("pendingNotifyMessage -> 用户未登录，忽略处理消息体")
                return
            }
            if (messageBean == null) {
                LogUtils.debug("pendingNotifyMessage -> 消息体为 null")
                return
            }
            app.getSharedPreferences(
                PENDING_PREFS_NAME,
                Context.MODE_PRIVATE
            ).edit().putString(KEY_NOTIFY_MESSAGE, Gson().toJson(messageBean)).apply()
        } catch (ignored: Exception) {
            LogUtils.error("保存消息体出错", ignored)
        }
    }

    /**
     * 取出暂存的消息体
     */
    fun getPendingNotifyMessage(): MessageBean? {
        if (!MessageModule.instance.provider.isLoggedIn()) {
            LogUtils.debug("getPendingNotifyMessage -> 用户未登录，忽略处理消息体")
            return null
        }
        try {
            val sharedPreferences = app.getSharedPreferences(PENDING_PREFS_NAME, Context.MODE_PRIVATE)
            // With nothing stored, getString yields null and Gson returns null for null input, so
            // the method returns null without an error.
            val result = Gson().fromJson(
                sharedPreferences.getString(KEY_NOTIFY_MESSAGE, null),
                MessageBean::class.java
            )
            // The key is removed only after a successful parse, so a stored message is returned at
            // most once. If parsing throws, the key stays and the next call retries it.
            sharedPreferences.edit().remove(KEY_NOTIFY_MESSAGE).apply()
            return result
        } catch (ignored: Exception) {
            LogUtils.error("解析暂存的消息体出错", ignored)
        }
        return null
    }

    fun openMessageUrl(sendSchedule: Boolean, messageBean: MessageBean?) {
        if (messageBean == null) {
            return
        }
        if (messageBean.actionUrl.isNullOrEmpty()) {
            return
        }
        try {
            val actionUrl = Uri.parse(messageBean.actionUrl)
            //调用接口
            if (sendSchedule) {
                // The request runs in a coroutine, so the scheme dispatch below proceeds without
                // waiting for it. If the request fails, the message is saved locally with status
                // "2" and isReadSuccess "1".
                MainScope().launch(HttpApiFailureHandler { _, failure ->
                    failure.clearPending()
                    MainScope().launch {
                        launch {
                            val list = ArrayList<MessageBean>()
                            messageBean.status = "2"
                            messageBean.isReadSuccess = "1"
                            list.add(messageBean)
                            MessageUtils.updateMessages(list)
                        }
                    }
                }) {
                    val list = ArrayList<MessageParameterBean>()
                    val messageParameterBean = MessageParameterBean().apply {
                        msgId = messageBean.id
                        scheduleTime = messageBean.scheduleTime
                    }
                    list.add(messageParameterBean)

                    // The one-element parameter list becomes a JSON array string, for example [
                    // {msgId, scheduleTime} ], sent as the request body.
                    val parseArray = JSON.parseArray(JSON.toJSONString(list))
                    val json = parseArray.toJSONString()
                    repository.getMessage("", messageBean.cityCode, json)
                }
            }
            // The scheme comparison is case-sensitive, so a scheme written in another case falls
            // to the else branch.
            when (actionUrl.scheme) {
                "smyportal" -> {
                    val pathSegments = actionUrl.pathSegments
                    if (pathSegments?.isNotEmpty() == true) {
                        dispatchMessageAction(pathSegments, messageBean)
                    }
                }

                "http", "https" -> {
                    val title = messageBean.title
                    // This shadows the parsed Uri and passes the raw actionUrl string on
                    // unchanged.
                    val actionUrl = messageBean.actionUrl
                    MessageModule.instance.provider.saveCredentials(title, actionUrl)
                }

                else -> {
                    LogUtils.warn("不受支持的 actionUri scheme -> $actionUrl")
                }
            }
        } catch (ignored: Exception) {
            // Exceptions from parsing or dispatch are only logged. A request already launched
            // above keeps running.
            LogUtils.error(ignored)
        }
    }

    /**
     * 显示消息弹窗
     */
    private fun showMessageDialog(activity: Activity, messageBean: MessageBean) {
        LegacyIOSDialog.Builder(activity)
            .setTitle(messageBean.title)
            .setMessage(messageBean.body)
            .setNegativeButton("忽略")
            .setNeutralButton("查看") { _, _ ->
                openMessageUrl(true,messageBean)
                false
            }.build().show()
    }

    /**
     * 解析通知消息组件的消息体
     */
    fun parseNotifyParam(notifyParam: String?): MessageBean? {
        LogUtils.debug("notifyParam -> $notifyParam")
        try {
            // Null or empty input returns null without parsing. Malformed JSON is logged and also
            // returns null.
            if (notifyParam.isNullOrEmpty()) {
                return null
            }
            return Gson().fromJson(notifyParam, MessageBean::class.java)
        } catch (throwable: Throwable) {
            LogUtils.warn("推送消息参数解析错误$notifyParam", throwable)
        }
        return null
    }

    fun handleNotifyMessage(messageBean: MessageBean) {
        val topActivity = AppFacade.getTopFragmentActivity()
        // With push enabled, the message opens at once when there is no top activity, and is
        // stored for later when the provider is valid. With push disabled, it is always stored,
        // and the provider is refreshed when it is not valid.
        if (PushManager.isPushEnabled()) {
            if (topActivity == null) {
                openMessageUrl(true,messageBean)
            } else {
                if (MessageModule.instance.provider.isValid()) {
                    savePendingMessage(messageBean)
                } else {
                    openMessageUrl(true,messageBean)
                }
            }
        } else {
            val messageModule = MessageModule.instance
            if (messageModule.provider.isValid()) {
                savePendingMessage(messageBean)
            } else {
                savePendingMessage(messageBean)
                messageModule.provider.refresh()
            }
        }
    }

    fun tryShowDialog(activity: Activity?, messageBean: MessageBean?):Boolean {
        if (activity != null && messageBean != null) {
            if (!activity.isAvailable) {
                return false
            }
            if (messageBean.body == null) {
                return false
            }
            // The dialog is posted to the UI thread, so this may be called from any thread.
            activity.runOnUiThread { showMessageDialog(activity, messageBean) }
            return true
        }
        return false
    }
}
