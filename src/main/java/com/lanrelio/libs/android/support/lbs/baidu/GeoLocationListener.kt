/*
 * Receives Baidu location updates, converts each one, and passes it to onResult. When an address
 * or POI list is wanted and the fix is valid, the listener first reverse geocodes through
 * BaiduGeocoder. It then delivers the location with those details filled in. pending holds the
 * request still in flight. A newer location or a delivery cancels it, so an outdated geocode
 * cannot overwrite a newer result.
 */
package com.lanrelio.libs.android.support.lbs.baidu

import com.alipay.deviceid.module.support.Cancellable
import com.alipay.deviceid.module.support.LocationOptions
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.lanrelio.libs.android.support.lbs.Geolocation
import com.lanrelio.libs.android.support.lbs.utils.complementResult
import valnetor.android.logger.Logger

internal class GeoLocationListener(
  private val options: LocationOptions,
  private val onResult: (GeoLocationListener, Geolocation) -> Unit,
) : BDAbstractLocationListener() {

  private var pending: Cancellable? = null

  private fun deliver(geolocation: Geolocation) {
    pending?.cancel()
    pending = null
    onResult(this, geolocation)
  }

  override fun onReceiveLocation(location: BDLocation?) {
    Logger.infoWithTag("LocationListener", "百度定位SDK -> $location")

    // Null locations are dropped without calling onResult.
    location ?: return

    val geolocation = location.toGeolocation()

    val hasAddress = options.needAddress
    val hasPoi = options.needPoiList

    // Evaluated as (neither needed) or invalid, so invalid fixes are never geocoded.
    if (!hasAddress && !hasPoi || !geolocation.isValid) {
      return deliver(geolocation)
    }

    pending?.cancel()
    pending = BaiduGeocoder.decodeWith({
      latitude = geolocation.latitude
      longitude = geolocation.longitude
      // A POI radius of 1000 is used only when POIs are wanted; otherwise 0.
      poiSearchRadius = if (hasPoi) 1000 else 0
    }) { decoded ->
      deliver(
        if (decoded != null) {
          geolocation.complementResult(decoded, hasAddress, hasPoi)
        } else {
          // If geocoding returns null, the plain location is still delivered.
          geolocation
        }
      )
    }
  }
}
