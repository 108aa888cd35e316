package com.alipay.deviceid.module.support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

/**
 * Lazily gets the [ViewModel] of [viewModelClass] from the store, under the key that [keyProducer]
 * gives (the provider's default key without one), and keeps it once got.
 */
class ViewModelLazy<VM : ViewModel>(
    private val viewModelClass: KClass<VM>,
    private val storeProducer: () -> ViewModelStore,
    private val keyProducer: (() -> String)?,
    private val factoryProducer: () -> ViewModelProvider.Factory
) : Lazy<VM> {
    private var cached: VM? = null

    override val value: VM
        get() = cached ?: ViewModelProvider(storeProducer(), factoryProducer()).let { provider ->
            val key = keyProducer?.invoke()
            if (key == null) provider.get(viewModelClass.java) else provider.get(key, viewModelClass.java)
        }.also { cached = it }

    override fun isInitialized(): Boolean = cached != null
}
