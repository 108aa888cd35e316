package com.alipay.deviceid.module.support

/**
 * The Umeng statistics switch (UmengServiceLocator.service): b() tells whether tracking may run.
 */
interface UmengStatisticsSwitch {
    fun b(): Boolean = true
}
