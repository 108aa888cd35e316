/*
 * Holds the home screen's list of service types and rebuilds it whenever the repository's list
 * changes. Each change cancels any running rebuild and starts a new one in viewModelScope, which
 * passes the list through CombinedFlow. Items whose style is "Ex2" get their children replaced by
 * two services fetched by fixed codes, and other items pass through unchanged. The rebuilt list is
 * published through items. The repository observer is added in init and removed in onCleared.
 */
package com.lanrelio.libs.android.main.home

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Observer
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.alipay.deviceid.module.support.ServiceType
import com.alipay.deviceid.module.support.ContinuationObservers
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class HomeViewModel(application: Application) : AndroidViewModel(application) {

    private val mutableItems = MutableValueLiveData<List<ServiceType>>()

    @JvmField
    val items: LiveData<List<ServiceType>> = mutableItems

    private var job: Job? = null

    /**
     * A null list from the repository is treated as empty.
     */
    private val observer = Observer<List<ServiceType>?> { onItemsChanged(it.orEmpty()) }

    init {
        repository.getServiceTypes().observeForever(observer)
    }

    private val repository: ServiceConverge get() = ServiceConverge.getInstance()

    /**
     * The parameter shadows the items property, so the flow below walks this incoming list, not
     * the published LiveData.
     */
    private fun onItemsChanged(items: List<ServiceType>) {
        val job = this.job
        // Cancelling the older rebuild stops a slower run from publishing a stale list after a
        // newer one.
        if (job != null && job.isActive) {
            job.cancel()
        }
        this.job = viewModelScope.launch {
            // LAZY start means the lookups run only when an Ex2 item is reached. Each lookup waits
            // for the first value its LiveData delivers, and each child is copied with the same
            // code.
            val firstDeferred = async(start = CoroutineStart.LAZY) {
                val data = repository.getServiceByType("codebUe9Vx0enn5TfUgP")
                suspendCoroutine<ServiceType?> { data.observeForever(ContinuationObservers.resumeOnFirstValue(it)) }
                    ?.let { it.copy(childTypes = it.childTypes.map { child -> child.copy("codebUe9Vx0enn5TfUgP") }) }
            }
            val secondDeferred = async(start = CoroutineStart.LAZY) {
                val data = repository.getServiceByType("codeGB35HP94kUBp8hml")
                suspendCoroutine<ServiceType?> { data.observeForever(ContinuationObservers.resumeOnFirstValue(it)) }
                    ?.let { it.copy(childTypes = it.childTypes.map { child -> child.copy("codeGB35HP94kUBp8hml") }) }
            }
            CombinedFlow(
                flow = items.asFlow().cancellable().flowOn(Dispatchers.Default),
                first = firstDeferred,
                second = secondDeferred
            ).toList().also {
                mutableItems.q(it)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        this.job = null
        // Removes the observer added in init; viewModelScope cancels any rebuild still running.
        repository.getServiceTypes().removeObserver(observer)
    }

    private class CombinedFlow(
        private val flow: Flow<ServiceType>,
        private val first: Deferred<ServiceType?>,
        private val second: Deferred<ServiceType?>,
    ) : Flow<ServiceType> {
        override suspend fun collect(collector: FlowCollector<ServiceType>) {
            flow.collect(CombinedFlowCollector(collector, first, second))
        }
    }

    private class CombinedFlowCollector(
        private val collector: FlowCollector<ServiceType>,
        private val first: Deferred<ServiceType?>,
        private val second: Deferred<ServiceType?>,
    ) : FlowCollector<ServiceType> {

        override suspend fun emit(value: ServiceType) = collector.emit(
            // code 为 Ex2 的项，用两个延迟请求的结果替换其子项
            if (value.style == "Ex2") {
                // Both lookups start before either is awaited, so they run concurrently.
                // listOfNotNull drops a null result, so one null lookup leaves a single child.
                first.start()
                second.start()
                value.copy(childTypes = listOfNotNull(first.await(), second.await()))
            } else {
                value
            }
        )
    }
}
