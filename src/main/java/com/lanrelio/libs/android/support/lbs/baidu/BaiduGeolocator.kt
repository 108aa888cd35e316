/*
 * Provides device location through the Baidu LocationClient and keeps the latest valid fix for
 * getLastLocation. requestLocation creates a new client per call and registers a listener that
 * filters fixes by the options' address, POI and accuracy needs. For a single request
 * (intervalMillis 0), it also arms a main-looper timeout message that reports null if no
 * acceptable fix arrives in time. The returned Cancellable removes that message, unregisters the
 * listener and stops the client. Continuous requests keep delivering until the caller cancels.
 */
package com.lanrelio.libs.android.support.lbs.baidu

import android.os.Handler
import android.os.Looper
import com.alipay.deviceid.module.support.Cancellable
import com.alipay.deviceid.module.support.CancellableHandlerCallback
import com.alipay.deviceid.module.support.LocationCallback
import com.alipay.deviceid.module.support.LocationOptions
import com.baidu.location.LocationClient
import com.baidu.mapapi.SDKInitializer
import com.lanrelio.libs.android.support.lbs.Geolocation
import com.lanrelio.libs.android.support.lbs.LocationApi
import com.lanrelio.libs.android.support.lbs.utils.wrapOnceObserver
import valnetor.android.logger.Logger
import valnetor.android.util.AppContext
import kotlin.random.Random

object BaiduGeolocator : LocationApi {

    private const val TAG = "BaiduGeolocatorImpl"

    init {
        SDKInitializer.initialize(AppContext.application);
    }

    /**
     * Declared after the init block, so SDK initialization runs before this last-known-location
     * lookup; with no fix, it falls back to Geolocation.EMPTY.
     */
    private val DEFAULT_LOCATION = LocationClient(AppContext.application).lastKnownLocation
        ?.let { it.toGeolocation() }
        ?: Geolocation.EMPTY

    @Volatile
    private var currentLocation = DEFAULT_LOCATION

    override fun requestLocation(options: LocationOptions, receiver: LocationCallback): Cancellable {
        // Mode 0 is a single request that is delivered once and guarded by a timeout
        val resultReceiver = if (options.intervalMillis == 0) receiver.wrapOnceObserver() else receiver
        SDKInitializer.setHttpsEnable(true)
        // The one-element array lets the timeout callback, built before the real Cancellable
        // exists, reach whatever cancellables[0] holds when it fires.
        val cancellables = Array(1) { Cancellable {} }

        // Random message id identifying this request's timeout message
        val n = Random.nextInt(100, 1000)
        // Messages with any other what value are left unhandled; on a match, the request is torn
        // down and the callback cancels itself before null is reported.
        val timeoutCallback = CancellableHandlerCallback { m ->
            if (m.what != n) return@CancellableHandlerCallback false
            Logger.infoWithTag(TAG, "定位超时（${options.timeoutSeconds}s）")
            cancellables[0].cancel()
            cancel()
            resultReceiver.onLocation(null)
            return@CancellableHandlerCallback true
        }
        val handler = Handler(Looper.getMainLooper(), timeoutCallback)
        val locationClient = LocationClient(AppContext.application)
        val locationListener = GeoLocationListener(options) { listener, location ->
            if (!location.isValid) {
                return@GeoLocationListener
            }
            currentLocation = location
            // For example, needAddress with a null address rejects the fix; maxAccuracy 50 with
            // accuracy 80 rejects it; maxAccuracy 0 turns the accuracy check off.
            val validLocation = location
                .run { !options.needAddress || address != null }
                .and(!options.needPoiList || location.poiList != null)
                .and(options.maxAccuracy <= 0 || options.maxAccuracy >= location.accuracy)
            if (!validLocation) {
                return@GeoLocationListener
            }
            // A single request stops its client after the first accepted fix, while continuous
            // requests keep receiving.
            if (options.intervalMillis == 0) {
                locationClient.unRegisterLocationListener(listener)
                locationClient.stop()
            }
            // Disarms the timeout before delivering, so the pending message is removed once a fix
            // is accepted.
            timeoutCallback.cancel()
            handler.removeMessages(n)
            resultReceiver.onLocation(location)
        }
        cancellables[0] = Cancellable {
            handler.removeMessages(n)
            locationClient.unRegisterLocationListener(locationListener)
            locationClient.stop()
        }
        // Options and the listener are set before restart and requestLocation start the client.
        locationClient.setLocOption(options.toClientOption())
        locationClient.registerLocationListener(locationListener)
        locationClient.restart()
        locationClient.requestLocation()
        if (options.intervalMillis == 0) {
            // The timeout is at least one second: timeoutSeconds 0 gives 1000 ms, and 15 gives
            // 15000 ms.
            val delayMillis = options.timeoutSeconds.coerceAtLeast(1) * 1000L
            handler.sendEmptyMessageDelayed(n, delayMillis)
        }
        return cancellables[0]
    }

    /**
     * Returns the most recent valid fix from any request, or the startup value if none has
     * arrived.
     */
    override fun getLastLocation(): Geolocation {
        return currentLocation
    }
}
