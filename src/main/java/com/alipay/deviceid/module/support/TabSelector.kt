package com.alipay.deviceid.module.support

/**
 * Marks a part that switches the tabs of a [TabHost].
 */
interface TabSelector
