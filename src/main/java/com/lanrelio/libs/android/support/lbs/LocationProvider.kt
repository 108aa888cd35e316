/*
 * Chooses the location backend once, on the first getLocationService call, and returns that same
 * instance after that: Baidu if its SDK loads, else Gaode, else EmptyLbsProvider.
 */
package com.lanrelio.libs.android.support.lbs

import com.amap.api.location.AMapLocationClient
import com.baidu.location.LocationClient
import com.lanrelio.libs.android.support.lbs.baidu.BaiduGeolocator
import com.lanrelio.libs.android.support.lbs.empty.EmptyLbsProvider
import com.lanrelio.libs.android.support.lbs.gaode.GaodeGeolocator

// Uses the Baidu SDK if present, then the Gaode SDK, else an empty implementation.
private val defaultLocationService: LocationApi by lazy {
    // Touching the class makes it load, and a missing SDK raises an error here; runCatching
    // catches it, and the Gaode attempt runs next.
    kotlin.runCatching {
        if (LocationClient::class.java.name.isEmpty()) {
            throw ClassNotFoundException("com.baidu.location.LocationClient")
        }
        BaiduGeolocator
    }.getOrElse {
        kotlin.runCatching {
            if (AMapLocationClient::class.java.name.isEmpty()) {
                throw ClassNotFoundException("com.amap.api.location.AMapLocationClient")
            }
            GaodeGeolocator
        }.getOrElse { EmptyLbsProvider }
    }
}

fun getLocationService(): LocationApi = defaultLocationService
