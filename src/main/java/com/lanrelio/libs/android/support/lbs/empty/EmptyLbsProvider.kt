/*
 * Provides a location source that never locates: each request reports null synchronously through
 * the callback, and the last location is always the constant Geolocation.EMPTY.
 */
package com.lanrelio.libs.android.support.lbs.empty

import com.alipay.deviceid.module.support.LocationCallback
import com.alipay.deviceid.module.support.Cancellable
import com.alipay.deviceid.module.support.LocationOptions

/**
 * 空定位实现：不触发真实定位，直接回调 `null`。
 */
object EmptyLbsProvider : com.lanrelio.libs.android.support.lbs.LocationApi {

    private val DEFAULT_MODE = com.lanrelio.libs.android.support.lbs.Geolocation.EMPTY

    /**
     * The callback fires before this method returns, so the caller gets null before it holds the
     * Cancellable, and cancelling that handle has no effect.
     */
    override fun requestLocation(options: LocationOptions, receiver: LocationCallback): Cancellable {
        receiver.onLocation(null)
        return Cancellable { }
    }

    override fun getLastLocation(): com.lanrelio.libs.android.support.lbs.Geolocation {
        return DEFAULT_MODE
    }
}
