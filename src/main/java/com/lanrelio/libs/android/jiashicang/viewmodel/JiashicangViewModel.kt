/*
 * Holds cockpit data for the view layer and reloads it whenever an account event fires. refresh
 * cancels any pending load, then either clears the data when logged out or launches a coroutine in
 * viewModelScope that asks the repository for the current cityCode. Each outcome goes both to the
 * shared liveData and to a LiveData returned only to that caller. setCityCode should come before
 * refresh, since the code is read when the load runs. The account observer is registered in init
 * and removed in onCleared.
 */
package com.lanrelio.libs.android.jiashicang.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.alipay.deviceid.module.support.CockpitEntry
import androidx.lifecycle.AndroidViewModel
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.lanrelio.libs.android.account.facade.AccountEvents
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import com.lanrelio.libs.android.jiashicang.repository.JiashicangRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 驾驶舱数据ViewModel
 *
 * @属性 cityCode 城市编码
 */
class JiashicangViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The repository is created on first use through the factory object below.
     */
    private val repositoryLazy = lazy(RepositoryFactory)

    private val repository: JiashicangRepository
        get() = repositoryLazy.value

    private val resultData = MutableValueLiveData<CockpitEntry>()

    @JvmField
    val liveData: LiveData<CockpitEntry> = resultData

    private var cityCode: String = ""

    private var refreshJob: Job? = null

    /**
     * Any account event, whatever its payload, triggers a full refresh.
     */
    private val accountObserver = Observer<Unit> {
        refresh()
    }

    init {
        //账号发生变化后, 自动刷新
        AccountEvents.locate().observeEvents().observeAlways(accountObserver)
    }

    override fun onCleared() {
        // Unregisters the observer added in init, so account events stop calling refresh once the
        // ViewModel is cleared.
        AccountEvents.locate().observeEvents().removeObserver(accountObserver)
    }

    /**
     * 刷新驾驶舱数据
     */
    fun refresh(): LiveData<CockpitEntry> {
        // Cancelling the earlier job stops a slower, older load from overwriting the result of
        // this newer one.
        refreshJob?.cancel()
        refreshJob = null
        val localLiveData = MutableValueLiveData<CockpitEntry>()
        //未登录时清空数据, 并且无需请求
        if (AccountService.locate().isLoggedOut()) {
            // When logged out, no request is made: null is handed to both the shared and the local
            // LiveData before returning.
            resultData.q(null)
            localLiveData.q(null)
            return localLiveData
        }

        // Failures from loadData, including the ApiException for a missing mobile, reach this
        // handler, which hands null to both LiveData.
        refreshJob = viewModelScope.launch(HttpApiFailureHandler({ _, e ->
            e.clearPending()
            resultData.q(null)
            localLiveData.q(null)
        })) {
            val result = repository.loadData(cityCode)
            resultData.q(result)
            localLiveData.q(result)
        }
        // Returned at once, before the result arrives. If a later refresh cancels this job, this
        // local LiveData may never receive a value.
        return localLiveData
    }

    fun setCityCode(cityCode: String) {
        this.cityCode = cityCode
    }

    /**
     * Repository创建
     */
    private object RepositoryFactory : () -> JiashicangRepository {
        override fun invoke(): JiashicangRepository = JiashicangRepository()
    }
}
