/*
 * Holds the host-supplied BehaviorHostConfig that TimerService reads; configure runs a block with
 * this object as receiver so hosts can assign config.
 */
package com.lanrelio.apps.android.library.statistics.smy.utils

import com.alipay.deviceid.module.support.BehaviorHostConfig
import com.lanrelio.apps.android.library.statistics.smy.behavior.service.EmptyBehaviorConfig

/**
 * 用户配置
 *
 */
object StatisticsConfig {
    var config: BehaviorHostConfig = EmptyBehaviorConfig

    @JvmStatic
    fun configure(block: StatisticsConfig.() -> Unit) {
        this.block()
    }
}
