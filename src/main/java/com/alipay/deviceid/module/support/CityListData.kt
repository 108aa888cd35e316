/*
 * Pairs a province name with the list of its cities.
 */
package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.cityroaming.dataclass.CityData

data class CityListData(

    @JvmField
    val province: String,
    @JvmField
    val list: List<CityData>
)
