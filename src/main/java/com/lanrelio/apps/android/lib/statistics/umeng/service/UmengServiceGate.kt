package com.lanrelio.apps.android.lib.statistics.umeng.service

import com.alipay.deviceid.module.support.kp2

/**
 * 直接沿用 [kp2] 接口的默认实现
 */
object UmengServiceGate : kp2 {

}
