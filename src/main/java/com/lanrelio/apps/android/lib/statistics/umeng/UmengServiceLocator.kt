/*
 * Holds the global analytics switch, which defaults to UmengServiceGate and can be replaced at
 * runtime.
 */
package com.lanrelio.apps.android.lib.statistics.umeng

import com.alipay.deviceid.module.support.UmengStatisticsSwitch
import com.lanrelio.apps.android.lib.statistics.umeng.service.UmengServiceGate

/**
 * 埋点服务持有者
 */
@Suppress("unused")
object UmengServiceLocator {

  var service: UmengStatisticsSwitch = UmengServiceGate

}
