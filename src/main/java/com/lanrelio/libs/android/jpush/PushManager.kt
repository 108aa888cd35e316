/*
 * Wraps the Umeng push SDK for the app. preInitialize and init set up the SDK, register the
 * device, install handlers for arriving messages and notification taps, and register each vendor
 * push library whose classes load at runtime. When registration returns a device token, the
 * per-user switch stored in shared preferences decides whether push is enabled. For a logged-in
 * user the token is also uploaded, and the server-side tags are then replaced by a single tag
 * holding the user's access token. Arriving messages are stored through the message store, and
 * each completed store is signalled on a shared LiveData. The agent, the token and a main-thread
 * coroutine scope live in the object, so init must run before the enable, disable and tag calls,
 * which do nothing while the agent is null.
 */
package com.lanrelio.libs.android.jpush

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import androidx.collection.ArraySet
import androidx.lifecycle.LiveData
import anet.channel.GlobalAppRuntimeInfo
import com.alipay.deviceid.module.support.MutableValueLiveData
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.taobao.accs.client.GlobalConfig
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengCallback
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage
import com.umeng.message.tag.TagManager
import com.umeng.umcrash.UMCrash
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import com.lanrelio.libs.android.jpush.utils.NotifyMessageHandler
import com.lanrelio.libs.android.jpush.utils.PushAttributes
import com.lanrelio.libs.android.message.MessageModule
import com.lanrelio.libs.android.message.bean.MessageBean
import com.lanrelio.libs.android.message.repository.MessageRepository
import com.lanrelio.libs.android.message.uitls.BadgeManager
import com.lanrelio.libs.android.message.utils.MessageRepository as MessageStore
import com.lanrelio.libs.android.support.AppFacade
import com.lanrelio.libs.android.support.GlobalConfigFacade
import com.lanrelio.libs.android.support.utils.AppInfoHelper
import com.lanrelio.libs.android.support.utils.LogUtils
import com.lanrelio.libs.android.support.utils.Md5Utils
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlin.jvm.JvmStatic
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.mezu.MeizuRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar

object PushManager {
    @JvmStatic
    fun initialize() {

    }

    /**
     * Channel id and visible name for notifications built by buildNotification; creating a channel
     * again with an existing id does not add a second channel.
     */
    private const val channelId = "2"
    private const val channelName = "消息通知"
    /**
     * Null until init assigns it.
     */
    private var pushAgent: PushAgent? = null
    /**
     * Coroutines launched here run on the main dispatcher; the name only labels them.
     */
    private val scope = MainScope() + CoroutineName("PushManager")
    private val repository = lazy { MessageRepository }
    private val userInfo = lazy { MessageModule.instance.provider }
    /**
     * Held only in memory and touched only by the two accessors below; it is separate from the
     * persisted per-user switch and does not call enablePush or disablePush.
     */
    private var pushEnabled: Boolean = false
    /**
     * Resolved when the object first initializes, so AppFacade must already hold the application
     * by the time PushManager is first used.
     */
    private val notificationManager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Written by the registration callback and read by bindToken, possibly on other threads. It
     * starts empty, so bindToken returns early until registration succeeds.
     */
    @Volatile
    private var token: String? = ""

    /**
     * Shared by saveMessage, which signals it after each stored message, and observeCallback,
     * which observes it.
     */
    private val resultLiveData = MutableValueLiveData<Boolean>()

    /**
     * Looked up through AppFacade on every access rather than cached.
     */
    private val application: Application
        get() = AppFacade.getApplication()

    private fun isHuaWeiAvailable(): Boolean {
        // Each vendor check only tests whether the class can be loaded; init calls that vendor's
        // register only when this succeeds.
        return kotlin.runCatching { Class.forName("org.android.agoo.huawei.HuaWeiRegister") }.isSuccess
    }

    private fun isMeizuAvailable(): Boolean {
        return kotlin.runCatching { Class.forName("org.android.agoo.mezu.MeizuRegister") }.isSuccess
    }

    private fun isXiaomiAvailable(): Boolean {
        return kotlin.runCatching { Class.forName("org.android.agoo.xiaomi.MiPushRegistar") }.isSuccess
    }

    private fun isOppoAvailable(): Boolean {
        return kotlin.runCatching { Class.forName("org.android.agoo.oppo.OppoRegister") }.isSuccess
    }

    private fun isVivoAvailable(): Boolean {
        return kotlin.runCatching { Class.forName("org.android.agoo.vivo.VivoRegister") }.isSuccess
    }

    /**
     * Delegates to the lazy userInfo, so MessageModule.instance.provider is first read on first
     * use, not when the object initializes.
     */
    private val userInfo2 by userInfo

    fun isPushEnabled(): Boolean = pushEnabled

