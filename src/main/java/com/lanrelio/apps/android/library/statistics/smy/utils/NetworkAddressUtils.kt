/*
 * Reads the device's local IP address and Wi-Fi MAC address. ipAddress2 picks the source by the
 * connection type that NetworkMonitor reports. On Wi-Fi it decodes the integer address from
 * WifiManager; otherwise it scans the network interfaces for the first non-loopback IPv4 address.
 * The interface scans return an empty string when enumeration throws or nothing matches.
 */
package com.lanrelio.apps.android.library.statistics.smy.utils

import android.content.Context
import android.net.wifi.WifiManager
import com.lanrelio.libs.android.support.AppFacade
import com.lanrelio.libs.android.support.utils.LogUtils
import valnetor.android.util.network.NetworkMonitor
import valnetor.android.util.network.NetworkType
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException

/**
 * 获取IP地址、MAC地址
 *
 */
object NetworkAddressUtils {

    /**
     * 获取IP
     */
    private val inetIpAddress: String
        get() {
            // Returns the first non-loopback IPv4 address in interface enumeration order; IPv6
            // addresses are skipped.
            try {
                val enumeration = NetworkInterface.getNetworkInterfaces()
                while (enumeration.hasMoreElements()) {
                    val networkInterface = enumeration.nextElement()
                    val enumerationAddress = networkInterface.inetAddresses
                    while (enumerationAddress.hasMoreElements()) {
                        val inetAddress = enumerationAddress.nextElement()
                        if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                            return inetAddress.getHostAddress()
                        }
                    }
                }
            } catch (ex: SocketException) {
                ex.printStackTrace()
            }

            return ""
        }

    /**
     * 获取IP
     */
    private val fallbackIpAddress: String
        get() {
            // Unlike inetIpAddress, this also accepts IPv6, so the first non-loopback address of
            // either family wins.
            try {
                val enumeration = NetworkInterface.getNetworkInterfaces()
                while (enumeration.hasMoreElements()) {
                    val networkInterface = enumeration.nextElement()
                    val enumerationAddress = networkInterface.inetAddresses
                    while (enumerationAddress.hasMoreElements()) {
                        val inetAddress = enumerationAddress.nextElement()
                        if (!inetAddress.isLoopbackAddress) {
                            return inetAddress.hostAddress.toString()
                        }
                    }
                }
            } catch (ex: SocketException) {
                LogUtils.info("IpAddress", ex.toString())
            }

            return ""
        }

    /**
     * 获取MAC地址
     */
    val macAddress2: String
        get() {
            // Takes the MAC address from the connection info of the current Wi-Fi connection.
            val wifi = AppFacade.getApplication().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val info = wifi.connectionInfo
            return info.macAddress
        }

    private fun getWIFILocalIpAdress(): String {
        val wifiManager = AppFacade.getApplication().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        // WifiManager packs the IPv4 address into an Int with the first octet in the lowest byte.
        var ipAddress = wifiManager.getConnectionInfo().getIpAddress()

        return intToIp(ipAddress)
    }

    private fun intToIp(ipInt: Int): String {
        val sb = StringBuilder()
        sb.append(ipInt and 0xFF).append(".")
        sb.append(ipInt shr 8 and 0xFF).append(".")
        sb.append(ipInt shr 16 and 0xFF).append(".")
        sb.append(ipInt shr 24 and 0xFF)
        return sb.toString()
    }

    /**
     * 获取IP
     */
    val ipAddress2: String
        get() = when (NetworkMonitor.networkType) {
            NetworkType.WIFI -> getWIFILocalIpAdress()
            else -> inetIpAddress
        }
}
