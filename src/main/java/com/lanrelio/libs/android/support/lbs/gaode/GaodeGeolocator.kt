/*
 * Obtains device locations through AMap's location client. requestLocation creates one client per
 * request and keeps it running until a fix meets the address, POI and accuracy requirements. Every
 * valid fix is recorded as the value getLastLocation returns. When intervalMillis is 0 the request
 * is one-shot: the client is torn down after the first acceptable fix, and a main-thread timeout
 * reports null if none arrives in time. The returned Cancellable removes the timeout and releases
 * the client.
 */
package com.lanrelio.libs.android.support.lbs.gaode

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.alipay.deviceid.module.support.CancellableHandlerCallback
import com.alipay.deviceid.module.support.LocationCallback
import com.alipay.deviceid.module.support.Cancellable
import com.alipay.deviceid.module.support.LocationOptions
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.lanrelio.libs.android.support.lbs.Geolocation
import com.lanrelio.libs.android.support.lbs.LocationApi
import com.lanrelio.libs.android.support.lbs.utils.wrapOnceObserver
import valnetor.android.logger.Logger
import valnetor.android.util.AppContext
import kotlin.random.Random

/**
 * 高德实现的定位接口，用于明确指定使用高德定位的情况。
 *
 * @see LocationApi
 * @see GaodeGeocoder
 * @see GaodeGeolocator
 */
internal object GaodeGeolocator : LocationApi {
    /**
     * Seeded once, when the object is first used, from a temporary client's last known location,
     * or Geolocation.EMPTY when AMap has none.
     */
    private val initialLocation: Geolocation = run {
        val lastKnownLocation = AMapLocationClient(AppContext.application).lastKnownLocation
        if (lastKnownLocation == null) Geolocation.EMPTY else lastKnownLocation.toGeolocation()
    }

    /**
     * Volatile because listener callbacks write it while getLastLocation may read it from another
     * thread.
     */
    @Volatile
    private var latestLocation: Geolocation = initialLocation

    /**
     * 上一个可用的定位信息。
     */
    override fun getLastLocation(): Geolocation = latestLocation

    /**
     * 请求定位，获取到定位后在回调中通知结果，如果在有效的时间内未定位成功，会以null通知结果。
     */
    override fun requestLocation(options: LocationOptions, observer: LocationCallback): Cancellable {
        // 是否限制只响应一次（e 为 0 时只响应一次）
        val once = if (options.intervalMillis == 0) observer.wrapOnceObserver() else observer

        // 指定定位请求使用HTTPS协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS)

        // 先放入空操作，创建定位客户端后再替换为释放客户端的操作
        val cancelables = Array(1) { Cancellable { } }

        // A random message code marks this request's timeout on the shared main looper. The
        // one-element array lets the timeout handler reach the cleanup Cancellable, which is
        // assigned only after the client exists.
        val msgWhatTimeout = Random.nextInt(100, 1000)
        val callback = CancellableHandlerCallback { msg: Message ->
            if (msg.what == msgWhatTimeout) {
                Logger.infoWithTag(TAG, "定位超时（${options.timeoutSeconds}s）")
                // Releases the client through the cleanup stored in the array, then reports null;
                // returning true marks the message as handled.
                cancelables[0].cancel()
                cancel()
                once.onLocation(null)
                return@CancellableHandlerCallback true
            }
            return@CancellableHandlerCallback false
        }
        val handler = Handler(Looper.getMainLooper(), callback)

        val client = AMapLocationClient(AppContext.application)
        // Every valid fix updates latestLocation even if it is rejected below. For example, with
        // maxAccuracy 50, a fix with accuracy 80 is stored but not delivered.
        val listener = GaodeLocationListener(options) { listener, location ->
            if (location.isValid) {
                // 保存为最新的定位结果
                latestLocation = location
                // 地址和周边信息或者精度有一个不满足都需要继续定位
                if (options.needAddress && location.address == null ||
                        options.needPoiList && location.poiList == null ||
                        options.maxAccuracy > 0 && options.maxAccuracy < location.accuracy) {
                    return@GaodeLocationListener
                }

                // Only one-shot requests release the client here; continuous ones keep reporting
                // until the returned Cancellable runs.
                if (options.intervalMillis == 0) {
                    client.unRegisterLocationListener(listener)
                    client.stopLocation()
                    client.onDestroy()
                }
                callback.cancel()
                // Removing the pending timeout prevents a later null report after a location has
                // been delivered.
                handler.removeMessages(msgWhatTimeout)
                once.onLocation(location)
            }
        }
        cancelables[0] = Cancellable {
            handler.removeMessages(msgWhatTimeout)
            client.unRegisterLocationListener(listener)
            client.stopLocation()
            client.onDestroy()
        }

        client.setLocationOption(options.toClientOption())
        client.setLocationListener(listener)
        client.startLocation()

        if (options.intervalMillis == 0) {
            // The timeout is at least one second: timeoutSeconds 0 gives 1000 ms, and 5 gives 5000
            // ms.
            handler.sendEmptyMessageDelayed(msgWhatTimeout, options.timeoutSeconds.coerceAtLeast(1) * 1000L)
        }

        // By this point the array holds the cleanup lambda, not the initial no-op.
        return cancelables[0]
    }

    private const val TAG = "GaodeGeolocatorImpl"
}
