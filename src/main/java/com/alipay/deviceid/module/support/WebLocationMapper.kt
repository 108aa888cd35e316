package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.support.lbs.Geolocation

/**
 * Turns the location facade's answer into the web container's location ([LocationFeature.Location]); null for a
 * location that isn't valid.
 */
object WebLocationMapper {
    @JvmStatic
    fun toLocation(location: Geolocation): LocationFeature.Location? {
        if (!location.isValid) return null
        val address = location.address?.run {
            LocationFeature.Address(
                country, countryCode, province, city, cityCode, district, districtCode, town, street,
                streetNumber, description, semanticDescription
            )
        }
        return LocationFeature.Location(
            location.latitude, location.longitude, location.altitude, location.coordinateType,
            location.accuracy.toLong(), address
        )
    }
}
