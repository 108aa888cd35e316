/*
 * Network kinds NetworkUtils reports, each with a display label. UNCONNECTED means the connection
 * test failed, and UNKNOWN means an unmatched transport or no data.
 */
package valnetor.android.util.network

import kotlin.jvm.JvmField

enum class NetworkType(@JvmField val description: String) {
    UNKNOWN("UNKNOWN"),

    UNCONNECTED("UNCONNECTED"),

    WIFI("WiFi"),

    BLUETOOTH("Bluetooth"),

    ETHERNET("Ethernet"),

    CELLULAR_2G("2G"),

    CELLULAR_3G("3G"),

    CELLULAR_4G("4G"),

    CELLULAR_5G("5G"),

    CELLULAR_OTHER("Cellular")
}
