package com.lanrelio.libs.android.support.lbs

import androidx.lifecycle.LiveData
import com.alipay.deviceid.module.support.ij0
import com.alipay.deviceid.module.support.lk1
import com.alipay.deviceid.module.support.uu
import kotlin.jvm.JvmField

interface GeoService {

    // 地址编码（地址转经纬度）
    fun encode(options: EncodeOptions, receiver: ResultCallback<EncodeResult?>): uu

    // 地址编码
    fun encodeWith(options: ij0<in EncodeOptions, Unit>, receiver: ResultCallback<EncodeResult?>): uu {
        // A fresh EncodeOptions with default values is handed to options first; its fields are
        // var, so whatever it sets is what encode receives.
        val o = EncodeOptions()
        options.h(o)
        return encode(o, receiver)
    }

    // 地址编码
    fun encodeLive(options: EncodeOptions): LiveData<EncodeResult?> {
        // encode is started before this returns, so the result can arrive before anyone observes;
        // each call gets its own LiveData instance.
        val liveData = lk1<EncodeResult?>()
        encode(options, object : ResultCallback<EncodeResult?> {
            override fun onResult(result: EncodeResult?) {
                liveData.q(result)
            }
        })
        return liveData
    }

    // 地址编码
    fun encodeLiveWith(options: ij0<in EncodeOptions, Unit>): LiveData<EncodeResult?> {
        val o = EncodeOptions()
        options.h(o)
        return encodeLive(o)
    }

    // 地址解码（经纬度转地址）
    fun decode(options: DecodeOptions, receiver: ResultCallback<DecodeResult?>): uu

    // 地址解码
    fun decodeWith(options: ij0<in DecodeOptions, Unit>, receiver: ResultCallback<DecodeResult?>): uu {
        val o = DecodeOptions()
        options.h(o)
        return decode(o, receiver)
    }

    // 地址解码
    fun decodeLive(options: DecodeOptions): LiveData<DecodeResult?> {
        val liveData = lk1<DecodeResult?>()
        decode(options, object : ResultCallback<DecodeResult?> {
            override fun onResult(result: DecodeResult?) {
                liveData.q(result)
            }
        })
        return liveData
    }

    // 地址解码
    fun decodeLiveWith(options: ij0<in DecodeOptions, Unit>): LiveData<DecodeResult?> {
        val o = DecodeOptions()
        options.h(o)
        return decodeLive(o)
    }

    /**
     * T is nullable at every use here, so receivers must handle a null result.
     */
    interface ResultCallback<T : Any?> {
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
        @JvmField val address: Geolocation.Address2,
        @JvmField val poiList: List<Geolocation.PoiInfo2>,
        @JvmField val commercialArea: String,
    )

}
