package com.alipay.deviceid.module.support

import android.content.Intent

/**
 * 账号控制器接口
 */
interface AccountController {

    /**
     * 登录状态判定
     */
    fun isLoggedIn(): Boolean

    /**
     * 是否绑定了设备
     */
    fun isBound(): Boolean

    /**
     * 获取设备ID（唯一标识）
     */
    fun getDeviceId(): String

    /**
     * 获取刷新令牌
     */
    fun getRefreshToken(): String?

    /**
     * 获取登录 Intent
     */
    fun getLoginIntent(): Intent?

    /**
     * 获取用户ID
     */
    fun getUserId(): String?

    /**
     * 获取访问令牌
     */
    fun getAccessToken(): String

    /**
     * 保存账号信息 (带Refresh Token)
     */
    fun saveAccount(userId: String, accessToken: String, refreshToken: String)

    /**
     * 更新 Token
     */
    fun saveCredentials(title: String, webUrl: String)

    /**
     * 更新账号信息
     */
    fun updateCredentials(code: String, typeName: String)

    /**
     * 清除 Token
     */
    fun clearSession()

    /**
     * 退出登录
     */
    fun logout()

    /**
     * Token 是否有效
     */
    fun isValid(): Boolean

    /**
     * Token 是否需要刷新
     */
    fun needsRefresh(): Boolean

    /**
     * 主动刷新 Token
     */
    fun refresh()
}
