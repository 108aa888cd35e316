/*
 * Converts an AMap reverse-geocoding address into the library's Geolocation types. One function
 * builds an Address in which every missing text field becomes an empty string, and the other
 * builds a capped list of nearby points of interest.
 */
package com.lanrelio.libs.android.support.lbs.gaode

import com.amap.api.services.geocoder.RegeocodeAddress
import com.lanrelio.libs.android.support.lbs.Geolocation
import com.lanrelio.libs.android.support.lbs.utils.toAreaCode

internal fun RegeocodeAddress.getAddress(): Geolocation.Address = buildAddress(this)
private fun buildAddress(regeocodeAddress: RegeocodeAddress): Geolocation.Address = regeocodeAddress.run {
    // cityCode is derived by toAreaCode from province, city and adCode, while districtCode takes
    // adCode as is; semanticDescription is always empty.
    return Geolocation.Address(
            country = country ?: "",
            countryCode = countryCode ?: "",
            province = province ?: "",
            city = city ?: "",
            cityCode = toAreaCode(province, city, adCode) ?: "",
            district = district ?: "",
            districtCode = adCode ?: "",
            town = township ?: "",
            street = streetNumber?.street ?: "",
            streetNumber = streetNumber?.number ?: "",
            description = formatAddress ?: "",
            semanticDescription = ""
    )
}

internal fun RegeocodeAddress.getPoiList(limit: Int): List<Geolocation.PoiInfo> = buildPoiList(this, limit)
private fun buildPoiList(regeocodeAddress: RegeocodeAddress, limit: Int): List<Geolocation.PoiInfo> {
    // A null or empty POI list returns an empty result before any slicing.
    val pois = regeocodeAddress.pois.takeUnless { it.isNullOrEmpty() } ?: return emptyList()
    // Keeps the first min(limit, size) entries, so limit 3 over 10 POIs keeps indices 0 to 2. Null
    // entries are then dropped, so the result can be shorter than limit.
    return pois.subList(0, limit.coerceAtMost(pois.size)).mapNotNull {
        it?.run {
            // A POI without a point gets 0.0 for both coordinates.
            Geolocation.PoiInfo(
                    latitude = latLonPoint?.latitude ?: 0.0,
                    longitude = latLonPoint?.longitude ?: 0.0,
                    name = title,
                    address = snippet
            )
        }
    }
}
