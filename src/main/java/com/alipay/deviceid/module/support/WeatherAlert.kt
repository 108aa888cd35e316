package com.alipay.deviceid.module.support

/**
 * One weather alert: a its title, b its link, c its level ("红色") and d its kind ("暴雨").
 */
data class WeatherAlert(
    @JvmField val a: String,
    @JvmField val b: String,
    @JvmField val c: String,
    @JvmField val d: String,
)
