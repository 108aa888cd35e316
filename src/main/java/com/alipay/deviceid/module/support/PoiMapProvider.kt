package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.support.lbs.PoiMapParams

/**
 * Opens a map showing one point of interest (the Baidu, Gaode or empty POI map provider).
 */
fun interface PoiMapProvider {
    fun openPoiMap(params: PoiMapParams)
}
