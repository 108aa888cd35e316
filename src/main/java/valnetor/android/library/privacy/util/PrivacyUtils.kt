/*
 * Saves and reads the privacy version in private shared preferences. It also fetches the latest
 * terms and hands their link to the configured listener. The default version is read once, lazily,
 * from the listener's cityCode on the first fetch. The listener must therefore be set before then,
 * and replacing it later does not change the cached value.
 */
package valnetor.android.library.privacy.util

import android.app.Application
import android.content.Context
import kotlinx.coroutines.MainScope
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import valnetor.android.library.privacy.repository.PrivacyRepository
import valnetor.android.util.AppContext
import kotlinx.coroutines.launch

/**
 * 隐私工具类
 * @Description 隐私工具类
 */
object PrivacyUtils {

    private const val PREFS_NAME = "FILE_PRIVACY_UTILS"
    private const val KEY_DEFAULT_PRIVACY = "FILE_DEFAULT_PRIVACY"
    private val repository : PrivacyRepository by lazy {
        PrivacyRepository
    }
    private val application: Application
        get() = AppContext.application
    private val defaultVersion: String by lazy {
        PrivacyConfig.listener.cityCode()
    }

    /**
     * 获取隐私版本号
     */
    fun getSavedPrivacyVersion(): String? {
        val prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // Returns "0" when no version has been saved yet.
        return prefs.getString(KEY_DEFAULT_PRIVACY,"0")
    }

    fun fetchLatestPolicy(){
        // Each call starts a new main scope, and a failed request goes to the handler, which calls
        // clearPending instead of letting the error escape.
        MainScope().launch(HttpApiFailureHandler { _, it ->
            it.clearPending()
        }) {
            val result = repository.fetchLatestTerms(defaultVersion,"0")
            PrivacyConfig.listener.openWeb("隐私政策",result.h5Link?:"")
        }

    }

    /**
     * 保存隐私版本号
     * @param version 版本号
     */
    fun savePrivacyVersion(version: String) {
        // apply writes to disk in the background, but a later getSavedPrivacyVersion already sees
        // the new value.
        application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)?.edit()?.putString(KEY_DEFAULT_PRIVACY,version)?.apply()
    }

}
