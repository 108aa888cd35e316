/*
 * Keeps one observable record of the current network and answers type and connection queries from
 * it. The holder is seeded with the default network's data when the object initializes. The init
 * block then registers a callback on a NetworkRequest built with no added criteria. onAvailable
 * replaces the record, capability and link changes update it only for the same Network, and onLost
 * clears it only for that Network. networkType and isConnected read the tracked record first and
 * fall back to querying ConnectivityManager directly.
 */
package valnetor.android.util.network

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.alipay.deviceid.module.support.NetworkData
import com.alipay.deviceid.module.support.ObservableData
import com.alipay.deviceid.module.support.ValueHolder2
import valnetor.android.util.internal.Logger
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

@Suppress("MemberVisibilityCanBePrivate", "unused")
object NetworkMonitor {
    /**
     * Declared before networkCallback and the init block because both use it during object
     * initialization. It starts as null when there is no ConnectivityManager, no active network,
     * or any of its info, capabilities or link properties is missing.
     */
    private val mutableLiveNetwork = ValueHolder2<NetworkData?>(NetworkUtils.connectivityManager?.let(NetworkUtils::getDefaultNetworkData))

    /**
     * The same holder, exposed under the read-only ObservableData type.
     */
    @JvmField
    val liveNetwork: ObservableData<NetworkData?> = mutableLiveNetwork

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // Reads and writes go straight to mutableLiveNetwork through LiveEventProperty.
        var availableNetwork: NetworkData? by LiveEventProperty(mutableLiveNetwork)

        override fun onAvailable(network: Network) {
            Logger.infoLazy { "onAvailable -> $network" }

            // Overwrites the record without checking which network it held, so the most recent
            // onAvailable wins. It becomes null if any lookup in buildNetworkData fails.
            availableNetwork = NetworkUtils.connectivityManager?.let { connectivityManager ->
                NetworkUtils.getNetworkData(connectivityManager, network)
            }
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            Logger.infoLazy { "onCapabilitiesChanged -> $network, $networkCapabilities" }

            // The inner return exits the callback when there is no record. takeIf drops updates
            // for a different Network, so a change on a secondary network leaves the record
            // untouched.
            availableNetwork.let { it ?: return }
                .takeIf { it.network == network }
                ?.also { availableNetwork = it.copy(network = network, capabilities = networkCapabilities) }
        }

        override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
            Logger.infoLazy { "onLinkPropertiesChanged -> $network, $linkProperties" }

            availableNetwork.let { it ?: return }
                .takeIf { it.network == network }
                ?.also { availableNetwork = it.copy(network = network, linkProperties = linkProperties) }
        }

        // Only logs; the record is kept until onLost.
        override fun onLosing(network: Network, maxMsToLive: Int) {
            Logger.infoLazy { "onLosing -> $network, $maxMsToLive" }
        }

        override fun onLost(network: Network) {
            Logger.infoLazy { "onLost -> $network" }

            // Clears the record only when the lost Network is the tracked one.
            availableNetwork.let { it ?: return }
                .takeIf { it.network == network }
                ?.also { availableNetwork = null }
        }
    }

    /**
     * Registration happens on the first access to NetworkMonitor. With no ConnectivityManager, no
     * callback is registered and the record keeps its initial value.
     */
    init {
        NetworkUtils.connectivityManager?.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)
    }

    /**
     * Each ?: step is taken only on null. Example: no record, API below 23: the capability lookup
     * gives null, so the NetworkInfo route decides.
     */
    @JvmStatic
    val networkType: NetworkType get() = getTypeFromCapabilities() ?: getTypeFromInfo() ?: NetworkType.UNKNOWN

    private fun getTypeFromCapabilities() = (networkCallback.availableNetwork?.capabilities ?: NetworkUtils.connectivityManager?.let(NetworkUtils::getActiveCapabilities))?.let(NetworkUtils::getNetworkTypeOf)

    @Deprecated("see NetworkInfo.")
    private fun getTypeFromInfo() = (networkCallback.availableNetwork?.info ?: NetworkUtils.connectivityManager?.activeNetworkInfo)?.let(NetworkUtils::getNetworkTypeFromInfo)

    /**
     * A record whose capabilities lack TRUSTED or NOT_RESTRICTED gives false rather than null, so
     * the NetworkInfo fallback is not consulted in that case.
     */
    @JvmStatic
    val isConnected: Boolean get() = isConnectedFromCapabilities() ?: isConnectedFromInfo() ?: false

    private fun isConnectedFromCapabilities() = ((networkCallback.availableNetwork?.capabilities) ?: NetworkUtils.connectivityManager?.let(NetworkUtils::getActiveCapabilities))?.let(NetworkUtils::checkCapabilitiesConnected)

    @Deprecated("see NetworkInfo.")
    private fun isConnectedFromInfo() = ((networkCallback.availableNetwork?.info ?: run { NetworkUtils.connectivityManager?.activeNetworkInfo })?.isConnected)
}
