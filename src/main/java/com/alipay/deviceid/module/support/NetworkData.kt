package com.alipay.deviceid.module.support

import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo

/** One network with what the ConnectivityManager tells about it. */
data class NetworkData(
    val network: Network,
    val info: NetworkInfo,
    val capabilities: NetworkCapabilities,
    val linkProperties: LinkProperties
)
