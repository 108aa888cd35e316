/*
 * Converts Baidu SDK location results into the library's Geolocation and builds Baidu client
 * options from the library's LocationOptions. toGeolocation turns SDK sentinel values into
 * defaults and keeps an address only when its required fields are all present. toClientOption maps
 * the location mode, interval and address flags. hasLocationService supplies the default for
 * whether the SDK may kill the process.
 */
package com.lanrelio.libs.android.support.lbs.baidu

import android.annotation.SuppressLint
import com.alipay.deviceid.module.support.LocationOptions
import com.baidu.location.Address
import com.baidu.location.BDLocation
import com.baidu.location.LocationClientOption
import com.baidu.location.f
import com.lanrelio.libs.android.support.lbs.Geolocation
import com.lanrelio.libs.android.support.lbs.utils.isRunningInServiceProcess
import java.text.SimpleDateFormat
import kotlin.math.roundToInt

@SuppressLint("SimpleDateFormat")
internal fun BDLocation.toGeolocation(): Geolocation {
  // Double.MIN_VALUE marks a value the SDK did not provide
  fun Double.isMinValue(): Boolean = this == Double.MIN_VALUE

  // Inside its own initializer the local is not yet in scope, so this parses the location's time
  // string. Any failure, including a null string, falls back to the current time.
  val time = try {
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).time
  } catch (_: Throwable) {
    System.currentTimeMillis()
  }

  return Geolocation(
    latitude = if (latitude.isMinValue()) 0.0 else latitude,
    longitude = if (longitude.isMinValue()) 0.0 else longitude,
    altitude = if (altitude.isMinValue()) null else altitude,
    coordinateType = coorType ?: "Unknown",
    isValid = locType == BDLocation.TypeGpsLocation ||
      locType == BDLocation.TypeNetWorkLocation ||
      locType == BDLocation.TypeOffLineLocation,
    timestamp = time,
    accuracy = radius.roundToInt(),
    address = address?.toGeolocationAddress(locationDescribe),
    null,
  )
}

internal fun LocationOptions.toClientOption(): LocationClientOption {
  return LocationClientOption().apply {
    setCoorType("GCJ02")
    setLocationMode(
      when (this@toClientOption.locationMode) {
        com.lanrelio.libs.android.support.lbs.LocationMode.HIGH_ACCURACY -> LocationClientOption.LocationMode.Hight_Accuracy
        com.lanrelio.libs.android.support.lbs.LocationMode.BATTERY_SAVING -> LocationClientOption.LocationMode.Battery_Saving
        com.lanrelio.libs.android.support.lbs.LocationMode.DEVICE_SENSORS -> LocationClientOption.LocationMode.Device_Sensors
      }
    )
    // GPS is opened for high accuracy and device sensors, and stays closed for battery saving.
    setOpenGps(this@toClientOption.locationMode != com.lanrelio.libs.android.support.lbs.LocationMode.BATTERY_SAVING)
    // Intervals below one second are raised to it, e.g. 200 becomes 1000 while 5000 is kept.
    setScanSpan(this@toClientOption.intervalMillis.coerceAtLeast(1000))
    setIsNeedAltitude(true)
    // The address, new reverse geocoding and location description flags all follow needAddress.
    setIsNeedAddress(this@toClientOption.needAddress)
    setNeedNewVersionRgc(this@toClientOption.needAddress)
    setIsNeedLocationDescribe(this@toClientOption.needAddress)
    // POI lists are never requested here; GeoLocationListener fetches them through BaiduGeocoder
    // when needPoiList is set.
    setIsNeedLocationPoiList(false)
    setEnableSimulateGps(this@toClientOption.allowSimulatedGps)
    setLocationNotify(true)
    // Without an explicit choice, the process may only be killed when no location service is running
    setIgnoreKillProcess(!(this@toClientOption.killProcess ?: !hasLocationService()))
    SetIgnoreCacheException(true)
  }
}

/**
 * Returns null if country, countryCode, province, city, adcode or the address text is missing.
 * District, street and street number default to empty, and two fields are always empty.
 */
private fun Address.toGeolocationAddress(semanticDescription: String?): Geolocation.Address? {
  val country = country ?: return null
  val countryCode = countryCode ?: return null
  val province = province ?: return null
  val city = city ?: return null
  val cityCode = adcode ?: return null
  val district = district.orEmpty()
  val street = street.orEmpty()
  val streetNumber = streetNumber.orEmpty()
  val addressText = address ?: return null
  return Geolocation.Address(
    country,
    countryCode,
    province,
    city,
    cityCode,
    district,
    "",
    "",
    street,
    streetNumber,
    addressText,
    semanticDescription.orEmpty(),
  )
}

/**
 * Decides the default passed to setIgnoreKillProcess when killProcess is null.
 */
private fun hasLocationService(): Boolean = isRunningInServiceProcess(f::class)
