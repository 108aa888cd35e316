package com.alipay.deviceid.module.support

import androidx.lifecycle.LiveData

/**
 * 隐私设置页依赖的宿主能力，由 PrivacyConfig.listener 提供：b 城市编码（隐私接口的 cityCode），
 * e 以网页打开标题与链接，i 前往登录，j 关闭消息推送、k 开启消息推送（结果为是否成功）。
 */
interface PrivacyHostService {
    fun b(): String

    fun e(title: String, actionUrl: String)

    fun i()

    fun j(): LiveData<Boolean>

    fun k(): LiveData<Boolean>
}
