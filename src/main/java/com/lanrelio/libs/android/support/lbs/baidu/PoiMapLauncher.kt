/*
 * Opens BaiduPoiMapActivity and passes the params under "poi_map_params". It starts from the top
 * activity, or from the application context when there is none.
 */
package com.lanrelio.libs.android.support.lbs.baidu

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alipay.deviceid.module.support.PoiMapProvider
import com.lanrelio.libs.android.support.lbs.PoiMapParams
import valnetor.android.util.AppContext

object PoiMapLauncher : PoiMapProvider {
  override fun openPoiMap(params: PoiMapParams) {
    val context: Context = AppContext.getTopActivity() ?: AppContext.application
    val intent = Intent(context, BaiduPoiMapActivity::class.java)
    intent.putExtra("poi_map_params", params)
    // Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK;
    // without it, the start fails.
    if (context !is Activity) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
  }
}
