package com.lanrelio.libs.android.jpush.utils

/**
 * What the host app hands PushManager.init: the Umeng keys and channel, the crash reporter's
 * native log switch, and the phone makers' push channel keys (used when isOtherPushEnabled).
 */
data class PushAttributes(
    val umAppKey: String,
    val umSecret: String,
    val channel: String,
    val nativeEnable: Boolean = false,
    val isOtherPushEnabled: Boolean = false,
    val miPushAppId: String = "",
    val miPushAppKey: String = "",
    val mzPushAppId: String = "",
    val mzPushAppKey: String = "",
    val oppoPushAppkey: String = "",
    val oppoPushAppSecret: String = ""
)
