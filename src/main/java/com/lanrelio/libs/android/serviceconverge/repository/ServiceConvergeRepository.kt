/*
 * Fetches service and service-type data from a remote API whose payloads arrive as compressed
 * strings, turns them into JSON text with GzipBase64Codec, parses that with Gson and maps the
 * beans through ServiceConverter. Every request passes through an interceptor that adds a
 * thingCode header. The type fetches send the cached version and treat an ApiException with code
 * "304" as "reuse the cached payload", storing the raw payload only when it differs from the
 * cached entry. Collected service lists are cached as raw compressed strings, which the getCached
 * methods read back without the network. Most fetch methods log decode failures and return null or
 * an empty list, while other ApiExceptions propagate to the caller.
 */
package com.lanrelio.libs.android.serviceconverge.repository

import com.alipay.deviceid.module.support.ServiceConvergeApi
import com.alipay.deviceid.module.support.VersionedPayload
import com.alipay.deviceid.module.support.ApiException
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.ServiceType
import com.google.gson.Gson
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.serviceconverge.ServiceConvergeConfig
import com.lanrelio.libs.android.serviceconverge.repository.apiservice.bean.ServiceBean
import com.lanrelio.libs.android.serviceconverge.repository.apiservice.bean.ServiceTypeBean
import com.lanrelio.libs.android.serviceconverge.repository.local.ServiceConvergeLocalRepository
import com.lanrelio.libs.android.serviceconverge.utils.GzipBase64Codec
import com.lanrelio.libs.android.support.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.Response

object ServiceConvergeRepository {

    /**
     * One lazily created Gson instance, shared by every decode and encode below.
     */
    private val gson: Gson by lazy { Gson() }

    /**
     * Built once, on first use, so ServiceConvergeConfig.baseUrl is read only at that moment; the
     * header interceptor is inserted at index 0, ahead of any interceptors already in the
     * builder's list.
     */
    private val apiService: ServiceConvergeApi by lazy {
        val builder = HttpApiClient.builder()
        builder.getInterceptors().add(0, Interceptor(::addThingCodeHeader))
        builder.retrofitBuilder(ServiceConvergeConfig.baseUrl).createService(ServiceConvergeApi::class.java)
    }

    private val localStore: ServiceConvergeLocalRepository by lazy { ServiceConvergeLocalRepository }

