/*
 * Default BehaviorHostConfig that StatisticsConfig holds until a host assigns its own; it reports
 * a logged-out user and an empty string for every value.
 */
package com.lanrelio.apps.android.library.statistics.smy.behavior.service

import com.alipay.deviceid.module.support.BehaviorHostConfig

/**
 * 空配置
 *
 */
object EmptyBehaviorConfig : BehaviorHostConfig {
    override fun isLoggedIn(): Boolean = false

    override fun getCityCode(): String = ""

    override fun getPhoneNumber(): String? = ""

    override fun getDeviceId(): String = ""

    override fun getCityName(): String = ""

    override fun getAppCode(): String = ""
}