    fun setPushEnabled(enabled: Boolean) {
        pushEnabled = enabled
    }

    private val repository2 by repository

    @JvmStatic
    fun setCurrentProcess(processName: String) {
        // An empty name returns before either runtime is told anything.
        if (processName.isNullOrEmpty()) {
            return
        }
        // Both SDK runtimes receive the same process name.
        GlobalAppRuntimeInfo.setCurrentProcess(processName)
        GlobalConfig.setCurrProcessNameImpl { processName }
    }

    @JvmStatic
    fun preInitialize(appKey: String, secret: String, channel: String) {
        // Logging is configured first, so setup and preInit follow the app's log setting.
        UMConfigure.setLogEnabled(GlobalConfigFacade.isLogEnabled)
        // Any Throwable from setup or preInit is swallowed, so app startup continues without push.
        try {
            PushAgent.setup(application, appKey, secret)
            UMConfigure.preInit(application, appKey, channel);
        } catch (e: Throwable) {
            // setup failures are ignored
        }
    }

    /**
     * Opens the private "PUSH" preferences file on each access; it holds the "switch" string set.
     */
    private val preferences
        get() = application.getSharedPreferences("PUSH", Context.MODE_PRIVATE)

    /**
     * The observed Boolean is ignored; the callback runs on every emission it receives.
     */
    private fun invokeCallback(block: () -> Unit, it: Boolean?) {
        block.invoke()
    }

    private fun deleteTags(vararg tags: String) {
        // Deletion reports to tCallBack, which adds the local tag only after a successful delete.
        pushAgent?.tagManager?.deleteTags(tCallBack, *tags)
    }

    private val tCallBack = TagManager.TCallBack { b, result ->
        if (b) {
            LogUtils.error("PUSH_TAG", "标签删除成功")
            // Adding after deletion leaves the access-token tag as the only tag.
            addLocalTags()
        } else LogUtils.error("PUSH_TAG", "标签删除失败")
    }

    /**
     * The outcome of adding tags is only logged.
     */
    private val aTCallBack = TagManager.TCallBack { b, _ ->
        if (b) LogUtils.error("PUSH_TAG", "标签绑定成功")
        else LogUtils.error("PUSH_TAG", "标签绑定失败")
    }

