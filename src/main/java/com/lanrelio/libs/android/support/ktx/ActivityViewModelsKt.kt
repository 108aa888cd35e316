/*
 * Deprecated Activity extensions that fetch a ViewModel from the activity's own ViewModelStore,
 * either at once through a ViewModelProvider or later through a lazy delegate. The four eager
 * getters differ only in whether they take a key and a factory, and a null or omitted factory
 * falls back to the activity's defaultViewModelProviderFactory. Each one is inline with a reified
 * type, so VM::class.java is known at the call site without a Class argument.
 */
package com.lanrelio.libs.android.support.ktx

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.annotation.MainThread
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.Lazy
import com.alipay.deviceid.module.support.ViewModelLazy
import valnetor.android.activity.isAvailable as isActivityAvailable

/**
 * 获取 Activity 中的 ViewModel 扩展函数（使用包名替代）
 * @see valnetor.android.activity.getViewModel
 */
@Deprecated(
    message = "包名变更",
    replaceWith = ReplaceWith("getViewModel(factory)", "valnetor.android.activity.getViewModel")
)
@JvmOverloads
public inline fun <reified VM : ViewModel> ComponentActivity.getViewModel5(): VM {
    // The factory is only used when the store holds no instance under the key, so an existing
    // instance is returned as it is.
    val provider: ViewModelProvider = ViewModelProvider(this, defaultViewModelProviderFactory)
    // Without a key the provider derives one from the class, so repeated calls for the same VM
    // type on the same activity return one shared instance while the store lives.
    return provider.get(VM::class.java)
}

/**
 * 获取 Activity 中的 ViewModel 扩展函数（使用包名替代）
 * @see valnetor.android.activity.getViewModel
 */
@Deprecated(
    message = "包名变更",
    replaceWith = ReplaceWith("getViewModel(factory)", "valnetor.android.activity.getViewModel")
)
@JvmOverloads
public inline fun <reified VM : ViewModel> ComponentActivity.getViewModel4(factory: ViewModelProvider.Factory? = null): VM {
    // Passing null behaves exactly like getViewModel5.
    val provider: ViewModelProvider = ViewModelProvider(this, factory ?: defaultViewModelProviderFactory)
    return provider.get(VM::class.java)
}

/**
 * 获取 Activity 中的 ViewModel 扩展函数（使用包名替代）
 * @see valnetor.android.activity.getViewModel
 */
@Deprecated(
    message = "包名变更",
    replaceWith = ReplaceWith("getViewModel(key, factory)", "valnetor.android.activity.getViewModel")
)
@JvmOverloads
public inline fun <reified VM : ViewModel> ComponentActivity.getViewModel3(key: String): VM {
    val provider: ViewModelProvider = ViewModelProvider(this, defaultViewModelProviderFactory)
    // The key separates instances of one type: keys "a" and "b" give two objects, and a second
    // call with "a" returns the first one again.
    return provider.get(key, VM::class.java)
}

/**
 * 获取 Activity 中的 ViewModel 扩展函数（使用包名替代）
 * @see valnetor.android.activity.getViewModel
 */
@Deprecated(
    message = "包名变更",
    replaceWith = ReplaceWith("getViewModel(key, factory)", "valnetor.android.activity.getViewModel")
)
@JvmOverloads
public inline fun <reified VM : ViewModel> ComponentActivity.getViewModel2(key: String, factory: ViewModelProvider.Factory? = null): VM {
    val provider: ViewModelProvider = ViewModelProvider(this, factory ?: defaultViewModelProviderFactory)
    return provider.get(key, VM::class.java)
}

/**
 * 判断当前 Activity 是否有效
 * @see valnetor.android.activity.isAvailable
 */
@Deprecated("包名变更", replaceWith = ReplaceWith("isAvailable", "valnetor.android.activity.isAvailable"))
public val Activity?.isAvailable: Boolean
    get() = isActivityAvailable()

/**
 * 获取 Activity 中的 ViewModel（使用包名替代）
 * @see valnetor.android.activity.viewModels
 */
@MainThread
@Deprecated("包名变更", replaceWith = ReplaceWith("viewModels(keyProducer, factoryProducer)", "valnetor.android.activity.viewModels"))
public inline fun <reified VM : ViewModel> ComponentActivity.viewModels2(
    noinline keyProducer: (() -> String)? = null,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    // The store is read inside a lambda, so building the delegate does not touch viewModelStore
    // until the lambda is invoked.
    val storeProducer = { viewModelStore }
    // The default factory is wrapped the same way, so it is looked up when the lambda runs rather
    // than at this call.
    val factory: () -> ViewModelProvider.Factory = factoryProducer ?: { defaultViewModelProviderFactory }
    return ViewModelLazy(VM::class, storeProducer, keyProducer, factory)
}
