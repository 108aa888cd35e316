/*
 * Maps this library's geocoding options and results to and from the Baidu search SDK's request and
 * result objects. The two option builders turn encode and decode options into GeoCodeOption and
 * ReverseGeoCodeOption requests, clamping the reverse-search radius and page size. The two result
 * mappers read a ReverseGeoCodeResult back into an address and a capped POI list. Missing fields
 * become empty strings, or 0.0 for coordinates. Every method is stateless.
 */
package com.lanrelio.libs.android.support.lbs.baidu

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.geocode.GeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.lanrelio.libs.android.support.lbs.Geolocation
import com.lanrelio.libs.android.support.lbs.GeoService
import com.lanrelio.libs.android.support.lbs.utils.toAreaCode

internal object BaiduConverter {

    fun toPoiList(result: ReverseGeoCodeResult, limit: Int): List<Geolocation.PoiInfo> {
        // Keeps at most limit entries: with 25 POIs and limit 10, the first 10 remain, and a null
        // or empty list yields an empty list; BaiduGeocoder passes a limit already clamped to
        // 0..10.
        return result.poiList?.takeIf { it.isNotEmpty() }?.let { it.subList(0, limit.coerceAtMost(it.size)) }
            ?.mapNotNull {
                // Null entries are dropped, but a POI whose location is null is kept with 0.0
                // coordinates.
                it?.run {
                    Geolocation.PoiInfo(
                        latitude = location?.latitude ?: 0.0,
                        longitude = location?.longitude ?: 0.0,
                        name = name,
                        address = address,
                    )
                }
            } ?: emptyList()
    }

    fun toAddress(result: ReverseGeoCodeResult): Geolocation.Address {
        return Geolocation.Address(
            country = result.addressDetail?.countryName ?: "",
            countryCode = result.addressDetail?.countryCode?.toString() ?: "",
            province = result.addressDetail?.province ?: "",
            city = result.addressDetail?.city ?: "",
            cityCode = result.addressDetail?.let { toAreaCode(it.province, it.city, it.adcode.toString()) } ?: "",
            district = result.addressDetail?.district ?: "",
            districtCode = result.addressDetail?.adcode?.toString() ?: "",
            town = result.addressDetail?.town ?: "",
            street = result.addressDetail?.street ?: "",
            streetNumber = result.addressDetail?.streetNumber ?: "",
            description = result.address ?: "",
            semanticDescription = result.sematicDescription ?: "",
        )
    }

    fun toGeoCodeOption(options: GeoService.EncodeOptions): GeoCodeOption {
        return GeoCodeOption().apply {
            address(options.address)
            city(options.city)
        }
    }

    fun toReverseGeoCodeOption(options: GeoService.DecodeOptions): ReverseGeoCodeOption {
        return ReverseGeoCodeOption().apply {
            newVersion(1)
            location(LatLng(options.latitude, options.longitude))
            // Radius is clamped to 0..1000, so 3000 becomes 1000 and -5 becomes 0.
            radius(options.poiSearchRadius.coerceIn(0, 1000))
            // Only the first page is requested, so the POI count is bounded by pageSize.
            pageNum(0)
            pageSize(options.poiCountLimit.coerceIn(0, 10)) // 注意：最大取值10，即最多返回10条POI。
        }
    }
}
