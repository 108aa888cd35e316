package com.alipay.deviceid.module.support

/**
 * The weather the cards show: a today's weather, b the alerts in force.
 */
data class WeatherState @JvmOverloads constructor(
    @JvmField val a: WeatherData?,
    @JvmField val b: List<WeatherAlert> = emptyList(),
)
