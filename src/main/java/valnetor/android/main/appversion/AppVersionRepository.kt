/*
 * Fetches the app version record from the server and keeps the date of the last update prompt in
 * the "shared_app_version" preferences, encrypted with SecureCryptoHelper. The API client is built
 * lazily on the first checkVersion call, so the base URL is read from the smy.server system
 * property at that moment, with a built-in default. The prompt date is decrypted on read and
 * encrypted on write, both on the IO dispatcher.
 */
package valnetor.android.main.appversion

import android.app.Application
import androidx.core.content.edit
import com.alipay.deviceid.module.support.AppVersionApi
import com.alipay.deviceid.module.support.NamedPreferences
import com.lanrelio.libs.android.http.HttpApiClient
import valnetor.android.common.GlobalConfig2
import valnetor.android.security.SecureCryptoHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppVersionRepository(private val application: Application) {
    private val apiService: AppVersionApi by lazy {
        val baseUrl = if (GlobalConfig2.isProduction) {
            System.getProperty("smy.server", "https://testapps.valnetor.info/")
        } else {
            System.getProperty("smy.server", "https://apps.valnetor.info/")
        }
        HttpApiClient.getInstance(baseUrl).createUnsafeService(AppVersionApi::class.java)
    }

    suspend fun checkVersion(clientId: String): AppVersionUpdateBean {
        return apiService.checkVersion(clientId)
    }

    suspend fun getLastPromptDate(): String? =
        NamedPreferences.getString(
            NamedPreferences.get(application, "shared_app_version"),
            "lastPromptDate"
        )?.let {
            // Decryption runs only for a stored value; a missing key yields null without switching
            // to the IO dispatcher.
            withContext(Dispatchers.IO) { SecureCryptoHelper.decryptString(it) }
        }

    suspend fun saveLastPromptDate(dateString: String) {
        val encryptedDate =
            withContext(Dispatchers.IO) { SecureCryptoHelper.encryptString(dateString) }
        NamedPreferences.get(application, "shared_app_version").edit {
            putString("lastPromptDate", encryptedDate ?: "")
        }
    }
}
