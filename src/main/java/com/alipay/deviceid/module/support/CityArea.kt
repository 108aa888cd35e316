package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.cityroaming.dataclass.CityData

/**
 * One area (a province) of the city list: its name [a] and its cities [b].
 */
data class CityArea(@JvmField val a: String, @JvmField val b: List<CityData>)
