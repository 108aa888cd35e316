/*
 * Fetches ConnectivityManager and TelephonyManager lazily from the app context and turns their
 * state into NetworkData records, NetworkType values and a connected flag. The public functions
 * are thin entry points that forward to private helpers. Type resolution starts from either
 * transports in NetworkCapabilities or the legacy NetworkInfo type, and cellular results are split
 * into generations by the telephony network type. Both managers are fetched on first use and the
 * result is cached, including a null.
 */
package valnetor.android.util.network

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.M
import android.os.Build.VERSION_CODES.Q
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import com.alipay.deviceid.module.support.NetworkData
import valnetor.android.util.AppContext

@Suppress("MemberVisibilityCanBePrivate", "unused")
object NetworkUtils {
    /**
     * The first access needs AppContext.application to be ready. A null from getSystemService is
     * cached like any other value and is not retried.
     */
    private val connectivityManagerLazy = lazy { ContextCompat.getSystemService(application, ConnectivityManager::class.java) }
    private val telephonyManagerLazy = lazy { ContextCompat.getSystemService(application, TelephonyManager::class.java) }

    /**
     * Calls AppContext again on every access instead of keeping a copy.
     */
    val application: Application get() = getAppContext()

    fun getNetworkData(connectivityManager: ConnectivityManager, network: Network) = buildNetworkData(connectivityManager, network)

    fun getDefaultNetworkData(connectivityManager: ConnectivityManager) = getActiveNetworkData(connectivityManager)

    fun getActiveCapabilities(connectivityManager: ConnectivityManager) = fetchActiveCapabilities(connectivityManager)

    /**
     * Null when the system service could not be obtained, and every caller guards with ?.
     */
    val connectivityManager: ConnectivityManager? get() = lazyConnectivityManager

    fun getNetworkTypeOf(capabilities: NetworkCapabilities) = resolveTypeFromCapabilities(capabilities)

    fun getNetworkTypeFromInfo(info: NetworkInfo) = resolveTypeFromInfo(info)

    fun checkCapabilitiesConnected(capabilities: NetworkCapabilities) = isCapabilitiesConnected(capabilities)

    /**
     * Each ?: return null leaves the function before NetworkData is built. For example, a Network
     * that has no LinkProperties at lookup time yields null instead of a partial record.
     */
    private fun buildNetworkData(connectivityManager: ConnectivityManager, network: Network): NetworkData? {
        return NetworkData(
            network = network,
            info = connectivityManager.getNetworkInfo(network) ?: return null,
            capabilities = connectivityManager.getNetworkCapabilities(network) ?: return null,
            linkProperties = connectivityManager.getLinkProperties(network) ?: return null
        )
    }

    private fun getActiveNetworkData(connectivityManager: ConnectivityManager): NetworkData? {
        return connectivityManager
            .run {
                // activeNetwork exists only from API 23 (M). Below that, the first entry of
                // allNetworks is used, and an empty array gives null.
                if (SDK_INT < M) allNetworks.getOrNull(0)
                else activeNetwork
            }
            ?.let { buildNetworkData(connectivityManager, it) }
    }

    private fun fetchActiveCapabilities(connectivityManager: ConnectivityManager): NetworkCapabilities? {
        return connectivityManager
            .run {
                // Below API 23 this always returns null, which sends callers on to the NetworkInfo
                // fallback.
                if (SDK_INT < M) null
                else run { activeNetwork }?.let(connectivityManager::getNetworkCapabilities)
            }
    }

    private fun getAppContext() = AppContext.application

