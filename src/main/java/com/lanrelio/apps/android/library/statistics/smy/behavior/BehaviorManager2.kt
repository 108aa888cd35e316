package com.lanrelio.apps.android.library.statistics.smy.behavior

import com.alipay.deviceid.module.support.lk1
import com.alipay.deviceid.module.support.v20
import com.lanrelio.apps.android.library.statistics.smy.behavior.bean.BehaviorConfigBean
import com.lanrelio.apps.android.library.statistics.smy.behavior.bean.ResultBean
import com.lanrelio.apps.android.library.statistics.smy.behavior.repository.BehaviorRepository
import com.lanrelio.libs.android.httpx.coroutines.callHttpApi

object BehaviorManager2 {

    private val repositoryLazy = lazy { BehaviorRepository() }

    private val scope = v20.b()

    private fun getRepository(): BehaviorRepository {
        return repositoryLazy.value
    }

    /**
     * 上传用户行为
     *
     * @param map : 用户行为
     * @param key : 用户行为索引，原样放入结果
     */
    fun uploadBehaviors(map: Map<String, String>, key: List<Int>): lk1<ResultBean> {
        val result = lk1<ResultBean>()
        // On failure a result is still posted with null data and the same key, so callers can
        // match each outcome to its behaviors.
        callHttpApi(scope, failureBlock = {
            it.clearPending()
            val r  = ResultBean(null, key)
            result.q(r)
        }) {
            val res = getRepository().fetchKeys(map)
            val r  = ResultBean(res, key)
            result.q(r)
        }
        // Returned before the request completes; the outcome is posted later through q.
        return result
    }

    fun fetchConfig(appCode: String?): lk1<BehaviorConfigBean> {
        val result = lk1<BehaviorConfigBean>()
        // Failure posts null rather than a config.
        callHttpApi(scope, failureBlock = {
            it.clearPending()
            result.q(null)
        }) {
            val res = getRepository().fetchConfig(appCode)
            result.q(res)
        }
        return result
    }

    fun validateBehaviors(map: Map<String, String>): lk1<Boolean> {
        val result = lk1<Boolean>()
        callHttpApi(scope, failureBlock = {
            it.clearPending()
            result.q(false)
        }) {
            // True is posted only after submitBehaviors returns; failure posts false.
            getRepository().submitBehaviors(map)
            result.q(true)
        }
        return result
    }
}
