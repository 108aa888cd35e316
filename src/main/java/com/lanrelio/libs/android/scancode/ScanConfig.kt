/*
 * Holds process-wide scan settings and launches the scan screen for a result. The settings are an
 * app code, a display name, host patterns and a whitelist. ScanViewModel reads appCode to fetch
 * the whitelist and writes the answer back through setWhitelist. SecurityPromptDialog reads
 * customAppName, and isSafeUrl consults safeHostRegexes.
 */
package com.lanrelio.libs.android.scancode

import android.content.Intent
import androidx.lifecycle.LiveData
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.lanrelio.libs.android.support.AppFacade
import com.lanrelio.libs.android.support.activity.ActivityResultObservable
import java.util.Collections

object ScanConfig {

    var customAppName: CharSequence? = null
        private set

    /**
     * Read by ScanViewModel.loadAppCode when it requests the whitelist; changed only through
     * setAppCode.
     */
    var appCode = ""
        private set

    private val application get() = AppFacade.getApplication()

    /**
     * 应用数字码
     */
    @JvmStatic
    fun setAppCode(appCode: String) {
        this.appCode = appCode
    }

    @JvmStatic
    fun setCustomAppName(appName: CharSequence) {
        customAppName = appName
    }

    /**
     * 安全的主机名正则集合
     */
    private val safeHostRegexSet = mutableSetOf(
        "(((\\w+?\\.)+?)|(?<![\\s\\S]))safe-host.example(?![\\s\\S])".toRegex(),
        "(((\\w+?\\.)+?)|(?<![\\s\\S]))trusted-host.example(?![\\s\\S])".toRegex(),
    )

    /**
     * Read-only view over the backing set, so regexes added later through addSafeHostRegex show up
     * here. Each default pattern accepts one or more dot-ended word labels, or nothing, before the
     * listed host, and is anchored at both ends. So both "a.b.safe-host.example" and
     * "safe-host.example" match.
     */
    val safeHostRegexes: Set<Regex> = Collections.unmodifiableSet(safeHostRegexSet)

    /**
     * 添加安全的主机名正则
     */
    @JvmStatic
    fun addSafeHostRegex(vararg regex: Regex) {
        safeHostRegexSet.addAll(regex)
    }

    /**
     * 白名单集合
     */
    private val whitelistBacking: ArrayList<String> = ArrayList()

    /**
     * Read-only view over whitelistBacking; it reflects every later setWhitelist call.
     */
    val whitelist: List<String> = Collections.unmodifiableList(whitelistBacking)

    /**
     * 设置白名单集合
     */
    fun setWhitelist(list: List<String>) {
        // The copy must come first because the caller may pass this whitelist view itself, as
        // ScanViewModel's first observed value does. Clearing the backing list before copying
        // would also empty the source.
        val copy = ArrayList(list)
        whitelistBacking.clear()
        whitelistBacking.addAll(copy)
    }

    @JvmStatic
    fun warmUp() {
        //do nothing
    }

    @JvmStatic
    fun release() {
        //do nothing
    }

    @JvmStatic
    fun scanForResult(): LiveData<String?> {
        val liveData = MutableValueLiveData<String?>()
        // The callback takes the returned Intent's "scan_result" extra, or null when no data
        // Intent came back, and passes it to q on the LiveData returned below.
        ActivityResultObservable.start(
            null,
            Intent(application, ZBScanActivity::class.java)
        ) { result ->
            liveData.q(result.data?.getStringExtra("scan_result"))
        }
        return liveData
    }

}
