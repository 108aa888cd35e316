package com.lanrelio.libs.android.main.home

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.alipay.deviceid.module.support.b20
import com.alipay.deviceid.module.support.lk1
import com.alipay.deviceid.module.support.lp1
import com.alipay.deviceid.module.support.se
import com.alipay.deviceid.module.support.vi2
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
import kotlinx.coroutines.flow.h
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.p0

class HomeViewModel(application: Application) : se(application) {

    private val mutableItems = lk1<List<vi2>>()

    @JvmField
    val items: LiveData<List<vi2>> = mutableItems

    private var job: Job? = null

    private val observer: lp1<List<vi2>> = lp1 { onItemsChanged(it) }

    /**
     * repository is a getter with no backing field, so reading it here, before its declaration, is
     * valid.
     */
    init {
        repository.serviceTypes.k(observer)
    }

    private val repository: ServiceConverge get() = ServiceConverge.instance

    private fun onItemsChanged(items: List<vi2>) {
        // Cancelling the previous run keeps an older item list from overwriting a newer one.
        val job = this.job
        if (job != null && job.isActive) {
            job.cancel()
        }
        this.job = viewModelScope.launch {
            // LAZY means the request starts only when an "Ex2" item is collected. Further "Ex2"
            // items reuse the same awaited result.
            val firstDeferred = async(start = CoroutineStart.LAZY) {
                val data = repository.getServiceByType("codebUe9Vx0enn5TfUgP")
                suspendCoroutine<vi2?> { data.k(b20.c(it)) }
                    ?.let { it.copy(f = it.f.map { child -> child.copy("codebUe9Vx0enn5TfUgP") }) }
            }
            val secondDeferred = async(start = CoroutineStart.LAZY) {
                val data = repository.getServiceByType("codeGB35HP94kUBp8hml")
                suspendCoroutine<vi2?> { data.k(b20.c(it)) }
                    ?.let { it.copy(f = it.f.map { child -> child.copy("codeGB35HP94kUBp8hml") }) }
            }
            CombinedFlow(
                flow = h.t(items.asFlow()).flowOn(p0.a()),
                first = firstDeferred,
                second = secondDeferred
            ).toList().also {
                // toList collects the whole flow, so observers get one complete list per change.
                mutableItems.q(it)
            }
        }
    }

    override fun d() {
        super.d()
        this.job = null
        // Removes the observer added in init, so the shared repository no longer calls back into
        // this view model.
        repository.serviceTypes.o(observer)
    }

    private class CombinedFlow(
        private val flow: Flow<vi2>,
        private val first: Deferred<vi2?>,
        private val second: Deferred<vi2?>,
    ) : Flow<vi2> {
        override suspend fun collect(collector: FlowCollector<vi2>) {
            flow.collect(CombinedFlowCollector(collector, first, second))
        }
    }

    private class CombinedFlowCollector(
        private val collector: FlowCollector<vi2>,
        private val first: Deferred<vi2?>,
        private val second: Deferred<vi2?>,
    ) : FlowCollector<vi2> {

        override suspend fun emit(value: vi2) = collector.emit(
            // code 为 Ex2 的项，用两个延迟请求的结果替换其子项
            if (value.d == "Ex2") {
                // Both are started before either await, so the two requests run concurrently.
                first.start()
                second.start()
                // A null result is dropped. If both are null, the item has no children.
                value.copy(f = listOfNotNull(first.await(), second.await()))
            } else {
                value
            }
        )
    }
}
