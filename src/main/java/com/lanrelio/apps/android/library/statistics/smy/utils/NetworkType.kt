package com.lanrelio.apps.android.library.statistics.smy.utils

/**
 * This is not the NetworkType that NetworkAddressUtils imports from valnetor.
 */
enum class NetworkType(val displayName: String) {
    UNKNOWN("未知"),
    WIFI("wifi"),
    BLUETOOTH("Bluetooth"),
    ETHERNET("Ethernet"),
    MOBILE_2G("2G"),
    MOBILE_3G("3G"),
    MOBILE_4G("4G"),
    MOBILE_UNKNOWN("MOBILE")
}
