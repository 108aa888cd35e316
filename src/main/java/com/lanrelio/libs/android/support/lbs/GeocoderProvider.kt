/*
 * Chooses the geocoding backend once, on the first Geocoder() call, and returns that same instance
 * after that: Baidu if its SDK loads, else Gaode, else EmptyLbsService.
 */
package com.lanrelio.libs.android.support.lbs

import com.amap.api.services.geocoder.GeocodeSearch
import com.baidu.mapapi.search.geocode.GeoCoder
import com.lanrelio.libs.android.support.lbs.baidu.BaiduGeocoder
import com.lanrelio.libs.android.support.lbs.empty.EmptyLbsService
import com.lanrelio.libs.android.support.lbs.gaode.GaodeGeocoder

// Uses the Baidu SDK if present, then the Gaode SDK, else an empty implementation.
private val defaultGeocoder: GeoService by lazy {
    // Touching the class makes it load, and a missing SDK raises an error here; runCatching
    // catches any Throwable, so that error sends control to the Gaode attempt.
    kotlin.runCatching {
        if (GeoCoder::class.java.name.isEmpty()) {
            throw ClassNotFoundException("com.baidu.mapapi.search.geocode.GeoCoder")
        }
        BaiduGeocoder
    }.getOrElse {
        kotlin.runCatching {
            if (GeocodeSearch::class.java.name.isEmpty()) {
                throw ClassNotFoundException("com.amap.api.services.geocoder.GeocodeSearch")
            }
            GaodeGeocoder
        }.getOrElse { EmptyLbsService }
    }
}

fun Geocoder(): GeoService = defaultGeocoder
