/*
 * Provides a geocoding service whose encode and decode calls both report null to the callback at
 * once and return a Cancellable that does nothing.
 */
package com.lanrelio.libs.android.support.lbs.empty

import com.alipay.deviceid.module.support.Cancellable

/**
 * 空地理编码实现：对所有请求立即回调 `null` 并返回空取消句柄。
 */
object EmptyLbsService : com.lanrelio.libs.android.support.lbs.GeoService {

    override fun encode(options: com.lanrelio.libs.android.support.lbs.GeoService.EncodeOptions, receiver: com.lanrelio.libs.android.support.lbs.GeoService.ResultCallback<com.lanrelio.libs.android.support.lbs.GeoService.EncodeResult?>): Cancellable {
        // The callback runs synchronously inside the call, so a caller waiting for an asynchronous
        // result must already be ready for null at this point.
        receiver.onResult(null)
        return Cancellable { }
    }

    override fun decode(options: com.lanrelio.libs.android.support.lbs.GeoService.DecodeOptions, receiver: com.lanrelio.libs.android.support.lbs.GeoService.ResultCallback<com.lanrelio.libs.android.support.lbs.GeoService.DecodeResult?>): Cancellable {
        receiver.onResult(null)
        return Cancellable { }
    }
}
