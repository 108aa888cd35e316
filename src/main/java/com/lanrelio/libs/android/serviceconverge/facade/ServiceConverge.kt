/*
 * Declares the contract for loading services, service types and user favorites, with results
 * delivered as LiveData, together with a process-wide instance. getInstance resolves the
 * implementation once through DefaultImplHelper and caches it in a volatile field under a lock on
 * the companion. When no implementation is found, it falls back to the private
 * NoOpServiceConverge. The default methods getServiceByType, fetchUserCollects2 and
 * getUserCollects only forward to getServiceByTypeWithCache or loadUserCollects, so
 * implementations override the abstract core. updateCollectCodes stays abstract even though it is
 * deprecated at error level.
 */
package com.lanrelio.libs.android.serviceconverge.facade

import androidx.lifecycle.LiveData
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.DefaultImplHelper
import valnetor.android.logger.Logger
import valnetor.android.logger.internal.LogUtils

/**
 * 服务聚合模块核心抽象接口，提供服务数据加载、收藏管理及服务类型获取能力。
 *
 *  - [getServices] - 获取所有服务项目列表
 *  - [loadUserCollects] - 获取用户已收藏的服务列表
 *  - [updateUserCollects2] - 更新用户收藏的服务列表
 *
 *
 * ## 扩展能力
 *
 *  - [getServiceTypes] - 获取所有服务类型的实时数据列表
 *  - [fetchServiceTypes] - 拉取服务类型数据列表
 *  - [getServiceByType] - 获取指定类型的服务类型数据
 *  - [getServiceByTypeWithCache] - 获取指定类型的服务类型数据，可选择是否使用缓存
 *
 *
 * ## 获取实现类
 *
 * `ServiceConverge.getInstance()` 获取唯一实例。
 */
@Suppress("unused")
interface ServiceConverge {

    /**
     * 获取所有服务项目的实时数据列表。
     *
     * @return 包含服务项目列表的 [LiveData]
     */
    fun getServices(): LiveData<List<ServiceBean2>?>

    /**
     * 保存服务项目信息。
     *
     * @param service 待保存的服务项目对象
     */
    fun saveService(service: ServiceBean2)

    /**
     * 根据服务编码查询对应的服务项目。
     *
     * @param code 服务编码
     * @return 包含对应服务项目的 [LiveData]
     */
    fun getServiceByCode(code: String): LiveData<ServiceBean2?>

    /**
     * 搜索服务。
     *
     * @param content 搜索关键字
     * @return 包含服务列表的 [LiveData]
     */
    fun searchServices(content: String): LiveData<List<ServiceBean2>?>

    /**
     * 加载服务收藏列表。
     *
     * @param canBeCache 是否允许使用缓存
     * @return 包含用户收藏服务列表的 [LiveData]
     */
    fun loadUserCollects(canBeCache: Boolean): LiveData<List<ServiceBean2>?>

    /**
     * 更新用户收藏的服务列表。
     *
     * @param newUserCollects 最新的收藏服务列表
     * @return 包含更新结果的 [LiveData]
     */
    fun updateUserCollects2(newUserCollects: List<ServiceBean2>): LiveData<Boolean>

    /**
     * 获取所有服务类型的实时数据列表。
     *
     * @return 包含服务类型的 [LiveData]
     */
    fun getServiceTypes(): LiveData<List<ServiceType>?>

    /**
     * 拉取服务类型数据列表。
     *
     * @return 包含服务类型列表的 [LiveData]
     */
    fun fetchServiceTypes(): LiveData<List<ServiceType>?>

    /**
     * 根据类型编码查询对应的服务类型详情，等同于 `getServiceByTypeWithCache(typeCode, false)`。
     *
     * @param typeCode 服务类型编码
     * @return 包含对应服务类型的 [LiveData]
     */
    fun getServiceByType(typeCode: String): LiveData<ServiceType?> = getServiceByTypeWithCache(typeCode, false)

    /**
     * 根据类型编码查询对应的服务类型详情。可通过设置 [enableCache] 指定是否启用缓存。
     *
     * @param typeCode 服务类型编码
     * @param enableCache 是否使用缓存
     * @return 包含对应服务类型的 [LiveData]
     */
    fun getServiceByTypeWithCache(typeCode: String, enableCache: Boolean): LiveData<ServiceType?>

    /**
     * 加载用户收藏的服务列表。此方法为 [loadUserCollects] 的别名方法。
     *
     * @param canBeCache 是否允许使用缓存
     * @return 与 [loadUserCollects] 相同的 [LiveData]
     */
    @Deprecated("请使用 fetchUserCollects 代替", ReplaceWith("fetchUserCollects(withCache)"))
    fun fetchUserCollects2(canBeCache: Boolean): LiveData<List<ServiceBean2>?> = loadUserCollects(canBeCache)

