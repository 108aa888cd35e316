package com.alipay.deviceid.module.support

/**
 * One weather alert: its title, its link, its level ("红色") and its kind ("暴雨").
 */
data class WeatherAlert(
    @JvmField val title: String,
    @JvmField val link: String,
    @JvmField val level: String,
    @JvmField val type: String,
)
