/*
 * Listens for a single reverse geocode result and hands it to callback. The first
 * onGetReverseGeoCodeResult delivers its result and later ones are dropped. Calling cancel sets
 * the same flag, so nothing is delivered after it. Forward results are ignored.
 */
package com.lanrelio.libs.android.support.lbs.baidu

import com.alipay.deviceid.module.support.Cancellable
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult

internal class ReverseGeoCodeCallback(
  private val callback: (ReverseGeoCodeResult?) -> Unit,
) : OnGetGeoCoderResultListener, Cancellable {
  /**
   * Volatile so that a cancel made on one thread is seen by the thread that delivers the result.
   */
  @Volatile
  private var done = false

  val isDone: Boolean
    get() = done

  override fun cancel() {
    done = true
  }

  override fun onGetGeoCodeResult(result: GeoCodeResult?) = Unit

  override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
    if (done) return
    done = true
    callback(result)
  }
}
