/*
 * Opens GaodePoiMapActivity with the given params in the "poi_map_params" extra. It starts from
 * the top activity when there is one, and otherwise from the application context.
 */
package com.lanrelio.libs.android.support.lbs.gaode

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alipay.deviceid.module.support.PoiMapProvider
import com.lanrelio.libs.android.support.lbs.PoiMapParams
import valnetor.android.util.AppContext

/**
 * 基于高德地图的 [PoiMapProvider] 实现。
 */
public object GaodePoiMapLauncher : PoiMapProvider {

    /**
     * 启动 POI 地图页面。
     */
    override fun openPoiMap(params: PoiMapParams) {
        // 优先使用前台可见页面。
        val context: Context = AppContext.getTopActivity() ?: AppContext.application
        val intent = Intent(context, GaodePoiMapActivity::class.java)
        // putExtra only accepts this value because PoiMapParams is Parcelable or Serializable.
        intent.putExtra("poi_map_params", params)
        if (context !is Activity) {
            // 非页面上下文启动页面时，需要补充新任务标记。
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
