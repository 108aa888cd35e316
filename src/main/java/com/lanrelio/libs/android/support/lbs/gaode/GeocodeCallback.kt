/*
 * Adapts the GeocodeSearch listener to a one-shot forward-geocode callback that can be cancelled.
 * Only onGeocodeSearched forwards results.
 */
package com.lanrelio.libs.android.support.lbs.gaode

import com.alipay.deviceid.module.support.Cancellable
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult

internal class GeocodeCallback(
    private val callback: (GeocodeResult?, Int) -> Unit,
) : GeocodeSearch.OnGeocodeSearchListener, Cancellable {

    /**
     * Volatile so that a cancel made on another thread is seen by the search callback.
     */
    @Volatile
    private var cancelled: Boolean = false

    val isCancelled get() = cancelled

    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
        if (cancelled) {
            return
        }
        // Set before the callback runs, so a second result is dropped.
        cancelled = true
        callback.invoke(result, rCode)
    }

    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {

    }

    override fun cancel() {
        cancelled = true
    }

}
