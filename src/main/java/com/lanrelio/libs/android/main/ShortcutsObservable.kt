/*
 * Holds the latest service code posted from a shortcut and delivers it to lambdas bound to a
 * LifecycleOwner. postServiceCode stamps each code with a new version, and the observable delegate
 * pushes it to every registered observer. observe replays the latest code to a newcomer when that
 * code has not yet reached anyone. Registrations are dropped when their owner is destroyed.
 */
package com.lanrelio.libs.android.main

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.Delegates

object ShortcutsObservable {

    /**
     * Keyed by the lambda itself, so one lambda can be bound to only one owner. Insertion order
     * sets the dispatch order.
     */
    private val observers = LinkedHashMap<(String) -> Unit, LifecycleBoundObserver>()

    private class LifecycleBoundObserver(
        private val owner: LifecycleOwner,
        private val observer: (String) -> Unit
    ) : DefaultLifecycleObserver {

        fun isOwnedBy(owner: LifecycleOwner) = owner == this.owner

        fun dispatch(serviceCode: ServiceCode) =
            observer(serviceCode.value)

        override fun onDestroy(owner: LifecycleOwner) {
            // Unhooks from the lifecycle only when this lambda was still registered.
            observers.remove(observer)?.also {
                owner.lifecycle.removeObserver(this)
            }
        }
    }

    /**
     * Version of the last code that reached at least one observer. It stays behind openService
     * while codes are posted with no observers.
     */
    private var version = 0

    private data class ServiceCode(
        val version: Int,
        val value: String
    )

    /**
     * An empty code still advances the version but is never dispatched.
     */
    private var openService: ServiceCode by Delegates.observable(ServiceCode(0, "")) { _, _, newValue ->
        // 分发给所有 observer，有 observer 时记录已分发的 version
        newValue.takeIf { it.value.isNotEmpty() }?.also { new ->
            observers.forEach { (_, u) ->
                u.dispatch(new)
            }

            if (observers.isNotEmpty()) {
                version = new.version
            }
        }
    }

    fun observe(owner: LifecycleOwner, observer: (String) -> Unit) {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        val observerWrapper = LifecycleBoundObserver(owner, observer)
        val existing = observers.put(observer, observerWrapper)
        if (existing != null) {
            // Registering the same lambda with the same owner again adds no second lifecycle
            // observer.
            if (existing.isOwnedBy(owner)) {
                return
            }

            throw IllegalArgumentException("Cannot add the same observer with different lifecycles")
        }

        owner.lifecycle.addObserver(observerWrapper)
        // Replays a code posted before anyone listened. For example, openService version 3 with
        // version 2 means code 3 has not reached anyone yet.
        if (openService.version > version) {
            openService.takeIf { it.value.isNotEmpty() }?.also(observerWrapper::dispatch)
            version = openService.version
        }
    }

    fun postServiceCode(serviceCode: String) {
        // Every post, even a repeated code, gets a fresh version, so it is dispatched again.
        openService = ServiceCode(openService.version + 1, serviceCode)
    }
}
