package com.alipay.deviceid.module.support

/**
 * Where the user is, as the roaming code reads a location fix.
 */
data class RoamingLocation(
    @JvmField val longitude: Double,
    @JvmField val latitude: Double,
    @JvmField val coordinateType: String,
    @JvmField val province: String,
    @JvmField val city: String,
    @JvmField val cityCode: String,
    @JvmField val district: String,
    @JvmField val districtCode: String
)
