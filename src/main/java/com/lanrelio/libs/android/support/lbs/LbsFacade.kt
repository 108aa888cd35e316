package com.lanrelio.libs.android.support.lbs

import androidx.lifecycle.LiveData
import com.alipay.deviceid.module.support.Cancellable
import com.lanrelio.libs.android.support.lbs.GeoService.DecodeOptions
import com.lanrelio.libs.android.support.lbs.GeoService.DecodeResult
import com.lanrelio.libs.android.support.lbs.GeoService.EncodeOptions
import com.lanrelio.libs.android.support.lbs.GeoService.EncodeResult
import com.lanrelio.libs.android.support.lbs.empty.EmptyLbsService
import kotlin.jvm.JvmStatic

// 定位服务。注意：定位服务接口在 LBS 不可用的情况下也可以返回一个不报错的空服务，但是功能性会全部失效！
object LbsFacade : GeoService {

    /**
     * Computed once when LbsFacade initializes, from the same Geocoder() property
     * the init block reads; later changes in GeocoderProvider are not reflected here.
     */
    @JvmStatic
    val isAvailable = Geocoder() !is EmptyLbsService

    private val geocoder: GeoService

    init {
        geocoder = Geocoder()
    }

    /**
     * The body is empty, so a call only forces LbsFacade to initialize, which reads
     * Geocoder() up front instead of on first use.
     */
    @JvmStatic
    fun warmUp() {

    }

    /**
     * Every method, including the interface's default ones, is forwarded, so any overrides in the
     * wrapped service take effect.
     */
    override fun encodeWith(
        options: EncodeOptions.() -> Unit,
        receiver: GeoService.ResultCallback<EncodeResult?>,
    ): Cancellable {
        return geocoder.encodeWith(options, receiver)
    }

    override fun encodeLive(options: EncodeOptions): LiveData<EncodeResult?> {
        return geocoder.encodeLive(options)
    }

    override fun encode(options: EncodeOptions, receiver: GeoService.ResultCallback<EncodeResult?>): Cancellable {
        return geocoder.encode(options, receiver)
    }

    override fun decode(options: DecodeOptions, receiver: GeoService.ResultCallback<DecodeResult?>): Cancellable {
        return geocoder.decode(options, receiver)
    }

    override fun encodeLiveWith(options: EncodeOptions.() -> Unit): LiveData<EncodeResult?> {
        return geocoder.encodeLiveWith(options)
    }

    override fun decodeLiveWith(options: DecodeOptions.() -> Unit): LiveData<DecodeResult?> {
        return geocoder.decodeLiveWith(options)
    }

    override fun decodeLive(options: DecodeOptions): LiveData<DecodeResult?> {
        return geocoder.decodeLive(options)
    }

    override fun decodeWith(
        options: DecodeOptions.() -> Unit,
        receiver: GeoService.ResultCallback<DecodeResult?>,
    ): Cancellable {
        return geocoder.decodeWith(options, receiver)
    }

}
