/*
 * Serves the web container's location requests. openLocation and planRoute build parameter
 * objects, hand them to LbsNavigation and report success straight away. locate first checks
 * availability, then tries a recent cached fix through findCachedLocation. Only if no cached fix
 * fits does it suspend on a fresh request. The result of the fresh request comes back through a
 * LocationCallback that resumes the coroutine with the mapped location or a failure.
 */
package com.lanrelio.libs.android.webcontainer.feature.impl.geolocation

import com.alipay.deviceid.module.support.LocationFeature
import com.alipay.deviceid.module.support.WebLocationMapper
import com.alipay.deviceid.module.support.LocationCallback
import com.alipay.deviceid.module.support.UnsupportedFeatureException
import com.lanrelio.libs.android.support.lbs.Geolocation
import com.lanrelio.libs.android.support.lbs.LbsNavigation
import com.lanrelio.libs.android.support.lbs.LocationFacade
import com.lanrelio.libs.android.support.lbs.NavigationParams
import com.lanrelio.libs.android.support.lbs.PoiMapParams
import com.lanrelio.libs.android.support.utils.LogUtils
import com.lanrelio.libs.android.webcontainer.feature.WebResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object LocationFeatureImpl : LocationFeature {

    // Returns the last known location only if it is fresh, precise enough and has the required extras
    private fun findCachedLocation(
        accuracy: Int?,
        requireExtra: Boolean,
        maxAgeSeconds: Int?
    ): Geolocation? {
        // A null age means the caller accepts no cached fix. For example, 30 seconds becomes 30000
        // ms. The 1000L literal makes the product a Long.
        if (maxAgeSeconds == null) return null
        val maxAgeMills = maxAgeSeconds * 1000L
        val location = LocationFacade.getLastLocation()
        if (location.isValid.not()) return null
        // With a 30-second limit, a fix taken 45 seconds ago gives 45000 > 30000 and is rejected.
        if (System.currentTimeMillis() - location.timestamp > maxAgeMills) return null
        // The requested accuracy acts as an upper bound. Asking for 20 rejects a fix of 50, while
        // a fix of exactly 20 passes.
        if (accuracy != null && accuracy < location.accuracy) return null
        // The extras requirement is checked only as a non-null address.
        if (requireExtra && location.address == null) return null
        return location
    }

    override suspend fun openLocation(
        latitude: Double,
        longitude: Double,
        name: String?,
        address: String?,
        mapScaleLevel: Float?,
        uri: String?
    ): WebResult.Outcome {
        if (LbsNavigation.isAvailable.not()) {
            // The failure message is taken from a freshly built UnsupportedFeatureException.
            return WebResult.Failure(UnsupportedFeatureException().message)
        }
        val params = PoiMapParams(
            latitude = latitude,
            longitude = longitude,
            name = name,
            address = address,
            infoUrl = uri,
            mapScaleLevel = mapScaleLevel
        )
        LbsNavigation.openPoiMap(params)
        return WebResult.Success()
    }

    override suspend fun locate(
        priority: Int,
        accuracy: Int?,
        requireExtra: Boolean,
        maxAgeSeconds: Int?
    ): WebResult.Outcome {
        if (LocationFacade.isAvailable().not()) {
            return WebResult.Failure(UnsupportedFeatureException().message)
        }
        val cache = findCachedLocation(accuracy, requireExtra, maxAgeSeconds)
        // If the mapper returns null for the cached fix, the code falls through to a fresh request
        // instead of failing.
        if (cache !== null) {
            val result = WebLocationMapper.toLocation(cache)
            if (result !== null) {
                LogUtils.debug("使用最后已知位置快速返回")
                return result
            }
        }
        LogUtils.debug("请求重新定位")
        return suspendCoroutine { continuation ->
            LocationFacade.requestLocationWith(
                options = {
                    this.needAddress = requireExtra
                    this.maxAccuracy = accuracy ?: 0
                    this.intervalMillis = 0
                    this.timeoutSeconds = priority
                    this.allowSimulatedGps = false
                },
                receiver = object : LocationCallback {
                    override fun onLocation(location: Geolocation?) {
                        if (location == null) {
                            // runCatching absorbs the IllegalStateException thrown if the callback
                            // fires again after the continuation was already resumed.
                            runCatching {
                                continuation.resume(WebResult.Failure("定位失败"))
                            }
                            return
                        }
                        runCatching {
                            val result: WebResult.Outcome =
                                WebLocationMapper.toLocation(location) ?: WebResult.Failure(null)
                            continuation.resume(result)
                        }
                    }
                }
            )
        }
    }

    override suspend fun planRoute(
        coordinateType: String,
        latitude: Double,
        longitude: Double,
        name: String?
    ): WebResult.Outcome {
        val params = NavigationParams(
            latitude = latitude,
            longitude = longitude,
            coordinateType = coordinateType,
            name = name,
        )
        // Success is returned right after the hand-off, and the navigation outcome itself is not
        // reported.
        LbsNavigation.navigate(params)
        return WebResult.Success()
    }
}
