package com.alipay.deviceid.module.support

/**
 * The Umeng statistics switch (UmengServiceLocator.service): isEnabled() tells whether tracking may run.
 */
interface UmengStatisticsSwitch {
    fun isEnabled(): Boolean = true
}
