/*
 * Collects device, network and clock facts for statistics and keeps sign-in values in the
 * FILE_UTILS preferences. Each service getter resolves its system service through the AppFacade
 * application at call time. The only in-memory state is the two clock fields. loadBehaviorConfig
 * feeds applyBehaviorConfig, which records a server time and the local moment it arrived. After
 * that, getCurrentTimeString and saveQdTime report server-based time. observeConsent routes each
 * foreground callback either to saving the sign-in time and stamp or to a launch report.
 */
package com.lanrelio.apps.android.library.statistics.smy.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import android.text.format.Formatter
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.lanrelio.apps.android.library.statistics.smy.behavior.bean.BehaviorConfigBean
import com.lanrelio.apps.android.library.statistics.smy.behavior.BehaviorManager2
import com.lanrelio.libs.android.support.AppFacade
import java.io.File
import java.io.FileFilter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

object StatisticsDeviceUtils {

    private const val PREFS_NAME = "FILE_UTILS"
    private const val KEY_NETWORK_OPERATOR = "FILE_NETWORK_OPERATOR"
    private const val KEY_QD_TIME = "FILE_QD_TIME"
    private const val KEY_QD_DURATION = "FILE_QD_DURATION"
    /**
     * Used by cpuCoreCount to keep only per-core entries when listing the CPU directory.
     */
    private val CPU_DIR_FILTER: FileFilter = FileFilter { pathname -> isCpuDirectory(pathname) }
    /**
     * Local clock reading taken together with serverTime in applyBehaviorConfig. While serverTime
     * is 0, getCurrentTimeString uses the plain local clock.
     */
    private var syncStartMillis = 0L
    private var serverTime = 0L
    /**
     * Accepts "cpu" followed only by digits: "cpu0" and "cpu12" pass, "cpufreq" fails at 'f'. Bare
     * "cpu" also passes because the loop runs zero times.
     */
    private fun isCpuDirectory(pathname: File): Boolean {
        return try {
            val path = pathname.name
            if (path.startsWith("cpu")) {
                var i = 3
                val length = path.length
                while (i < length) {
                    if (path[i] !in '0'..'9') {
                        return false
                    }
                    i++
                }
                true
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 统计开启时注册回调：为 true 时记录签到时间和时长，否则上报启动事件
     */
    fun observeConsent() {
        // When statistics are disabled no callback is registered, so neither sign-in values nor
        // launch reports are ever produced here.
        if (!StatisticsConfig.config.isEnabled()) return
        AppFacade.observeForegroundForever(this::onConsentChanged)
    }

    private fun onConsentChanged(consented: Boolean) {
        // On true, the formatted time is written before the millisecond stamp, and no launch is
        // reported. On false, only the launch report runs.
        if (consented) {
            saveQdTime()
            saveQdDuration()
            return
        }
        BehaviorEvents.reportAppLaunch()
    }

    private val activityManager: ActivityManager?
        get() = ContextCompat.getSystemService(application, ActivityManager::class.java)

    private val connectivityManager: ConnectivityManager?
        get() = ContextCompat.getSystemService(application, ConnectivityManager::class.java)

    private val application: Application
        get() = AppFacade.getApplication()

    private val mobileNetworkType: NetworkType
        /**
         * 按 TelephonyManager 的网络类型值区分 2G/3G/4G
         */
        get() = when (telephonyManager?.networkType) {
            // A value in none of these lists, or null from a missing TelephonyManager, falls to
            // MOBILE_UNKNOWN.
            1, 2, 4, 7, 11, 16 -> NetworkType.MOBILE_2G
            3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> NetworkType.MOBILE_3G
            13, 18 -> NetworkType.MOBILE_4G
            else -> NetworkType.MOBILE_UNKNOWN
        }
    private val telephonyManager: TelephonyManager?
        get() = ContextCompat.getSystemService(application, TelephonyManager::class.java)

    val networkOperator: String?
        get() {
            val share = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            // Returns only what saveNetworkOperator stored, or "" if nothing was saved; it does
            // not query telephony.
            return share?.getString(KEY_NETWORK_OPERATOR, "")
        }

    val networkType: NetworkType
        get() {
            // Transports are tested in order, so a network carrying both Wi-Fi and cellular
            // reports WIFI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // A missing service, no active network or no capabilities each yield UNKNOWN.
                val network = connectivityManager?.activeNetwork ?: return NetworkType.UNKNOWN
                val networkCapabilities = connectivityManager?.getNetworkCapabilities(network)
                    ?: return NetworkType.UNKNOWN
                return when {
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> NetworkType.BLUETOOTH
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ETHERNET
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> mobileNetworkType
                    else -> NetworkType.UNKNOWN
                }
            }
            // Pre-M path uses the legacy active network info type.
            val info = connectivityManager?.activeNetworkInfo ?: return NetworkType.UNKNOWN
            return when (info.type) {
                ConnectivityManager.TYPE_MOBILE -> mobileNetworkType
                ConnectivityManager.TYPE_WIFI -> NetworkType.WIFI
                ConnectivityManager.TYPE_BLUETOOTH -> NetworkType.BLUETOOTH
                ConnectivityManager.TYPE_ETHERNET -> NetworkType.ETHERNET
                else -> NetworkType.UNKNOWN
            }
        }
    private val windowManager: WindowManager?
        get() = ContextCompat.getSystemService(application, WindowManager::class.java)
    public val screenResolution: String?
        get() {
            try {
                val dm = DisplayMetrics()
                // Returns null when WindowManager is unavailable, but "" when reading metrics
                // throws.
                val manager = windowManager ?: return null
                manager.defaultDisplay.getMetrics(dm)
                // Joins width and height with '*', for example "1080*2340".
                return dm.widthPixels.toString() + "*" + dm.heightPixels
            } catch (ignored: Exception) {

            }
            return ""
        }
    val cpuCoreCount: Int
        /**
         * CPU核心数，获取失败时返回-1
         */
        get() = try {
            val dir = File("/sys/devices/system/cpu/")
            val files = dir.listFiles(CPU_DIR_FILTER)
            // listFiles returns null when the directory cannot be listed, which maps to -1 like
            // the caught exceptions.
            files?.size ?: -1
        } catch (e: SecurityException) {
            -1
        } catch (e: NullPointerException) {
            -1
        }
    val networkOperatorName: String?
        get() {
            return try {
                val networkOperator = telephonyManager?.networkOperatorName
                // A null name, an empty name and any exception all yield the same "未知" text.
                if (networkOperator.isNullOrEmpty()) {
                    return "未知"
                }
                networkOperator
            } catch (e: Exception) {
                "未知"
            }
        }

    val qdDuration: Long
        get() {
            val share = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            // Holds the epoch-millisecond stamp written by saveQdDuration, or 0 when never saved.
            return share.getLong(KEY_QD_DURATION, 0L)
        }
    val qdTime :String?
        get() {
            val share = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            return share?.getString(KEY_QD_TIME,"")
        }

    @SuppressLint("SimpleDateFormat")
    fun getCurrentTimeString(): String {
        // A new formatter is built per call, so no formatter state is shared.
        val ft = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var nowTime = System.currentTimeMillis()
        // Both branches format in GMT+08; only the base time differs.
        if (serverTime == 0L) {
            ft.timeZone = TimeZone.getTimeZone("GMT+08")
        } else {
            ft.timeZone = TimeZone.getTimeZone("GMT+08")
            // Shifts elapsed local time onto the server base: server time 1,000,000 received at
            // local 5,000, with local now 8,000, gives 1,003,000.
            nowTime = System.currentTimeMillis() - syncStartMillis + serverTime
        }
        return ft.format(Date(nowTime))
    }

    val totalMemory: String?
        get() {
            var memory = ""
            try {
                val info = ActivityManager.MemoryInfo()
                // When ActivityManager is missing the call is skipped and info keeps its initial
                // totalMem. Any exception leaves memory as "".
                activityManager?.getMemoryInfo(info) ?: Unit
                memory = Formatter.formatShortFileSize(application, info.totalMem)
            } catch (ignored: Exception) {
            }
            return memory
        }

    /**
     * 保存运营商信息
     *
     * @param networkOperator 运营商的信息
     */
    fun saveNetworkOperator(networkOperator: String?) {
        val share = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val edit = share?.edit()
        // A null editor skips the write; apply persists asynchronously.
        edit?.putString(KEY_NETWORK_OPERATOR, networkOperator)?.apply()
    }

    /**
     * 保存当前时间戳
     */
    fun saveQdDuration() {
        val share = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val epf = share?.edit()
        // Stores the current epoch milliseconds, which qdDuration later returns unchanged.
        epf?.putLong(KEY_QD_DURATION, System.currentTimeMillis())?.apply()
    }

    fun saveQdTime() {
        val share = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val epf = share?.edit()

        // Saves the formatted string, which is server-shifted once applyBehaviorConfig has run
        // successfully.
        epf?.putString(KEY_QD_TIME, getCurrentTimeString())?.apply()
    }

    fun loadBehaviorConfig() {
        if (!StatisticsConfig.config.isEnabled()) return
        // Every emission of the fetched config is applied again, replacing the batch size and
        // clock pair.
        BehaviorManager2.fetchConfig(StatisticsConfig.config.getAppCode())
            .observeForever { bean ->
                applyBehaviorConfig(bean)
            }
    }

    private fun applyBehaviorConfig(bean: BehaviorConfigBean?) {
        if (bean == null) return
        try {
            val sendSize = bean.sendSize
            // A null sendSize throws at !! and non-numeric text throws in toInt. Either way the
            // catch sets batch size 5 and zeroes both clock fields, returning time to the local
            // clock.
            BehaviorUploadScheduler.setBatchSize(sendSize!!.toInt())
            // Captured immediately before serverTime so the pair marks the same moment for the
            // offset in getCurrentTimeString.
            syncStartMillis = System.currentTimeMillis()
            serverTime = bean.time
        } catch (e: Exception) {
            BehaviorUploadScheduler.setBatchSize(5)
            syncStartMillis = 0L
            serverTime = 0L
        }
    }
}