    /**
     * 获取用户收藏的服务列表，等同于 `loadUserCollects(false)`。
     *
     * @return 用户收藏服务列表的实时数据
     */
    fun getUserCollects(): LiveData<List<ServiceBean2>?> = loadUserCollects(false)

    /**
     * 此方法已被弃用，请使用 [updateUserCollects2] 方法替代。
     */
    @Deprecated("请使用 updateUserCollects 代替", ReplaceWith("updateUserCollects(newUserCollects)"), DeprecationLevel.ERROR)
    fun updateCollectCodes(serviceCodes: List<String>): LiveData<Boolean>

    companion object {

        private const val LOG_TAG = "ServiceConvergeService"

        // Volatile so that the value written inside the lock is seen by the unlocked first read on
        // other threads.
        @Volatile
        private var instance: ServiceConverge? = null

        /**
         * 获取单例对象，每次调用都会记录当前使用的实现类。
         *
         * @return [ServiceConverge] 单例实例
         */
        @JvmStatic
        fun getInstance(): ServiceConverge {
            // Double-checked locking: the second read inside the lock stops two threads that both
            // saw null from resolving twice. A null result from DefaultImplHelper falls back to
            // NoOpServiceConverge. Whatever is cached, including the no-op, is never resolved
            // again.
            val service = instance ?: synchronized(Companion) {
                instance ?: (DefaultImplHelper.resolveDefault(NoOpServiceConverge) ?: NoOpServiceConverge).also {
                    instance = it
                }
            }
            // Runs on every call, not only the first, so each getInstance call logs which
            // implementation it returns. The message for a found implementation is only built when
            // Logger is enabled.
            if (service === NoOpServiceConverge) {
                Logger.infoWithTagAndThrowable(LOG_TAG, "找不到实现类，将使用默认实现")
            } else if (Logger.isEnabled()) {
                LogUtils.println(4, LOG_TAG, "找到实现类 -> $service", null)
            }
            return service
        }

    }

    /**
     * 找不到实现类时使用的默认空实现。
     */
    private object NoOpServiceConverge : ServiceConverge {

        /**
         * 共享的空列表数据。
         */
        private val EMPTY_LIVE_DATA: LiveData<List<ServiceType>?> = MutableValueLiveData<List<ServiceType>?>(emptyList())

        /**
         * Each call builds a new MutableValueLiveData and passes null to its n, so separate calls
         * never share an instance.
         */
        override fun getServices(): LiveData<List<ServiceBean2>?> = MutableValueLiveData<List<ServiceBean2>?>().apply {
            n(null)
        }

        /**
         * The service argument is ignored.
         */
        override fun saveService(service: ServiceBean2) = Unit

        override fun getServiceByCode(code: String): LiveData<ServiceBean2?> = MutableValueLiveData<ServiceBean2?>().apply {
            n(null)
        }

        override fun searchServices(content: String): LiveData<List<ServiceBean2>?> = MutableValueLiveData<List<ServiceBean2>?>().apply {
            n(null)
        }

        override fun loadUserCollects(canBeCache: Boolean): LiveData<List<ServiceBean2>?> = MutableValueLiveData<List<ServiceBean2>?>().apply {
            n(null)
        }

        /**
         * Passes false rather than null because the result type is a non-null Boolean.
         */
        override fun updateUserCollects2(newUserCollects: List<ServiceBean2>): LiveData<Boolean> = MutableValueLiveData<Boolean>().apply {
            n(false)
        }

        /**
         * Unlike the other methods, this returns the one shared EMPTY_LIVE_DATA built with an
         * empty list. fetchServiceTypes instead gives a new instance with null.
         */
        override fun getServiceTypes(): LiveData<List<ServiceType>?> {
            return EMPTY_LIVE_DATA
        }

        override fun fetchServiceTypes(): LiveData<List<ServiceType>?> = MutableValueLiveData<List<ServiceType>?>().apply {
            n(null)
        }

        override fun getServiceByTypeWithCache(t: String, enableCache: Boolean): LiveData<ServiceType?> = MutableValueLiveData<ServiceType?>().apply {
            n(null)
        }

        /**
         * Still required here because the deprecated interface method has no default body.
         */
        override fun updateCollectCodes(serviceCodes: List<String>): LiveData<Boolean> = MutableValueLiveData<Boolean>().apply {
            n(false)
        }
    }

}