    @JvmStatic
    fun init(attributes: PushAttributes) {
        // UMConfigure.init must precede PushAgent.getInstance and register, so the order of these
        // steps matters.
        BadgeManager.requestPermission()
        val bundle = Bundle()
        bundle.putBoolean("enableNativeLog", attributes.nativeEnable)
        UMCrash.initConfig(bundle)
        UMConfigure.init(application, attributes.umAppKey, attributes.channel, UMConfigure.DEVICE_TYPE_PHONE, attributes.umSecret)
        pushAgent = PushAgent.getInstance(application)
        pushAgent?.run {
            this.register(object : IUmengRegisterCallback {
                override fun onSuccess(deviceToken: String?) {
                    LogUtils.info("PUSH_TAG", "um register seccess token is:  $deviceToken")
                    // The token is stored before the switch check, so bindToken below can read it.
                    token = deviceToken
                    // A user with no stored entry counts as on, so push is enabled by default.
                    if (isSwitchOn()) {
                        enablePush()
                        if (userInfo2.isLoggedIn()) {
                            bindToken()
                        }
                    } else disablePush()

                }

                // On failure the token stays unchanged, so while it is still empty bindToken
                // returns early.
                override fun onFailure(s: String?, s1: String?) {
                    LogUtils.error("PUSH_TAG", "um register failed:  s:$s,s1:$s1")

                }
            })
        }

        // Each vendor is registered independently; a missing library only skips that vendor.
        if (attributes.isOtherPushEnabled) {
            if (isXiaomiAvailable()) {
                MiPushRegistar.register(application, attributes.miPushAppId, attributes.miPushAppKey)
            }
            if (isHuaWeiAvailable()) {
                HuaWeiRegister.register(application)
            }
            if (isMeizuAvailable()) {
                MeizuRegister.register(application, attributes.mzPushAppId, attributes.mzPushAppKey)
            }
            if (isOppoAvailable()) {
                OppoRegister.register(application, attributes.oppoPushAppkey, attributes.oppoPushAppSecret)
            }
            if (isVivoAvailable()) {
                VivoRegister.register(application)
            }
        }

        val umengNotificationClickHandler = object : UmengNotificationClickHandler() {
            // The extras map is serialized to JSON and parsed into a message bean; a null bean
            // stops the tap, and any exception is logged rather than thrown.
            override fun dealWithCustomAction(context: Context?, msg: UMessage) {
                try {
                    val extra = Gson().toJson(msg.extra)
                    LogUtils.error("==extra==", extra)
                    val notifyMessageBean = NotifyMessageHandler.parseNotifyParam(extra)
                    if (notifyMessageBean == null) {
                        LogUtils.warn("不能打开 null 消息")
                        return
                    }
                    NotifyMessageHandler.handleNotifyMessage(notifyMessageBean)
                } catch (e: Exception) {
                    LogUtils.error(e)
                }


            }
        }
        pushAgent?.notificationClickHandler = umengNotificationClickHandler


        val umengMessageHandler = object : UmengMessageHandler() {
            // Every arrival is saved first. In the foreground, an unbound provider with builder_id
            // 1 gets the local notification; a bound provider sets isLogin false, and if
            // needsRefresh holds a dialog is tried. In the background the badge is raised and
            // builder_id 1 also gets the local notification. All other paths fall through to the
            // SDK default.
            override fun getNotification(context: Context, msg: UMessage): Notification {
                try {
                    LogUtils.error("PUSH_TAG", "消息到达了${msg.title}")
                    val extra = Gson().toJson(msg.extra)
                    val notifyMessageBean = NotifyMessageHandler.parseNotifyParam(extra)
                    // Null beans or beans with an empty id are skipped inside saveMessage.
                    saveMessage(notifyMessageBean)
                    val isForeground = AppFacade.isRunningInForeground()
                    if (isForeground) {
                        var isLogin = true
                        val messageModule = MessageModule.instance

                        if (!messageModule.provider.isBound()) {
                            // Only builder_id 1 selects the locally built notification; any other
                            // id falls through to the SDK's own.
                            if (msg.builder_id == 1) {
                                return buildNotification(msg.title, msg.text)
                            }

                        } else {
                            isLogin = false
                        }
                        if (messageModule.provider.needsRefresh()) {
                            val success = NotifyMessageHandler.tryShowDialog(AppFacade.getTopFragmentActivity(), notifyMessageBean)

                            // All notifications are cancelled only when the dialog was shown and
                            // the provider was bound.
                            if (success && !isLogin) {
                                notificationManager.cancelAll()
                            }
                        }
                    } else {
                        // Example: with a stored count of 3, the badge is updated to 4.
                        BadgeManager.updateBadge(true, BadgeManager.getBadgeCount() + 1)
                        if (msg.builder_id == 1) {
                            return buildNotification(msg.title, msg.text)
                        }
                    }


                } catch (e: Exception) {
                    LogUtils.error(e)
                }
                // Reached for builder ids other than 1, for the foreground bound path and after a
                // caught exception.
                return super.getNotification(context, msg)
            }
        }
        pushAgent?.messageHandler = umengMessageHandler
    }

    /**
     * Example: tags ["a","b"] are both deleted, and tCallBack then adds the access token. A failed
     * fetch or an empty list adds the access token directly.
     */
    private fun onTagsLoaded(b: Boolean, list: List<String>?) {
        if (b && list?.isNotEmpty() == true) {
            deleteTags(*list.toTypedArray())
        } else addLocalTags()
    }

    @Suppress("DEPRECATION")
    private fun addLocalTags() {
        // The single tag added is the provider's access token.
        pushAgent?.tagManager?.addTags(aTCallBack, MessageModule.instance.provider.getAccessToken())
    }


    // Switch entries are stored as md5(userId) followed by "true" or "false".
    fun isSwitchOn(): Boolean {
        // Entries are matched by prefix against this hash, and status stays true when nothing
        // matches.
        val userId = Md5Utils.md5(userInfo2.getUserId())
        val preferences = this@PushManager.preferences
        val strings = preferences.getStringSet("switch", ArraySet<String>())
        var status = true
        if (strings != null) {
            for (string in strings) {
                if (string.isNullOrEmpty())
                    continue
                if (string.startsWith(userId)) {
                    val substring = string.substring(userId.length)
                    // The first matching entry decides. Example: hash+"false" yields off, while
                    // hash+"true" or any other suffix yields on.
                    status = !"false".equals(substring, true)
                    break
                }
            }
        }
        return status
    }

    fun saveSwitch(status: Boolean) {
        val id = userInfo2.getUserId()
        // Without a user id nothing is stored, so isSwitchOn keeps returning its default.
        if (id.isNullOrEmpty()) return
        val userId = Md5Utils.md5(id)
        val preferences = this@PushManager.preferences
        val strings = preferences.getStringSet("switch", ArraySet<String>())
        if (strings != null) {
            var existString: String? = null
            for (string in strings) {
                if (string.isNullOrEmpty())
                    continue
                if (string.startsWith(userId)) {
                    existString = string
                    break
                }
            }
            if (existString != null) {
                strings.remove(existString)
            }
            // Writes a new set holding the other entries plus one entry for this user, for example
            // hash+"false". Boolean concatenation gives "true" or "false", and apply saves
            // asynchronously.
            val c = ArraySet(strings)
            c.add(userId + status)
            preferences.edit()?.putStringSet("switch", c)?.apply()
        }
    }

