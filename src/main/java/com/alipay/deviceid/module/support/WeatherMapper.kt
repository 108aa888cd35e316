/*
 * Maps the nullable bean fields to the non-null text that the cards use. Each missing string
 * becomes empty, while wind direction, wind level and AQI type pass through as they are.
 */
package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.main.bean.WeatherAlertBean
import com.lanrelio.libs.android.main.bean.WeatherBean

/** Turns the weather API's answers into what the weather cards show. */
object WeatherMapper {

    fun mapWeather(bean: WeatherBean) = WeatherData(
        bean.icon.orEmpty(), bean.condition.orEmpty(), bean.tempDay.orEmpty(), bean.tempNight.orEmpty(),
        bean.aqi.orEmpty(), bean.link.orEmpty(), bean.temp.orEmpty(), bean.windDir, bean.windLevel, bean.aqiType
    )

    fun mapAlert(bean: WeatherAlertBean) =
        WeatherAlert(bean.title.orEmpty(), "", bean.level.orEmpty(), bean.type.orEmpty())
}
