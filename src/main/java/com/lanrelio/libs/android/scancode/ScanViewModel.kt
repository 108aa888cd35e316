/*
 * Keeps the host whitelist in a LiveData seeded from ScanConfig.whitelist and refreshes it from
 * ScanRepository by app code. A forever observer, registered in init and removed in onCleared,
 * mirrors every emitted list into ScanConfig. isSafeUrl checks a URL's host first against
 * ScanConfig's patterns and then against this list.
 */
package com.lanrelio.libs.android.scancode

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.LiveDataVersions
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import kotlinx.coroutines.launch
import java.net.URL

internal class ScanViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = ScanRepository()

    private val resultData = MutableValueLiveData<List<String>>(ScanConfig.whitelist)

    private val whitelistObserver = Observer<List<String>> {
        ScanConfig.setWhitelist(it)
    }

    @JvmField
    val whitelistLive: LiveData<List<String>> = resultData

    init {
        whitelistLive.observeForever(whitelistObserver)
    }

    override fun onCleared() {
        super.onCleared()
        resultData.removeObserver(whitelistObserver)
    }

    fun loadAppCode() {
        // On failure the pending error is cleared. If nothing has loaded yet, the current value is
        // passed to q again so observers waiting on the first load still hear back.
        viewModelScope.launch(HttpApiFailureHandler { _, error ->
            error.clearPending()
            //仍为初始数据时，重新分发当前值以通知观察者
            if (!hasLoadedWhitelist()) {
                resultData.q(resultData.value)
            }
        }) {
            val result = repository.loadResult(ScanConfig.appCode)
            resultData.q(result)
        }
    }

    fun isSafeUrl(urlString: String): Boolean {
        //提取码的host
        val codeHost = runCatching { URL(urlString).host }.getOrNull() ?: return false
        //在默认安全的模糊正则范围内
        if (ScanConfig.safeHostRegexes.any { it.matches(codeHost) }) return true
        //在服务器返回的白名单范围内
        val whitelist = resultData.value ?: emptyList()
        // An entry matches the host itself or any of its subdomains. Entry "example.org" accepts
        // "example.org" and "a.example.org" but not "badexample.org"; entry ".example.org" accepts
        // only subdomains.
        return whitelist.any { codeHost == it || codeHost.endsWith(if (it.startsWith(".")) it else ".$it") }
    }

    fun hasLoadedWhitelist(): Boolean {
        // Compares the version LiveDataVersions reports for resultData with zero. loadAppCode
        // relies on this to tell whether a list beyond the seeded one has arrived.
        return LiveDataVersions.versionOf(resultData) > 0
    }

}
