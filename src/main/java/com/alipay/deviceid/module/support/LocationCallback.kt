package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.support.lbs.Geolocation

/**
 * Receives the answer of a location request: a fix, or null when none was had.
 */
fun interface LocationCallback {
    fun onLocation(location: Geolocation?)
}
