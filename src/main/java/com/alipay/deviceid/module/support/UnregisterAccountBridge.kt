/*
 * Gathers everything the account-cancellation screens need from the host app, from session and
 * identity to loading dialogs and face checks. Getters whose answer may be unknown return null.
 */
package com.alipay.deviceid.module.support

import android.app.Activity

/**
 * 注销模块向宿主要的账号能力（`UnregisterSettings.config`）：是否登录，打开注销协议，绑定手机号，
 * 昵称，显示/隐藏加载，token，刷脸核验，用户 ID，回到首页，是否已实名。
 */
interface UnregisterAccountBridge {
    fun isLoggedIn(): Boolean
    fun openCancellationAgreement()
    fun mobile(): String?
    fun nickname(): String?
    fun showLoading(activity: Activity, text: String)
    fun hideLoading(activity: Activity)
    fun token(): String?
    fun checkFace(callback: DataCallback<in Boolean>)
    fun userId(): String?
    fun backToMain()
    fun isVerified(): Boolean
}
