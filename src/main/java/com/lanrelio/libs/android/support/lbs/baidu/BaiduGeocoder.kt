/*
 * Implements GeoService's forward and reverse geocoding on the Baidu GeoCoder. Each call first
 * validates its input, then creates a fresh GeoCoder and registers a callback that destroys the
 * coder and maps the SDK result. Only after that does it start the search. The returned
 * Cancellable cancels the listener and destroys the coder. The receiver is wrapped by
 * wrapOnceCallback, and each failure path (invalid input, a rejected request or an SDK error)
 * reports null instead of a result.
 */
package com.lanrelio.libs.android.support.lbs.baidu

import com.alipay.deviceid.module.support.Cancellable
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.lanrelio.libs.android.support.lbs.GeoService
import com.lanrelio.libs.android.support.lbs.utils.wrapOnceCallback
import valnetor.android.logger.Logger
import valnetor.android.util.AppContext

object BaiduGeocoder : GeoService {
    private const val TAG = "BaiduGeocodecImpl"

    /**
     * Runs once, on first access to the object, so the SDK is initialized before any encode or
     * decode call.
     */
    init {
        SDKInitializer.initialize(AppContext.application)
    }

    override fun encode(
        options: GeoService.EncodeOptions,
        receiver: GeoService.ResultCallback<GeoService.EncodeResult?>
    ): Cancellable {
        val onceReceiver = receiver.wrapOnceCallback()
        if (options.address.isEmpty()) {
            Logger.infoWithTag(TAG, "要使用地理编码功能，结构化地址地址信息(address)是必填的。")
            onceReceiver.onResult(null)
            return Cancellable {}
        }
        // HTTPS and the GCJ-02 coordinate type are set on every call, before the coder is created.
        SDKInitializer.setHttpsEnable(true)
        SDKInitializer.setCoordType(CoordType.GCJ02)
        val coder = GeoCoder.newInstance()
        // The coder is destroyed as soon as its result arrives, so each GeoCoder serves exactly
        // one request.
        val listener = GeoCodeCallback { result ->
            coder.destroy()
            // A result counts only when it has a location and no error; precise == 1 becomes the
            // boolean precision flag.
            val r = result
                ?.takeIf { it.location != null && it.error == SearchResult.ERRORNO.NO_ERROR }
                ?.let { GeoService.EncodeResult(it.location.latitude, it.location.longitude, it.precise == 1) }
            onceReceiver.onResult(r)
        }
        // The same Cancellable is reused below to release the coder when the SDK rejects the
        // request.
        val cancellable = Cancellable { listener.cancel(); coder.destroy() }
        // The listener must be registered before geocode starts, or the result would have nowhere
        // to go.
        coder.setOnGetGeoCodeResultListener(listener)
        // A false return means the SDK did not accept the request, so null is reported
        // synchronously and a no-op Cancellable is returned.
        if (!coder.geocode(BaiduConverter.toGeoCodeOption(options))) {
            Logger.infoWithTag(TAG, "请求地理编码失败")
            cancellable.cancel()
            onceReceiver.onResult(null)
            return Cancellable {}
        }
        return cancellable
    }

    override fun decode(
        options: GeoService.DecodeOptions,
        receiver: GeoService.ResultCallback<GeoService.DecodeResult?>
    ): Cancellable {
        val onceReceiver = receiver.wrapOnceCallback()
        // NaN marks a missing coordinate; 0.0 passes this check.
        if (options.latitude.isNaN() || options.longitude.isNaN()) {
            Logger.infoWithTag(TAG, "要使用逆地理编码功能，经纬度坐标(latitude、longitude)是必填的。")
            onceReceiver.onResult(null)
            return Cancellable {}
        }
        SDKInitializer.setHttpsEnable(true)
        SDKInitializer.setCoordType(CoordType.GCJ02)
        val coder = GeoCoder.newInstance()
        val listener = ReverseGeoCodeCallback { result ->
            coder.destroy()
            // Unlike encode, success needs no non-null location; the POI cap reuses the request's
            // 0..10 clamp, so a poiCountLimit of 15 keeps 10.
            val r = result?.takeIf { it.error == SearchResult.ERRORNO.NO_ERROR }
                ?.let {
                    GeoService.DecodeResult(
                        BaiduConverter.toAddress(it),
                        BaiduConverter.toPoiList(it, options.poiCountLimit.coerceIn(0, 10)),
                        it.businessCircle ?: ""
                    )
                }
            onceReceiver.onResult(r)
        }
        val cancellable = Cancellable { listener.cancel(); coder.destroy() }
        coder.setOnGetGeoCodeResultListener(listener)
        // Rejection is handled as in encode: the coder is released, null is reported, and a no-op
        // Cancellable is returned.
        if (!coder.reverseGeoCode(BaiduConverter.toReverseGeoCodeOption(options))) {
            Logger.infoWithTag(TAG, "请求逆地理编码失败")
            cancellable.cancel()
            onceReceiver.onResult(null)
            return Cancellable {}
        }
        return cancellable
    }
}
