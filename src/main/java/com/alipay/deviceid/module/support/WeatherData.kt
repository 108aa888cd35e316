/*
 * Carries one weather snapshot as strings. @JvmOverloads gives Java callers constructors that
 * leave out the trailing fields, which default to empty strings.
 */
package com.alipay.deviceid.module.support

data class WeatherData @JvmOverloads constructor(
    @JvmField val icon: String,
    @JvmField val condition: String,
    @JvmField val tempDay: String,
    @JvmField val tempNight: String,
    @JvmField val aqi: String,
    @JvmField val link: String,
    @JvmField val temp: String = "",
    @JvmField val windDir: String? = "",
    @JvmField val windLevel: String? = "",
    @JvmField val aqiType: String? = ""
)
