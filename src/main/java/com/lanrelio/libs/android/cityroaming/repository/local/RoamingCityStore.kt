/*
 * Persists a province city list and one selected city as encrypted JSON files in the app's private
 * files directory. Each load reads bytes on the IO dispatcher, then decrypts and parses with Gson
 * on the Default dispatcher. Each save serializes and encrypts on Default, then writes on IO. All
 * four wrap their work in runCatching, so a failed load returns null and a failed save is dropped
 * silently.
 */
package com.lanrelio.libs.android.cityroaming.repository.local

import android.app.Application
import com.google.gson.GsonBuilder
import com.lanrelio.libs.android.cityroaming.repository.apiservice.bean.CityInfoBean
import com.lanrelio.libs.android.cityroaming.repository.apiservice.bean.CityOfProvinceBean
import valnetor.android.security.SecureCryptoHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 本地保存和恢复漫游城市相关数据（JSON 数据通过 [SecureCryptoHelper] 加密后存储在磁盘上）。
 *
 */
class RoamingCityStore(
    private val application: Application
) {

    // ---- 公开的挂起函数（IO / 解密 / 解析 都在后台） ----

    /**
     *
     * @return A list of city info of province;if failed, then return null
     */
    suspend fun loadCityList(): List<CityOfProvinceBean>? = runCatching {
        // 1. 读取磁盘上的加密字节（IO 调度器）
        val encrypted = withContext(Dispatchers.IO) {
            // A missing file throws here, and runCatching turns that into a null result.
            getCityListFile().inputStream().buffered().use { it.readBytes() }
        }
        // 2. 解密 + Gson 解析（默认调度器）
        withContext(Dispatchers.Default) {
            // A null decrypt result leaves plainJson null, and Gson returns null for null input,
            // so the load yields null.
            val plainJson = SecureCryptoHelper.decryptBytes(encrypted)?.toString(Charsets.UTF_8)
            // The type token keeps the List element type that erasure would lose, so the elements
            // are parsed as CityOfProvinceBean.
            getGson().fromJson<List<CityOfProvinceBean>>(plainJson, CityOfProvinceListTypeToken.INSTANCE.type)
        }
    }.getOrNull()

    /**
     *
     * @return A object representation of city info;if failed, then return null
     */
    suspend fun loadSelectedCity(): CityInfoBean? = runCatching {
        val encrypted = withContext(Dispatchers.IO) {
            getSelectedCityFile().inputStream().buffered().use { it.readBytes() }
        }
        withContext(Dispatchers.Default) {
            val plainJson = SecureCryptoHelper.decryptBytes(encrypted)?.toString(Charsets.UTF_8)
            getGson().fromJson(plainJson, CityInfoBean::class.java)
        }
    }.getOrNull()

    suspend fun saveCityList(cities: List<CityOfProvinceBean>) {
        runCatching {
            // 1. JSON 序列化 + 加密（默认调度器）
            val encrypted = withContext(Dispatchers.Default) {
                // Kotlin's toByteArray encodes as UTF-8, which matches the decoding in the loads;
                // a null encrypt result returns early and leaves the old file as it was.
                SecureCryptoHelper.encryptBytes(
                    getGson()
                        .toJson(cities)
                        ?.toByteArray()
                )
            } ?: return@runCatching
            // 2. 写入磁盘（IO 调度器）
            withContext(Dispatchers.IO) {
                // outputStream truncates the file, so the new bytes replace its whole content.
                getCityListFile().outputStream().buffered().use { it.write(encrypted) }
            }
        }
    }

    suspend fun saveSelectedCity(city: CityInfoBean) {
        runCatching {
            val encrypted = withContext(Dispatchers.Default) {
                SecureCryptoHelper.encryptBytes(
                    getGson().toJson(city)?.toByteArray()
                )
            } ?: return@runCatching
            withContext(Dispatchers.IO) {
                getSelectedCityFile().outputStream().buffered().use { it.write(encrypted) }
            }
        }
    }

    // ---- 内部私有成员和方法 ----

    private fun getStoreDir() = File(application.filesDir, "CityRoamingLocalStore").apply {
        // Runs on every path lookup, so the parent directory exists before each write.
        if (!exists()) mkdirs()
    }

    private fun getCityListFile(): File = File(getStoreDir(), "roaming_city_list.bin")

    private fun getSelectedCityFile(): File = File(getStoreDir(), "selected_roaming_city.bin")

    private val gsonLazy = lazy { GsonBuilder().serializeNulls().create() }

    private fun getGson() = gsonLazy.value
}
