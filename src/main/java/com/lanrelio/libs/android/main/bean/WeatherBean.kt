package com.lanrelio.libs.android.main.bean

import androidx.annotation.Keep

/**
 * Today's weather as the weather API answers it: the icon's address, the condition, the day's
 * and the night's temperature, the air quality index and the forecast page's link.
 */
@Keep
data class WeatherBean(
    val icon: String? = null,
    val condition: String? = null,
    val tempDay: String? = null,
    val tempNight: String? = null,
    val aqi: String? = null,
    val link: String? = null,
    val temp: String? = null,
    val windDir: String? = null,
    val windLevel: String? = null,
    val aqiType: String? = null,
)
