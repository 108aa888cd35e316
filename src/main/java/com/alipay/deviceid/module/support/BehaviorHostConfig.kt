package com.alipay.deviceid.module.support

/**
 * What the behaviour statistics read from the host app (StatisticsConfig.config): the login state,
 * the city, the user's phone number, the device id, whether statistics may run, and the source
 * code of the app that records them.
 */
interface BehaviorHostConfig {
    /** Whether a user is logged in. */
    fun a(): Boolean

    /** The city code. */
    fun b(): String

    /** The logged-in user's phone number, empty when there is none. */
    fun c(): String?

    /** The device id that stands for this machine. */
    fun d(): String

    /** Whether statistics may be recorded and uploaded. */
    fun e(): Boolean = false

    /** The city name. */
    fun f(): String

    /** The source code of the app, sent with each record. */
    fun k(): String
}
