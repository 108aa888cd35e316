package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.support.lbs.Geolocation

/**
 * Turns the location facade's answer into the web container's location ([ll0.b]); null for a
 * location that isn't valid.
 */
object ml0 {
    @JvmStatic
    fun a(location: Geolocation): ll0.b? {
        if (!location.isValid) return null
        val address = location.address?.run {
            ll0.a(
                country, countryCode, province, city, cityCode, district, districtCode, town, street,
                streetNumber, description, semanticDescription
            )
        }
        return ll0.b(
            location.latitude, location.longitude, location.altitude, location.coordinateType,
            location.accuracy.toLong(), address
        )
    }
}
