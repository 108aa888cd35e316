package com.lanrelio.apps.android.library.statistics.smy.behavior.service

import com.alipay.deviceid.module.support.BehaviorHostConfig

/**
 * 空配置
 *
 */
object EmptyBehaviorConfig : BehaviorHostConfig {
    /**
     * Default until StatisticsConfig.configure assigns a real config; every value is false or
     * empty.
     */
    override fun a(): Boolean = false

    override fun b(): String = ""

    override fun c(): String? = ""

    override fun d(): String = ""

    override fun f(): String = ""

    override fun k(): String = ""
}
