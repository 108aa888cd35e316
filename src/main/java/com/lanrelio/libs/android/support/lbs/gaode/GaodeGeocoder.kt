/*
 * Implements forward and reverse geocoding on top of AMap's GeocodeSearch. Each call checks its
 * input and creates a fresh GeocodeSearch. It attaches a listener that turns the asynchronous AMap
 * result into the library's result type, starts the query and returns that listener as the
 * Cancellable. Invalid input and failed searches both reach the caller as a null result rather
 * than being left unanswered.
 */
package com.lanrelio.libs.android.support.lbs.gaode

import com.alipay.deviceid.module.support.Cancellable
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.lanrelio.libs.android.support.lbs.GeoService
import com.lanrelio.libs.android.support.lbs.GeoService.DecodeOptions
import com.lanrelio.libs.android.support.lbs.GeoService.DecodeResult
import com.lanrelio.libs.android.support.lbs.GeoService.EncodeOptions
import com.lanrelio.libs.android.support.lbs.GeoService.EncodeResult
import com.lanrelio.libs.android.support.lbs.utils.wrapOnceCallback
import valnetor.android.logger.Logger
import valnetor.android.util.AppContext

/**
 * 高德实现的地理编码服务，提供根据结构化地址换算出经纬度（地理编码）和根据经纬度换算出结构化的地址信息以及周边POI信息（逆地理编码）的能力。
 *
 * @see GeoService
 * @see GaodeGeocoder
 * @see GaodeGeolocator
 */
internal object GaodeGeocoder : GeoService {
    /**
     * 地理编码，根据结构化地址换算出经纬度
     */
    override fun encode(options: EncodeOptions, callback: GeoService.ResultCallback<EncodeResult?>): Cancellable {
        // Every path, including the early validation failure, reports through this wrapped
        // callback.
        val once = callback.wrapOnceCallback()
        // 要使用地理编码功能，结构化地址地址信息(address)是必填的。
        if (options.address.isEmpty()) {
            Logger.infoWithTag(TAG, "要使用地理编码功能，结构化地址地址信息(address)是必填的。")
            once.onResult(null)
            // Nothing was started, so a no-op Cancellable is returned.
            return Cancellable { }
        }

        // 开始地理编码
        val geocodeSearch = GeocodeSearch(AppContext.application)
        val listener = GeocodeCallback { geocodeResult, resultCode ->
            // 解析结果
            var encodeResult: EncodeResult? = null
            // Only the first geocoded address is used; a null anywhere along this chain leaves
            // encodeResult null.
            val latLngPoint = geocodeResult?.geocodeAddressList?.getOrNull(0)?.latLonPoint
            // 1000 为高德接口的成功码
            if (latLngPoint != null && resultCode == 1000) {
                // isPrecise is true only when the first address's level is one of the two listed
                // strings; any other level, or a null level, gives false.
                encodeResult = EncodeResult(
                        latLngPoint.latitude,
                        latLngPoint.longitude,

                        // 经纬度定位精度的描述，兴趣点、交叉路口视为高精度。
                        isPrecise = when (geocodeResult?.geocodeAddressList?.getOrNull(0)?.level) {
                            "兴趣点", "交叉路口" -> true
                            else -> false
                        }
                )
            }

            // 即使是失败也应该通知
            once.onResult(encodeResult)
        }

        // The listener is registered before the query is sent, so it is in place when the
        // asynchronous result arrives.
        geocodeSearch.setOnGeocodeSearchListener(listener)
        // The query carries the address and city, and the country from the options is set on it
        // afterwards.
        val query = GeocodeQuery(options.address, options.city).apply { country = options.country }
        geocodeSearch.getFromLocationNameAsyn(query)

        // The listener itself is handed back as the returned Cancellable.
        return listener
    }

    /**
     * 逆地理编码，根据经纬度换算出结构化的地址信息以及周边POI信息。
     */
    override fun decode(options: DecodeOptions, callback: GeoService.ResultCallback<DecodeResult?>): Cancellable {
        val once = callback.wrapOnceCallback()
        // 要使用逆地理编码功能，经纬度坐标(latitude、longitude)是必填的。
        if (options.latitude.isNaN() || options.longitude.isNaN()) {
            // If either coordinate is NaN, the call stops here with a null result and a no-op
            // Cancellable.
            Logger.infoWithTag(TAG, "要使用逆地理编码功能，经纬度坐标(latitude、longitude)是必填的。")
            once.onResult(null)
            return Cancellable { }
        }

        // 开始逆地理编码
        val geocodeSearch = GeocodeSearch(AppContext.application)
        val listener = RegeocodeCallback { regeocodeResult, resultCode ->
            // 解析结果
            var decodeResult: DecodeResult? = null
            // The first two steps match encode: success needs a non-null address and result code
            // 1000.
            val regeocodeAddress = regeocodeResult?.regeocodeAddress
            // 1000 为高德接口的成功码
            if (regeocodeAddress != null && resultCode == 1000) {
                // poiCountLimit is clamped to 0..10 before slicing, so 25 becomes 10 and -3
                // becomes 0. commercialArea takes the name of the first business area, or an empty
                // string.
                decodeResult = DecodeResult(
                        address = regeocodeAddress.getAddress(),
                        poiList = regeocodeAddress.getPoiList(options.poiCountLimit.coerceIn(0, 10)),
                        commercialArea = regeocodeAddress.businessAreas?.getOrNull(0)?.name ?: ""
                )
            }

            // 即使是失败也应该通知
            once.onResult(decodeResult)
        }

        geocodeSearch.setOnGeocodeSearchListener(listener)
        // A radius of 1500 is clamped to 1000 and passed as 1000.0f; negative radii become 0.
        val query = RegeocodeQuery(
                LatLonPoint(options.latitude, options.longitude),

                // 扫描周边POI的范围，限制在0至1000之间。
                options.poiSearchRadius.coerceIn(0, 1000).toFloat(),

                // 坐标类型
                "autonavi"
        ).apply {
            // 返回全部结果信息
            extensions = "all"
        }
        // Starts the asynchronous reverse geocode; its result arrives in the listener above.
        geocodeSearch.getFromLocationAsyn(query)

        return listener
    }

    /**
     * Log tag shared by both validation messages.
     */
    private const val TAG = "GaodeGeocodecImpl"
}