    fun disablePush() {
        // The results of disable and enable are only logged. Before init, both calls do nothing.
        pushAgent?.disable(object : IUmengCallback {
            override fun onSuccess() {
                LogUtils.error("PUSH_TAG", "turnOffPush success")
            }

            override fun onFailure(s: String?, s1: String?) {
                LogUtils.error("PUSH_TAG", "turnOffPush failed: $s::$s1")

            }
        })

    }

    fun enablePush() {
        pushAgent?.enable(object : IUmengCallback {
            override fun onSuccess() {
                LogUtils.error("PUSH_TAG", "turnOnPush success")
            }

            override fun onFailure(s: String?, s1: String?) {
                LogUtils.error("PUSH_TAG", "turnOnPush failed: $s::$s1")
            }
        })

    }

    fun bindToken(): LiveData<Boolean> {
        val live = MutableValueLiveData<Boolean>()
        // Both early exits call q(false) on the returned LiveData and launch nothing.
        if (!userInfo2.isLoggedIn()) {
            LogUtils.error("PUSH_TAG", "用户未登录")
            live.q(false)
            return live
        }
        if (token.isNullOrEmpty()) {
            LogUtils.error("PUSH_TAG", "token is null")
            live.q(false)
            return live
        }
        // Any failure in the upload runs this handler, which calls q(false) instead of q(true).
        scope.launch(HttpApiFailureHandler { _, e ->
            e.clearPending()
            live.q(false)
        }) {
            repository2.uploadStatus(userInfo2.getAccessToken(), token, userInfo2.getRefreshToken())
            // Tags are requested only after uploadStatus returns. q(true) follows at once and does
            // not wait for the tag callbacks.
            pushAgent?.tagManager?.getTags { b, list -> onTagsLoaded(b, list) }
            live.q(true)
        }
        return live
    }

    /**
     * Requires only login, not a token. The launched work calls markAllRead with the access token
     * and reports success or failure through q, like bindToken.
     */
    fun unbindToken(): LiveData<Boolean> {
        val live = MutableValueLiveData<Boolean>()
        if (!userInfo2.isLoggedIn()) {
            LogUtils.error("PUSH_TAG", "用户未登录")
            live.q(false)
            return live
        }
        scope.launch(HttpApiFailureHandler { _, e ->
            e.clearPending()
            live.q(false)
        }) {
            repository2.markAllRead(userInfo2.getAccessToken())
            live.q(true)
        }
        return live
    }

    fun buildNotification(title: String, content: String): Notification {
        val builder = Notification.Builder(application)
        // On API 26 and above the channel is created on every call and assigned to the builder,
        // because without a channel the notification is not shown there.
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
            builder.setChannelId(channelId)
        }
        builder.setContentTitle(title)
        builder.setContentText(content)
        // -1 is Notification.DEFAULT_ALL, enabling the default sound, vibration and lights.
        builder.setDefaults(-1)
        builder.setSmallIcon(AppInfoHelper.getIconRes())
        // The same app icon resource is used for both the small and the large icon.
        builder.setLargeIcon(BitmapFactory.decodeResource(application.resources, AppInfoHelper.getIconRes()))
        builder.setAutoCancel(true)
        return builder.build()
    }

    fun syncData() {
        scope.launch {
            // Both store calls and the badge reset run in order inside one coroutine.
            MessageStore.removeAllMessages()
            MessageStore.clearMessages()
            BadgeManager.saveBadgeCount(0)
        }
    }

    fun saveMessage(it: MessageBean?) {
        if (it != null && it.id.isNotEmpty()) {
            // Each call launches in a new MainScope. The store update is awaited before n(true) is
            // called on resultLiveData.
            MainScope().launch {
                async {
                    val messageBeans = ArrayList<MessageBean>()
                    messageBeans.add(it)
                    MessageStore.updateMessages(messageBeans)
                }.await()
                PushManager.resultLiveData.n(true)
            }
        }
    }

    fun getResultLiveData(): MutableValueLiveData<Boolean> {
        return resultLiveData
    }

    fun observeCallback(lifecycleOwner: LifecycleOwner, callback: (() -> Unit)?) {
        // A null callback registers nothing. Otherwise the observer is bound to the given
        // lifecycle owner.
        if (callback != null) {
            resultLiveData.observe(lifecycleOwner) {
                invokeCallback(callback, it)
            }
        }
    }
}
