/*
 * Declares a geocoding contract with two abstract operations: encode turns an address into
 * coordinates, and decode turns coordinates into an address, POIs and a commercial area. Each
 * takes an options object and a callback, and returns a Cancellable. The default methods build
 * options by running a receiver lambda on a fresh default instance, or adapt the callback into
 * LiveData. An implementation therefore needs only encode and decode.
 */
package com.lanrelio.libs.android.support.lbs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alipay.deviceid.module.support.Cancellable
import kotlin.jvm.JvmField

interface GeoService {

    // 地址编码（地址转经纬度）
    fun encode(options: EncodeOptions, receiver: ResultCallback<EncodeResult?>): Cancellable

    // 地址编码
    fun encodeWith(options: EncodeOptions.() -> Unit, receiver: ResultCallback<EncodeResult?>): Cancellable {
        val o = EncodeOptions()
        // The lambda mutates the default instance, so any field it leaves unset keeps its default,
        // such as address staying "".
        options(o)
        return encode(o, receiver)
    }

    // 地址编码
    fun encodeLive(options: EncodeOptions): LiveData<EncodeResult?> {
        val liveData = MutableLiveData<EncodeResult?>()
        // The Cancellable returned by encode is dropped here, so callers of the Live variants have
        // no handle to cancel the request.
        encode(options, object : ResultCallback<EncodeResult?> {
            override fun onResult(result: EncodeResult?) {
                // postValue accepts calls from any thread. The LiveData holds no value until this
                // runs, and a null result is posted as null.
                liveData.postValue(result)
            }
        })
        return liveData
    }

    // 地址编码
    fun encodeLiveWith(options: EncodeOptions.() -> Unit): LiveData<EncodeResult?> {
        val o = EncodeOptions()
        options(o)
        return encodeLive(o)
    }

    // 地址解码（经纬度转地址）
    fun decode(options: DecodeOptions, receiver: ResultCallback<DecodeResult?>): Cancellable

    // 地址解码
    fun decodeWith(options: DecodeOptions.() -> Unit, receiver: ResultCallback<DecodeResult?>): Cancellable {
        // Unset fields keep their defaults: NaN coordinates, a radius of 1000 and a limit of 10.
        val o = DecodeOptions()
        options(o)
        return decode(o, receiver)
    }

    // 地址解码
    fun decodeLive(options: DecodeOptions): LiveData<DecodeResult?> {
        val liveData = MutableLiveData<DecodeResult?>()
        decode(options, object : ResultCallback<DecodeResult?> {
            override fun onResult(result: DecodeResult?) {
                liveData.postValue(result)
            }
        })
        return liveData
    }

    // 地址解码
    fun decodeLiveWith(options: DecodeOptions.() -> Unit): LiveData<DecodeResult?> {
        val o = DecodeOptions()
        options(o)
        return decodeLive(o)
    }

    /**
     * As a fun interface, a Kotlin lambda can be passed wherever a receiver is expected.
     */
    fun interface ResultCallback<T : Any?> {
        fun onResult(result: T)
    }

    // 地址编码选项
    data class EncodeOptions(
        @JvmField var address: String = "",
        @JvmField var city: String? = null,
        @JvmField var country: String? = null,
    )

    data class EncodeResult(
        @JvmField val latitude: Double,
        @JvmField val longitude: Double,
        @JvmField val isPrecise: Boolean,
    )

    // 地址解码选项
    data class DecodeOptions(
        @JvmField var latitude: Double = Double.NaN,
        @JvmField var longitude: Double = Double.NaN,
        @JvmField var poiSearchRadius: Int = 1000,
        @JvmField var poiCountLimit: Int = 10,
    )

    data class DecodeResult(
        @JvmField val address: Geolocation.Address,
        @JvmField val poiList: List<Geolocation.PoiInfo>,
        @JvmField val commercialArea: String,
    )

}
