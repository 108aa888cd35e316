package com.lanrelio.libs.android.support.lbs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alipay.deviceid.module.support.LocationCallback
import com.alipay.deviceid.module.support.Cancellable
import com.alipay.deviceid.module.support.LocationOptions

/**
 * Implementers need only requestLocation and getLastLocation. The other methods default to
 * wrapping requestLocation.
 */
interface LocationApi {

    /**
     * 请求一次定位。
     * @param options 定位配置参数
     * @param receiver 定位结果回调
     * @return 取消定位的句柄。
     * @see requestLocation
     */
    fun requestLocation(
        options: LocationOptions = LocationOptions(),
        receiver: LocationCallback
    ): Cancellable

    /**
     * 请求一次定位。
     * @param options 定位配置参数
     * @param receiver 定位结果回调
     * @return 取消定位的句柄。
     * @see requestLocation
     */
    fun requestLocationWith(
        options: LocationOptions.() -> Unit,
        receiver: LocationCallback
    ): Cancellable = requestLocation(LocationOptions().apply(options), receiver)

    /**
     * 获取最后定位的结果。
     * @return 最后定位的结果。
     */
    fun getLastLocation(): Geolocation

    /**
     * 观察所有定位的结果。
     * @param options 定位配置参数。观察之前会请求一次定位，定位的结果更新到 [LiveData]。
     * @return 观察者
     */
    fun observeLocation(options: LocationOptions): LiveData<Geolocation> {
        val liveData = MutableLiveData<Geolocation>()
        // The cancel handle from requestLocation is dropped, so this request cannot be stopped
        // through the returned LiveData.
        requestLocation(options, liveData::setValue)
        return liveData
    }

    /**
     * 观察所有定位的结果。
     * @param options 定位配置参数。观察之前会请求一次定位，定位的结果更新到 [LiveData]。
     * @return 观察者
     */
    fun observeLocationWith(options: LocationOptions.() -> Unit): LiveData<Geolocation> =
        observeLocation(LocationOptions().apply(options))

}
