/*
 * Holds one location fix as immutable data, with an optional street address and nearby points of
 * interest; EMPTY stands for a fix with no usable result.
 */
package com.lanrelio.libs.android.support.lbs

data class Geolocation(
    @JvmField val latitude: Double,
    @JvmField val longitude: Double,
    @JvmField val altitude: Double?,
    @JvmField val coordinateType: String,
    @JvmField val isValid: Boolean,
    @JvmField val timestamp: Long,
    @JvmField val accuracy: Int,
    @JvmField val address: Address?,
    @JvmField val poiList: List<PoiInfo>?
) {

    /**
     * 一个用户友好的街道地址
     * @property country 国家名称。（可能没有）
     * @property countryCode 国家（地区）代码
     * @property province 省名称。
     * @property city 城市名称。
     * @property district 地区名称。
     * @property street 街道名称。
     * @property description 描述（如：浙江宁波市江北区（慈城镇）慈城镇古城路）
     * @property semanticDescription 语义化地址描述（如：慈城古县衙北(门口内)），仅有逆地址编码可能获取到
     */
    data class Address(
        @JvmField val country: String,
        @JvmField val countryCode: String,
        @JvmField val province: String,
        @JvmField val city: String,
        @JvmField val cityCode: String,
        @JvmField val district: String,
        @JvmField val districtCode: String,
        @JvmField val town: String,
        @JvmField val street: String,
        @JvmField val streetNumber: String,
        @JvmField val description: String,
        @JvmField val semanticDescription: String,
    )

    /**
     * A point of interest near the fix, with its own coordinates, name and address text.
     */
    data class PoiInfo(
        @JvmField val latitude: Double,
        @JvmField val longitude: Double,
        @JvmField val name: String,
        @JvmField val address: String
    )

    companion object {
        const val UNKNOWN_TYPE = "Unknown"

        /**
         * Marks the absence of a result: isValid is false and coordinateType is UNKNOWN_TYPE, but
         * altitude is 0.0 rather than null. Equality is by field, so a result equals EMPTY only
         * when every field matches.
         */
        @JvmField
        val EMPTY = Geolocation(
            latitude = 0.0, longitude = 0.0, altitude = 0.0, coordinateType = UNKNOWN_TYPE,
            isValid = false, timestamp = 0, accuracy = 0,
            address = null, poiList = null
        )
    }

}
