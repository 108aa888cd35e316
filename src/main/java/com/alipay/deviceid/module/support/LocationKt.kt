/*
 * Lets a Location be destructured as (latitude, longitude), in that order.
 */
package com.alipay.deviceid.module.support

import android.location.Location

/**
 *获取纬度
 */
operator fun Location.component1(): Double {
    return latitude
}
/**
 *获取经度
 */
operator fun Location.component2(): Double {
    return longitude
}
