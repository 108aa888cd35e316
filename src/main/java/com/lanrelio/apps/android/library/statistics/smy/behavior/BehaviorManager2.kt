/*
 * Runs three repository requests (behavior upload, config fetch, device report) as coroutines on
 * one shared main-thread scope. Each call returns a new MutableValueLiveData at once, while the
 * request is still running. On success the repository result goes to q. On failure the handler
 * calls clearPending and gives q a fallback value instead.
 */
package com.lanrelio.apps.android.library.statistics.smy.behavior

import com.alipay.deviceid.module.support.MutableValueLiveData
import com.lanrelio.apps.android.library.statistics.smy.behavior.bean.BehaviorConfigBean
import com.lanrelio.apps.android.library.statistics.smy.behavior.bean.ResultBean
import com.lanrelio.apps.android.library.statistics.smy.behavior.repository.BehaviorRepository
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object BehaviorManager2 {

    /**
     * The repository is built on the first getRepository call and then shared by every request;
     * Kotlin lazy synchronizes this creation by default.
     */
    private val repositoryLazy = lazy { BehaviorRepository() }

    /**
     * MainScope uses a SupervisorJob, so one failed request does not cancel the others.
     */
    private val scope = MainScope()

    private fun getRepository(): BehaviorRepository {
        return repositoryLazy.value
    }

    /**
     * 上传用户行为
     *
     * @param map : 用户行为
     * @param key : 用户行为索引，原样放入结果
     */
    fun uploadBehaviors(map: Map<String, String>, key: MutableList<Int>): MutableValueLiveData<ResultBean> {
        val result = MutableValueLiveData<ResultBean>()
        scope.launch(HttpApiFailureHandler { _, it ->
            it.clearPending()
            // The key is returned on failure as well, so the caller can match the null response to
            // its behavior indices.
            result.q(ResultBean(null, key))
        }) {
            val res = getRepository().uploadBehaviors(map)
            result.q(ResultBean(res, key))
        }
        return result
    }

    fun fetchConfig(appCode: String?): MutableValueLiveData<BehaviorConfigBean> {
        val result = MutableValueLiveData<BehaviorConfigBean>()
        scope.launch(HttpApiFailureHandler { _, it ->
            it.clearPending()
            // A null value here marks a failed config fetch.
            result.q(null)
        }) {
            val res = getRepository().fetchConfig(appCode)
            result.q(res)
        }
        return result
    }

    fun reportDevice(map: Map<String, String>): MutableValueLiveData<Boolean> {
        val result = MutableValueLiveData<Boolean>()
        scope.launch(HttpApiFailureHandler { _, it ->
            it.clearPending()
            result.q(false)
        }) {
            // True is posted only after reportDevice returns; failure posts false.
            getRepository().reportDevice(map)
            result.q(true)
        }
        return result
    }
}
