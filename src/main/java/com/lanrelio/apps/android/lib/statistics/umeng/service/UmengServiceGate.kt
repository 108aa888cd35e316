package com.lanrelio.apps.android.lib.statistics.umeng.service

import com.alipay.deviceid.module.support.UmengStatisticsSwitch

/**
 * 直接沿用 [UmengStatisticsSwitch] 接口的默认实现
 */
object UmengServiceGate : UmengStatisticsSwitch {

}
