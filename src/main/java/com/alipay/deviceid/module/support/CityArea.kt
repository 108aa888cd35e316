package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.cityroaming.dataclass.CityData

/**
 * One area (a province) of the city list: its name and its cities.
 */
data class CityArea(@JvmField val name: String, @JvmField val cities: List<CityData>)