    /**
     * Reads ServiceConvergeConfig.thingCode on every request, so the header follows the current
     * config value rather than the one seen when the client was built.
     */
    private fun addThingCodeHeader(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request().newBuilder().run {
            addHeader("thingCode", ServiceConvergeConfig.thingCode)
            build()
        })
    }

    /**
     * Decompression runs on the caller's dispatcher and only the Gson parse moves to IO; beans
     * that the converter maps to null are dropped from the result.
     */
    private suspend fun decodeServiceBeans(data: String): List<ServiceBean2> {
        val json = GzipBase64Codec.decodeAndDecompress(data)
        return withContext(Dispatchers.IO) {
            gson.fromJson<List<ServiceBean>>(json, ServiceListType.INSTANCE.type)
                .mapNotNull { with(ServiceConverter) { it.toServiceInfo() } }
        }
    }

    /**
     * Same steps as decodeServiceBeans, but for a list of ServiceTypeBean.
     */
    private suspend fun decodeServiceTypes(data: String): List<ServiceType> {
        val json = GzipBase64Codec.decodeAndDecompress(data)
        return withContext(Dispatchers.IO) {
            gson.fromJson<List<ServiceTypeBean>>(json, ServiceTypeListType.INSTANCE.type)
                .mapNotNull { with(ServiceConverter) { it.toServiceTypeInfo() } }
        }
    }

    @Throws(ApiException::class)
    suspend fun fetchService(cityCode: String, userId: String, serviceId: String): ServiceBean2? {
        val serviceConvergeDto = try {
            apiService.getService(cityCode, userId, serviceId) ?: return null
        } catch (e: KotlinNullPointerException) {
            return null
        }
        return with(ServiceConverter) { serviceConvergeDto.toServiceInfo() }
    }

    @Throws(ApiException::class)
    suspend fun fetchServiceConverge(cityCode: String, userId: String, serviceId: String): ServiceType? {
        // With nothing cached, an empty string is sent as the version.
        val cachedInfo = localStore.loadTypeInfo(cityCode, userId, serviceId)
        val serverList = try {
            apiService.getServiceType(cityCode, userId, cachedInfo?.version ?: "", serviceId).let {
                it?.version to it?.serverList
            }
        } catch (e: ApiException) {
            // 304: the server data is unchanged, reuse the cached copy
            if (e.errorCode() == "304") cachedInfo?.version to cachedInfo?.payload else throw e
        } catch (e: KotlinNullPointerException) {
            return null
        }
        // For example, a 304 with no cache entry gives (null, null), so data is null and the
        // method returns null.
        val (version, data) = serverList
        if (data == null) {
            return null
        }
        val serviceType = try {
            GzipBase64Codec.decodeAndDecompress(data).run {
                withContext(Dispatchers.IO) {
                    // The payload here is parsed as a single ServiceTypeBean, not as a list.
                    with(ServiceConverter) { gson.fromJson(this@run, ServiceTypeBean::class.java).toServiceTypeInfo() }
                }
            }
        } catch (e: Throwable) {
            LogUtils.warn("无法解析服务器返回的压缩数据：$data", e)
            return null
        }
        // A null version is stored as "". After a 304 the pair is rebuilt from the cache and
        // compared with cachedInfo using !=, so an unchanged entry is not rewritten.
        VersionedPayload(version ?: "", data).let { if (it != cachedInfo) localStore.saveTypeInfo(cityCode, userId, serviceId, it) }
        return serviceType
    }

    @Throws(ApiException::class)
    suspend fun fetchServiceTypes(cityCode: String, userId: String): List<ServiceType> {
        val cachedInfo = localStore.loadServiceInfo(cityCode, userId)
        val serverList = try {
            // Same 304 handling as fetchServiceConverge, but a KotlinNullPointerException is not caught here and reaches
            // the caller.
            apiService.getServiceTypes(cityCode, userId, cachedInfo?.version ?: "").run {
                version to serverList
            }
        } catch (e: ApiException) {
            if (e.errorCode() == "304") cachedInfo?.version to cachedInfo?.payload else throw e
        }
        // Both a 304 with no cache and a server response without a list end with data null and an
        // empty result.
        val (version, data) = serverList
        if (data == null) {
            return emptyList()
        }
        val serviceTypes = try {
            decodeServiceTypes(data)
        } catch (e: Throwable) {
            LogUtils.warn("无法解析服务器返回的压缩数据：$data", e)
            return emptyList()
        }
        // Saves the still-compressed string, not the decoded types, and only after decoding
        // succeeded.
        VersionedPayload(version ?: "", data).let { if (it != cachedInfo) localStore.saveServiceInfo(cityCode, userId, it) }
        return serviceTypes
    }

    @Throws(ApiException::class)
    suspend fun fetchServices(cityCode: String, userId: String, serviceId: String): List<ServiceBean2> {
        val serviceList = try {
            // A KotlinNullPointerException and a null payload both end in an empty list.
            apiService.getCollectedServices(cityCode, userId, serviceId)
        } catch (e: KotlinNullPointerException) {
            null
        } ?: return emptyList()
        val servicesBean = try {
            decodeServiceBeans(serviceList)
        } catch (e: Throwable) {
            LogUtils.warn("无法解析服务器返回的压缩数据：$serviceList", e)
            return emptyList()
        }
        // The raw string is cached only after it decoded without error, so getCachedServices reads
        // the same payload that produced this result.
        localStore.saveCollectName(cityCode, userId, serviceId, serviceList)
        return servicesBean
    }

    /**
     * Uses the same cache key as fetchServices and uploadServices; a missing entry or any decode
     * failure gives an empty list.
     */
    suspend fun getCachedServices(cityCode: String, userId: String, serviceId: String): List<ServiceBean2> {
        return try {
            localStore.loadCollectName(cityCode, userId, serviceId)?.let { decodeServiceBeans(it) } ?: emptyList()
        } catch (e: Throwable) {
            emptyList()
        }
    }

    /**
     * Reads the payload stored by fetchServiceTypes.
     */
    suspend fun getCachedServiceTypes(cityCode: String, userId: String): List<ServiceType> {
        return try {
            localStore.loadServiceInfo(cityCode, userId)?.payload?.run { decodeServiceTypes(this) } ?: emptyList()
        } catch (e: Throwable) {
            emptyList()
        }
    }

    @Throws(ApiException::class)
    suspend fun fetchServiceList(cityCode: String, userId: String, serviceId: String): List<ServiceBean2> {
        val compressedServices = try {
            apiService.getServices(cityCode, userId, serviceId)
        } catch (e: KotlinNullPointerException) {
            return emptyList()
        }
        // A null or empty payload returns an empty list before any decoding.
        if (compressedServices.isNullOrEmpty()) {
            return emptyList()
        }
        return GzipBase64Codec.decodeAndDecompress(compressedServices).run {
            withContext(Dispatchers.IO) {
                gson.fromJson<List<ServiceBean>>(this@run, ServiceListType.INSTANCE.type).mapNotNull { with(ServiceConverter) { it.toServiceInfo() } }
            }
        }
    }

    @Deprecated("请使用 updateUserCollects 代替", ReplaceWith("updateUserCollects(cityCode, userId, services)"))
    @Throws(ApiException::class)
    suspend fun updateCollects(cityCode: String, userId: String, list: List<String>) {
        val serviceName = withContext(Dispatchers.IO) {
            list.joinToString(",")
        }
        try {
            apiService.updateCollectedServices(cityCode, cityCode, userId, serviceName)
        } catch (e: KotlinNullPointerException) {
        }
    }

    @Throws(ApiException::class)
    suspend fun uploadServices(cityCode: String, userId: String, serviceType: String, services: List<ServiceBean2>) {
        val shortName = withContext(Dispatchers.IO) {
            services.joinToString(",") { it.code }
        }
        try {
            // A KotlinNullPointerException on upload is ignored; the local cache below is still updated.
            apiService.updateCollectedServices(cityCode, userId, serviceType, shortName)
        } catch (e: KotlinNullPointerException) {
        }
        // Re-serializes the full ServiceBean2 list, compresses it and stores it under serviceType,
        // so getCachedServices(cityCode, userId, serviceType) can return these entries. If
        // encoding fails, the error is logged and the previous cache entry stays.
        val compressedJson = try {
            withContext(Dispatchers.IO) {
                gson.toJson(services.map { with(ServiceConverter) { it.toServiceBean() } }, ServiceListType.INSTANCE.type)
            }.let { GzipBase64Codec.compressAndEncode(it) }
        } catch (e: Throwable) {
            LogUtils.warn(e)
            return
        }
        localStore.saveCollectName(cityCode, userId, serviceType, compressedJson)
    }
}
