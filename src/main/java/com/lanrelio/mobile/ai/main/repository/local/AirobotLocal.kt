/*
 * Caches assistant banner, welcome, request, entry and city data in one named preferences store
 * under the keys below. The banner id, banner list, welcome entry and request entry are written
 * encrypted; on read they are decrypted and parsed into typed objects with a shared Gson. City id
 * and entry are written and read as plain text. Reads give null or an empty list when a value is
 * missing, blank, fails to decrypt or decrypts to the literal text "null". Each save method pairs
 * with the getter that uses the same key.
 */
package com.lanrelio.mobile.ai.main.repository.local

import android.text.TextUtils
import com.alipay.deviceid.module.support.NamedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanrelio.libs.android.support.security.LegacySecureCrypto
import com.lanrelio.libs.android.support.utils.LogUtils
import com.lanrelio.mobile.ai.main.meta.AirobotBannerMeta
import com.lanrelio.mobile.ai.main.meta.AirobotTalkRequestMeta

object AirobotLocal {

    /**
     * Every key below lives in this single preferences file, including the unencrypted city id and
     * entry.
     */
    private const val SP_AIROBOT_BANNER_CACHE = "airobot_banner"

    private const val SP_KEY_ALL_BANNER = "all_banner"

    private const val SP_KEY_WELOCME_INFO = "welcome_info"

    private const val SP_KEY_BANNER_ID = "banner_id"

    private const val SP_KEY_ASK_INFO = "ask_info"

    private const val SP_KEY_ENTRY = "entry"

    private const val SP_KEY_CITY_ID = "city_id"

    /**
     * Built lazily on first parse and reused by every getter.
     */
    private val mGson by lazy {
        Gson()
    }

    private fun encrypt(data: String): String? {
        return LegacySecureCrypto.encryptBase642(data)
    }

    private fun decrypt(data: String): String? {
        return LegacySecureCrypto.decryptBase642(data)
    }

    fun clearAirobotTalkRequestInfo() {
        NamedPreferences.get(SP_AIROBOT_BANNER_CACHE).edit().remove(SP_KEY_ASK_INFO).apply()
    }

    fun getAirobotBannerId(): String? {
        val bannerId = NamedPreferences.get(SP_AIROBOT_BANNER_CACHE).getString(SP_KEY_BANNER_ID, "")?.let { decrypt(it) }
        if (bannerId.isNullOrBlank() || bannerId == "null") return null
        // The decrypted text is parsed as a JSON string, so a stored quoted value such as "42"
        // comes back as 42 without the quotes.
        return mGson.fromJson(bannerId, object : TypeToken<String>() {}.type)
    }

    fun getAirobotBannerInfo(): List<AirobotBannerMeta> {
        val bannerInfo = NamedPreferences.get(SP_AIROBOT_BANNER_CACHE).getString(SP_KEY_ALL_BANNER, "")
        // A missing or blank entry returns before any decryption is tried.
        if (bannerInfo.isNullOrBlank()) return emptyList()
        val type = object : TypeToken<List<AirobotBannerMeta>>() {}.type
        val decryptBannerInfo = decrypt(bannerInfo)
        // A decrypted literal "null" is treated as absent, so a list is always returned instead of
        // a null from Gson.
        if (decryptBannerInfo.isNullOrBlank() || decryptBannerInfo == "null") return emptyList()
        return mGson.fromJson(decrypt(bannerInfo), type)
    }

    val airobotTalkRequestInfo: AirobotTalkRequestMeta?
        get() {
            val jsonStr = NamedPreferences.get(SP_AIROBOT_BANNER_CACHE).getString(SP_KEY_ASK_INFO, "")
            // This logs the raw stored value, still encrypted, on every read.
            LogUtils.error("getAirobotTalkRequestInfo=$jsonStr")
            // A missing or empty value returns null before decryption is tried.
            if (TextUtils.isEmpty(jsonStr)) return null
            val realData = jsonStr?.let { decrypt(it) }
            if (realData.isNullOrBlank() || realData == "null") return null
            return mGson.fromJson(realData, object : TypeToken<AirobotTalkRequestMeta>() {}.type)
        }

    fun getAirobotWelcomeInfo(): AirobotBannerMeta? {
        val welcomeInfo = NamedPreferences.get(SP_AIROBOT_BANNER_CACHE).getString(SP_KEY_WELOCME_INFO, "")?.let { decrypt(it) }
        if (welcomeInfo.isNullOrBlank() || welcomeInfo == "null") return null
        return mGson.fromJson(welcomeInfo, object : TypeToken<AirobotBannerMeta>() {}.type)
    }

    /**
     * Defaults to an empty string, not null, when no value was ever set.
     */
    fun getCityId(): String? = NamedPreferences.get(SP_AIROBOT_BANNER_CACHE).getString(SP_KEY_CITY_ID, "")

    fun getEntry(): String? {
        return NamedPreferences.get(SP_AIROBOT_BANNER_CACHE).getString(SP_KEY_ENTRY, "")
    }

    fun saveAirobotBannerId(bannerId: String?) {
        val editor = NamedPreferences.get(SP_AIROBOT_BANNER_CACHE).edit()
        // The !! throws NullPointerException on a null id, unlike saveAirobotBannerInfo.
        editor.putString(SP_KEY_BANNER_ID, encrypt(bannerId!!)).apply()
    }

    fun saveAirobotBannerInfo(bannerInfoJson: String?) {
        // A null argument skips encryption and passes null to putString.
        NamedPreferences.get(SP_AIROBOT_BANNER_CACHE).edit().putString(SP_KEY_ALL_BANNER, bannerInfoJson?.run { encrypt(this) }).apply()
    }

    fun saveAirobotTalkRequestInfo(welcomeInfoJson: String?) {
        // Writes under the ask-info key that airobotTalkRequestInfo reads and
        // clearAirobotTalkRequestInfo removes, whatever the parameter is called.
        NamedPreferences.get(SP_AIROBOT_BANNER_CACHE).edit().putString(SP_KEY_ASK_INFO, welcomeInfoJson?.run { encrypt(this) }).apply()
    }

    fun saveAirobotWelcomeInfo(welcomeInfoJson: String?) {
        val editor = NamedPreferences.get(SP_AIROBOT_BANNER_CACHE).edit()
        // The !! throws NullPointerException on null input, so callers must pass a value.
        editor.putString(SP_KEY_WELOCME_INFO, encrypt(welcomeInfoJson!!)).apply()
    }

    fun setCityId(cityId: String?) {
        NamedPreferences.get(SP_AIROBOT_BANNER_CACHE).edit().putString(SP_KEY_CITY_ID, cityId).apply()
    }

    /**
     * Stored unencrypted, like the city id, and read back by getEntry.
     */
    fun setEntry(entry: String?) {
        NamedPreferences.get(SP_AIROBOT_BANNER_CACHE).edit().putString(SP_KEY_ENTRY, entry).apply()
    }
}
