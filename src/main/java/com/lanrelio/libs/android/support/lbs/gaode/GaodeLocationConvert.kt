package com.lanrelio.libs.android.support.lbs.gaode

import com.alipay.deviceid.module.support.LocationOptions
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.APSService
import com.lanrelio.libs.android.support.lbs.Geolocation
import com.lanrelio.libs.android.support.lbs.LocationMode
import com.lanrelio.libs.android.support.lbs.utils.isRunningInServiceProcess
import com.lanrelio.libs.android.support.lbs.utils.toAreaCode
import kotlin.math.roundToInt

/**
 * AMap 定位对象与 [Geolocation] / [AMapLocationClientOption] 的转换辅助。
 */

/**
 * 将高德 [AMapLocation] 填充为 [Geolocation]。
 *
 * 语义与字段说明见下方拆分函数。
 */
internal fun AMapLocation.toGeolocation(): Geolocation = buildGeolocation(this)

/**
 * 从 [LocationOptions] 构造高德 [AMapLocationClientOption]。
 */
internal fun LocationOptions.toClientOption(): AMapLocationClientOption = buildClientOption(this)

/**
 * 识别当前定位是否运行在 APS 服务可用的前提环境中。
 */
private fun isApsServiceAvailable(): Boolean {
    return isRunningInServiceProcess(APSService::class)
}

/**
 * 将 [AMapLocation] 地址信息转换成 [Geolocation.Address]。
 *
 * @return 当 [AMapLocation.getAddress] 有值时返回 [Geolocation.Address]，否则为 `null`。
 */
private fun AMapLocation.toAddress(): Geolocation.Address? {
    // A null or empty address text yields no Address at all, even when province or city are
    // present.
    val addressText = address?.takeIf { it.isNotEmpty() } ?: return null
    // Missing text fields become empty strings. cityCode prefers AddressUtils.toAreaCode, then
    // adCode, then an empty string.
    return Geolocation.Address(
        country = country ?: "",
        countryCode = "",
        province = province ?: "",
        city = city ?: "",
        cityCode = toAreaCode(province, city, adCode) ?: adCode ?: "",
        district = district ?: "",
        districtCode = adCode ?: "",
        town = "",
        street = street ?: "",
        streetNumber = streetNum ?: "",
        description = addressText,
        semanticDescription = description ?: ""
    )
}

/**
 * 将 [AMapLocation] 的 SDK 语义拆分成 [Geolocation] 内部可用字段。
 *
 * - 处理高德专属的 `errorCode` / `locationType` / `trustedLevel`；
 * - 经纬度为 [Double.MIN_VALUE] 时视为无值，取 0.0。
 */
private fun buildGeolocation(location: AMapLocation): Geolocation {
    // A fix counts as valid only with LOCATION_SUCCESS, a non-zero locationType and a trustedLevel
    // other than 4. An invalid fix still keeps its coordinates.
    val isValid = (location.errorCode == AMapLocation.LOCATION_SUCCESS)
            && (location.locationType != 0)
            && (location.trustedLevel != 4)

    // Double.MIN_VALUE is the smallest positive double, not the most negative. Only an exact match
    // with it is treated as "no value" and mapped to 0.0.
    val isMissingCoordinate: (Double) -> Boolean = { it == Double.MIN_VALUE }

    // Accuracy is -1 when absent, otherwise rounded (12.5f gives 13). Altitude is null when
    // hasAltitude() is false.
    return Geolocation(
        latitude = location.latitude.takeUnless(isMissingCoordinate) ?: 0.0,
        longitude = location.longitude.takeUnless(isMissingCoordinate) ?: 0.0,
        altitude = location.altitude.takeIf { location.hasAltitude() },
        coordinateType = location.coordType ?: "Unknown",
        isValid = isValid,
        timestamp = location.time,
        accuracy = if (location.hasAccuracy()) location.accuracy.roundToInt() else -1,
        address = location.toAddress(),
        poiList = null
    )
}

/**
 * 构造高德 [AMapLocationClientOption]：
 *
 * - 语言使用默认设置，定位模式按 [LocationOptions.locationMode] 映射（含省电模式自动关闭传感器）；
 * - 间隔不低于 1 秒，支持地址信息与 Wi-Fi 扫描；
 * - `killProcess` 默认根据 APS 可用性决定。
 */
private fun buildClientOption(options: LocationOptions): AMapLocationClientOption {
    val clientOption = AMapLocationClientOption()

    // 使用默认语言
    clientOption.geoLanguage = AMapLocationClientOption.GeoLanguage.DEFAULT

    // 设置定位模式
    clientOption.locationMode = when (options.locationMode) {
        LocationMode.HIGH_ACCURACY -> AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        LocationMode.BATTERY_SAVING -> AMapLocationClientOption.AMapLocationMode.Battery_Saving
        LocationMode.DEVICE_SENSORS -> AMapLocationClientOption.AMapLocationMode.Device_Sensors
    }

    // 是否使用传感器，省电模式不使用。
    clientOption.isSensorEnable = options.locationMode != LocationMode.BATTERY_SAVING

    // Int.MAX_VALUE milliseconds is about 24.8 days.
    clientOption.httpTimeOut = Int.MAX_VALUE.toLong()

    // 最低间隔设置为 1 秒。
    clientOption.interval = options.intervalMillis.coerceAtLeast(1000).toLong()

    // Continuous locating: results keep arriving until the client is stopped.
    clientOption.isOnceLocation = false

    clientOption.isOnceLocationLatest = false

    // 默认打开缓存
    clientOption.isLocationCacheEnable = true

    clientOption.isNeedAddress = options.needAddress

    clientOption.isMockEnable = options.allowSimulatedGps

    // An explicit options.killProcess wins. When it is null, the process is killed only if not running in
    // the APSService process.
    clientOption.isKillProcess = options.killProcess ?: !isApsServiceAvailable()

    // 开启 Wi-Fi 扫描
    clientOption.isWifiScan = true

    return clientOption
}
