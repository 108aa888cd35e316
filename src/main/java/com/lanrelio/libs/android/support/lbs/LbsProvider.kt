/*
 * Chooses, lazily and only once, the POI map implementation: the Baidu launcher if its SDK classes
 * load, otherwise the AMap launcher, otherwise an empty fallback.
 */
package com.lanrelio.libs.android.support.lbs

import com.alipay.deviceid.module.support.PoiMapProvider
import com.amap.api.maps.AMap
import com.baidu.mapapi.map.BaiduMap
import com.lanrelio.libs.android.support.lbs.baidu.PoiMapLauncher
import com.lanrelio.libs.android.support.lbs.empty.EmptyPoiMapImpl
import com.lanrelio.libs.android.support.lbs.gaode.GaodePoiMapLauncher

object LbsProvider {

    // 依次引用百度、高德地图 SDK 的类，缺少依赖时回退到下一个实现
    private val lazyProvider: Lazy<PoiMapProvider> = lazy {
        runCatching {
            // Touching the class literal loads the class; if the SDK is absent, loading throws,
            // runCatching turns that into null, and the chain falls through to the next option.
            if (BaiduMap::class.java.name.isEmpty()) {
                throw ClassNotFoundException("com.baidu.mapapi.map.BaiduMap")
            }
            PoiMapLauncher
        }.getOrNull() ?: runCatching {
            if (AMap::class.java.name.isEmpty()) {
                throw ClassNotFoundException("com.amap.api.maps.AMap")
            }
            GaodePoiMapLauncher
        }.getOrNull() ?: EmptyPoiMapImpl
    }

    val provider get() = lazyProvider.value
}
