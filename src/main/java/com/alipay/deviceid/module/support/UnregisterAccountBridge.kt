package com.alipay.deviceid.module.support

import android.app.Activity

/**
 * 注销模块向宿主要的账号能力（`UnregisterSettings.config`）：a 是否登录，b 打开注销协议，c 绑定手机号，
 * d 昵称，e/f 显示/隐藏加载，g token，h 刷脸核验，i 用户 ID，j 回到首页，k 是否已实名。
 */
interface UnregisterAccountBridge {
    fun a(): Boolean
    fun b()
    fun c(): String?
    fun d(): String?
    fun e(activity: Activity, text: String)
    fun f(activity: Activity)
    fun g(): String?
    fun h(callback: DataCallback<in Boolean>)
    fun i(): String?
    fun j()
    fun k(): Boolean
}
