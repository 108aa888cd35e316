/*
 * Names three positioning modes: high accuracy, battery saving, device sensors.
 */
package com.lanrelio.libs.android.support.lbs

enum class LocationMode {

    /** 高精度 */
    HIGH_ACCURACY,

    /** 节省电池 */
    BATTERY_SAVING,

    /** 传感器 */
    DEVICE_SENSORS

}
