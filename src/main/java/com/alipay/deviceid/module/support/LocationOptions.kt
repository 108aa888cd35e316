package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.support.lbs.LocationMode

/**
 * The options of one location request (LocationApi.requestLocation): [a] accuracy mode, [b] with
 * address, [c] with POI list, [d] largest accuracy radius accepted in metres (0: any), [e] update
 * interval in ms (0: one fix only), [f] timeout in seconds of a one-fix request, [g] accept
 * simulated GPS, [h] keep the location service in its own process (null: decide by the manifest).
 */
class LocationOptions {
    @JvmField var a: LocationMode = LocationMode.HIGH_ACCURACY
    @JvmField var b: Boolean = false
    @JvmField var c: Boolean = false
    @JvmField var d: Int = 0
    @JvmField var e: Int = 0
    @JvmField var f: Int = 10
    @JvmField var g: Boolean = false
    @JvmField var h: Boolean? = null
}
