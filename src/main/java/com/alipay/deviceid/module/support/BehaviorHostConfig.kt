package com.alipay.deviceid.module.support

/**
 * What the behaviour statistics read from the host app (StatisticsConfig.config): the login state,
 * the city, the user's phone number, the device id, whether statistics may run, and the source
 * code of the app that records them.
 */
interface BehaviorHostConfig {
    /** Whether a user is logged in. */
    fun isLoggedIn(): Boolean

    /** The city code. */
    fun getCityCode(): String

    /** The logged-in user's phone number, empty when there is none. */
    fun getPhoneNumber(): String?

    /** The device id that stands for this machine. */
    fun getDeviceId(): String

    /** Whether statistics may be recorded and uploaded. */
    fun isEnabled(): Boolean = false

    /** The city name. */
    fun getCityName(): String

    /** The source code of the app, sent with each record. */
    fun getAppCode(): String
}
