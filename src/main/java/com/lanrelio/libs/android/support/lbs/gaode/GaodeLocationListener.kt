/*
 * Turns each AMap location callback into a Geolocation and passes it, with this listener, to the
 * callback, either at once or after a GaodeGeocoder reverse-geocode lookup adds address or POI
 * data. The pending handle links onLocationChanged and deliver: a new valid fix that needs a
 * lookup cancels the one still running, and each delivery cancels and clears it.
 */
package com.lanrelio.libs.android.support.lbs.gaode

import com.alipay.deviceid.module.support.Cancellable
import com.alipay.deviceid.module.support.LocationOptions
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.lanrelio.libs.android.support.lbs.Geolocation
import com.lanrelio.libs.android.support.lbs.utils.complementResult
import valnetor.android.logger.Logger

/**
 * [AMapLocationListener] 的实现类，负责协调
 * AMap SDK 的定位回调并按需触发逆地理编码。
 *
 * 行为流程：
 * 1. 收到原始定位 → 转换为 [Geolocation]；
 * 2. 若参数需要补地址且定位有效，则发起逆地理编码；
 * 3. 等待逆地理回调后再通知调用方。
 */
internal class GaodeLocationListener(
    private val options: LocationOptions,
    private val callback: (GaodeLocationListener, Geolocation) -> Unit,
) : AMapLocationListener {

    /**
     * Handle of the reverse-geocode lookup now running, or null when none is.
     */
    private var pending: Cancellable? = null

    /**
     * Cancels and drops any pending lookup before invoking the callback, and passes this listener
     * along with the result.
     */
    private fun deliver(geolocation: Geolocation) {
        pending?.cancel()
        pending = null
        callback.invoke(this, geolocation)
    }

    override fun onLocationChanged(location: AMapLocation?) {
        Logger.infoWithTag("LocationListener", "高德定位SDK -> $location")
        // A null callback is ignored and the caller is not notified.
        if (location == null) {
            return
        }
        val geolocation = location.toGeolocation()
        val needAddress = options.needAddress
        val addressRetry = options.needPoiList
        // An invalid fix skips the lookup and is delivered as converted, even when address or POI
        // data was requested.
        if ((needAddress || addressRetry) && geolocation.isValid) {
            pending?.cancel()
            // A POI search radius of 1000 is used only when options.needPoiList is set, otherwise 0.
            pending = GaodeGeocoder.decodeWith(
                {
                    this.latitude = geolocation.latitude
                    this.longitude = geolocation.longitude
                    this.poiSearchRadius = if (addressRetry) 1000 else 0
                },
                { result ->
                    deliver(
                        if (result != null) {
                            geolocation.complementResult(
                                result,
                                needAddress,
                                addressRetry
                            )
                        } else {
                            // When the lookup returns null, the converted fix is delivered
                            // unchanged, so the caller is still notified.
                            geolocation
                        }
                    )
                }
            )
        } else {
            deliver(geolocation)
        }
    }

}
