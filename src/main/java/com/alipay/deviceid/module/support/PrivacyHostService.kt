/*
 * Host callbacks for the privacy settings screen; the two push toggles report success through a
 * LiveData to observe, not through a return value.
 */
package com.alipay.deviceid.module.support

import androidx.lifecycle.LiveData

/**
 * 隐私设置页依赖的宿主能力，由 PrivacyConfig.listener 提供：城市编码（隐私接口的 cityCode），
 * 以网页打开标题与链接，前往登录，关闭、开启消息推送（结果为是否成功）。
 */
interface PrivacyHostService {
    fun cityCode(): String

    fun openWeb(title: String, actionUrl: String)

    fun login()

    fun disablePush(): LiveData<Boolean>

    fun enablePush(): LiveData<Boolean>
}
