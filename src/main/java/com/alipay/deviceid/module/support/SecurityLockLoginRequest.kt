/*
 * Pairs a pending login with the account's security settings, copying the user and the wizard flag
 * once at construction, and forwards proceed and cancel to the pending login.
 */
package com.alipay.deviceid.module.support

/**
 * 登录拿到的用户 user 与其本机安全设置，等界面（安全锁设置）处理：proceed() 继续保存登录，cancel() 放弃；
 * isSecuritySettingsWizardShowed 为 true 表示安全设置向导已展示过。
 */
class SecurityLockLoginRequest(private val request: PendingLoginUser, settings: AccountSecuritySettings) {
    @JvmField
    val user: LoginUser = request.user

    @JvmField
    val isSecuritySettingsWizardShowed: Boolean = settings.isSecuritySettingsWizardShowed

    fun proceed() = request.proceed()

    fun cancel() = request.cancel()
}
