/*
 * Handles a request to open the POI map by logging a warning under TAG, without showing any
 * screen.
 */
package com.lanrelio.libs.android.support.lbs.empty

import com.alipay.deviceid.module.support.PoiMapProvider
import com.lanrelio.libs.android.support.lbs.PoiMapParams
import valnetor.android.logger.Logger

/**
 * 空地图实现：未接入地图 SDK 时的占位实现，仅输出告警日志。
 */
object EmptyPoiMapImpl : PoiMapProvider {
    private const val TAG = "EmptyPoiMapImpl"

    override fun openPoiMap(params: PoiMapParams) {
        Logger.warnWithTag(TAG, "未导入可用的 PoiMap 实现")
    }
}
