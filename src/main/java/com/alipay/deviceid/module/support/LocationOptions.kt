package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.support.lbs.LocationMode

/**
 * The options of one location request (LocationApi.requestLocation): [locationMode] accuracy mode,
 * [needAddress] with address, [needPoiList] with POI list, [maxAccuracy] largest accuracy radius
 * accepted in metres (0: any), [intervalMillis] update interval in ms (0: one fix only),
 * [timeoutSeconds] timeout in seconds of a one-fix request, [allowSimulatedGps] accept simulated
 * GPS, [killProcess] end the location service's process when the client stops (null: only when
 * this app is not running in that process).
 */
class LocationOptions {
    @JvmField var locationMode: LocationMode = LocationMode.HIGH_ACCURACY
    @JvmField var needAddress: Boolean = false
    @JvmField var needPoiList: Boolean = false
    @JvmField var maxAccuracy: Int = 0
    @JvmField var intervalMillis: Int = 0
    @JvmField var timeoutSeconds: Int = 10
    @JvmField var allowSimulatedGps: Boolean = false
    @JvmField var killProcess: Boolean? = null
}
