package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.webcontainer.feature.WebResult

/**
 * A web container feature, made by WebContainerBuilder.loadingFactory: the device's location for
 * pages, and the map and route planning they open.
 */
interface LocationFeature : WebResult {
    /** Shows a place on the map. */
    suspend fun openLocation(
        latitude: Double, longitude: Double, name: String?, address: String?, mapScaleLevel: Float?, uri: String?
    ): WebResult.Outcome

    /** Locates the device ([Location]); a cached location no older than maxAgeSeconds may answer. */
    suspend fun locate(priority: Int, accuracy: Int?, requireExtra: Boolean, maxAgeSeconds: Int?): WebResult.Outcome

    /** Plans a route to a place. */
    suspend fun planRoute(coordinateType: String, latitude: Double, longitude: Double, name: String?): WebResult.Outcome

    /** An address: country, country code, province, city, city code, district, district code, town, street, number, description, semantic description. */
    data class Address(
        val country: String, val countryCode: String, val province: String, val city: String, val cityCode: String,
        val district: String, val districtCode: String, val town: String, val street: String, val streetNumber: String,
        val description: String, val semanticDescription: String,
    )

    /** A location: latitude, longitude, altitude, coordinate type, accuracy, address. */
    data class Location(
        val latitude: Double, val longitude: Double, val altitude: Double?, val coordinateType: String, val accuracy: Long,
        val address: Address?,
    ) : WebResult.Outcome
}
