package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.webcontainer.feature.WebResult

/**
 * A web container feature, made by WebContainerBuilder.loadingFactory: the device's location for
 * pages, and the map and route planning they open.
 */
interface LocationFeature : WebResult {
    /** Shows a place on the map. */
    suspend fun A(
        latitude: Double, longitude: Double, name: String?, address: String?, mapScaleLevel: Float?, uri: String?
    ): WebResult.Outcome

    /** Locates the device ([b]); a cached location no older than maxAgeSeconds may answer. */
    suspend fun d(priority: Int, accuracy: Int?, requireExtra: Boolean, maxAgeSeconds: Int?): WebResult.Outcome

    /** Plans a route to a place. */
    suspend fun o(coordinateType: String, latitude: Double, longitude: Double, name: String?): WebResult.Outcome

    /** An address: country, country code, province, city, city code, district, district code, town, street, number, description, semantic description. */
    data class a(
        val a: String, val b: String, val c: String, val d: String, val e: String, val f: String,
        val g: String, val h: String, val i: String, val j: String, val k: String, val l: String,
    )

    /** A location: latitude, longitude, altitude, coordinate type, accuracy, address. */
    data class b(val a: Double, val b: Double, val c: Double?, val d: String, val e: Long, val f: a?) :
        WebResult.Outcome
}