    private val resolveCellularType: NetworkType
        @SuppressLint("MissingPermission")
        get() {
            // Below API 29, or when the app targets below 29, networkType is read with no
            // permission check. Otherwise dataNetworkType is read only when READ_PHONE_STATE is
            // granted, and CELLULAR_OTHER is returned without it.
            val networkType = if (SDK_INT < Q || getAppContext().applicationInfo.targetSdkVersion < Q) telephonyManager?.networkType
            else if (hasPermission(Manifest.permission.READ_PHONE_STATE)) telephonyManager?.dataNetworkType
            else return NetworkType.CELLULAR_OTHER

            // A null from a missing TelephonyManager, and any unlisted code, falls to else and
            // gives CELLULAR_OTHER. IWLAN is grouped with LTE as 4G.
            return when (networkType) {
                (TelephonyManager.NETWORK_TYPE_GPRS),
                (TelephonyManager.NETWORK_TYPE_GSM),
                (TelephonyManager.NETWORK_TYPE_EDGE),
                (TelephonyManager.NETWORK_TYPE_CDMA),
                (TelephonyManager.NETWORK_TYPE_1xRTT),
                (TelephonyManager.NETWORK_TYPE_IDEN) ->
                    NetworkType.CELLULAR_2G
                (TelephonyManager.NETWORK_TYPE_UMTS),
                (TelephonyManager.NETWORK_TYPE_EVDO_0),
                (TelephonyManager.NETWORK_TYPE_EVDO_A),
                (TelephonyManager.NETWORK_TYPE_HSDPA),
                (TelephonyManager.NETWORK_TYPE_HSUPA),
                (TelephonyManager.NETWORK_TYPE_HSPA),
                (TelephonyManager.NETWORK_TYPE_EVDO_B),
                (TelephonyManager.NETWORK_TYPE_EHRPD),
                (TelephonyManager.NETWORK_TYPE_HSPAP),
                (TelephonyManager.NETWORK_TYPE_TD_SCDMA) ->
                    NetworkType.CELLULAR_3G
                (TelephonyManager.NETWORK_TYPE_LTE),
                (TelephonyManager.NETWORK_TYPE_IWLAN) ->
                    NetworkType.CELLULAR_4G
                (TelephonyManager.NETWORK_TYPE_NR) -> NetworkType.CELLULAR_5G
                else -> NetworkType.CELLULAR_OTHER
            }
        }

    private val lazyConnectivityManager: ConnectivityManager?
        get() = connectivityManagerLazy.value

    private val telephonyManager: TelephonyManager?
        get() = telephonyManagerLazy.value

    /**
     * The connection test runs first, so a network lacking either required capability is
     * UNCONNECTED whatever its transport. Transports are tested in order, so one carrying both
     * WIFI and CELLULAR reports WIFI.
     */
    private fun resolveTypeFromCapabilities(capabilities: NetworkCapabilities): NetworkType = if (isCapabilitiesConnected(capabilities)) {
        when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI

            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> NetworkType.BLUETOOTH

            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ETHERNET

            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> resolveCellularType

            else -> NetworkType.UNKNOWN
        }
    } else {
        NetworkType.UNCONNECTED
    }

    @Deprecated("see NetworkInfo.")
    private fun resolveTypeFromInfo(info: NetworkInfo): NetworkType {
        @Suppress("DEPRECATION")
        return if (info.isConnected) {
            // Only TYPE_MOBILE goes to the cellular lookup. Other legacy types, including the
            // other mobile variants, give UNKNOWN.
            when (info.type) {
                (ConnectivityManager.TYPE_MOBILE) -> resolveCellularType

                (ConnectivityManager.TYPE_WIFI) -> NetworkType.WIFI

                (ConnectivityManager.TYPE_BLUETOOTH) -> NetworkType.BLUETOOTH

                (ConnectivityManager.TYPE_ETHERNET) -> NetworkType.ETHERNET

                else -> NetworkType.UNKNOWN
            }
        } else {
            NetworkType.UNCONNECTED
        }
    }

    /**
     * Both capabilities must be present. A network with TRUSTED but without NOT_RESTRICTED counts
     * as not connected.
     */
    private fun isCapabilitiesConnected(capabilities: NetworkCapabilities): Boolean {
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
            && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
    }

    /**
     * Any result other than PERMISSION_GRANTED, including a denial by app-op, counts as not having
     * the permission.
     */
    private fun hasPermission(permission: String) = PermissionChecker.checkSelfPermission(getAppContext(), permission) == PermissionChecker.PERMISSION_GRANTED
}
