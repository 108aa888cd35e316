/*
 * Deprecated Fragment extensions that mirror the activity ones and differ in which ViewModelStore
 * holds the instance. activityViewModels2 uses the host activity's store, so sibling fragments of
 * one activity share instances. The getViewModel variants use the fragment's own store, and
 * viewModels3 uses whatever owner its producer returns. In the lazy forms the store and the
 * default factory are wrapped in lambdas, so the activity or owner is only looked up when those
 * lambdas are invoked.
 */
package com.lanrelio.libs.android.support.ktx

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import com.alipay.deviceid.module.support.ViewModelLazy

/**
 * 获取 Fragment 与宿主 Activity 共用的 ViewModel 扩展函数（使用包名替代）
 * @see valnetor.android.fragment.activityViewModels
 */
@MainThread
@Deprecated("包名变更", replaceWith = ReplaceWith("activityViewModels(keyProducer, factoryProducer)", "valnetor.android.fragment.activityViewModels"))
public inline fun <reified VM : ViewModel> Fragment.activityViewModels2(
    noinline keyProducer: (() -> String)? = null,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    // requireActivity() throws IllegalStateException if the fragment is not attached at the moment
    // this lambda runs.
    val storeProducer = { requireActivity().viewModelStore }
    // Without a factory producer the activity's default factory is used, matching the store that
    // holds the instance.
    val factory: () -> ViewModelProvider.Factory = factoryProducer ?: { requireActivity().defaultViewModelProviderFactory }
    return ViewModelLazy(VM::class, storeProducer, keyProducer, factory)
}

/**
 * 获取 Fragment 中的 ViewModel 扩展函数（使用包名替代）
 * @see valnetor.android.fragment.getViewModel
 */
@Deprecated(
    message = "包名变更",
    replaceWith = ReplaceWith("getViewModel(factory)", "valnetor.android.fragment.getViewModel")
)
@JvmOverloads
public inline fun <reified VM : ViewModel> Fragment.getViewModel9(): VM {
    // Scoped to this fragment: an instance stored here is separate from an instance of the same
    // type stored in the activity.
    val provider: ViewModelProvider = ViewModelProvider(this, defaultViewModelProviderFactory)
    return provider.get(VM::class.java)
}

/**
 * 获取 Fragment 中的 ViewModel 扩展函数（使用包名替代）
 * @see valnetor.android.fragment.getViewModel
 */
@Deprecated(
    message = "包名变更",
    replaceWith = ReplaceWith("getViewModel(factory)", "valnetor.android.fragment.getViewModel")
)
@JvmOverloads
public inline fun <reified VM : ViewModel> Fragment.getViewModel8(factory: ViewModelProvider.Factory? = null): VM {
    // A null factory falls back to the fragment's default, and a given factory only matters while
    // no instance is stored yet.
    val provider: ViewModelProvider = ViewModelProvider(this, factory ?: defaultViewModelProviderFactory)
    return provider.get(VM::class.java)
}

/**
 * 获取 Fragment 中的 ViewModel 扩展函数（使用包名替代）
 * @see valnetor.android.fragment.getViewModel
 */
@Deprecated(
    message = "包名变更",
    replaceWith = ReplaceWith("getViewModel(key, factory)", "valnetor.android.fragment.getViewModel")
)
@JvmOverloads
public inline fun <reified VM : ViewModel> Fragment.getViewModel7(key: String): VM {
    val provider: ViewModelProvider = ViewModelProvider(this, defaultViewModelProviderFactory)
    // Distinct keys give distinct instances of one type in this fragment's store.
    return provider.get(key, VM::class.java)
}

/**
 * 获取 Fragment 中的 ViewModel 扩展函数（使用包名替代）
 * @see valnetor.android.fragment.getViewModel
 */
@Deprecated(
    message = "包名变更",
    replaceWith = ReplaceWith("getViewModel(key, factory)", "valnetor.android.fragment.getViewModel")
)
@JvmOverloads
public inline fun <reified VM : ViewModel> Fragment.getViewModel6(key: String, factory: ViewModelProvider.Factory? = null): VM {
    val provider: ViewModelProvider = ViewModelProvider(this, factory ?: defaultViewModelProviderFactory)
    return provider.get(key, VM::class.java)
}

/**
 * 获取 Fragment 中的 ViewModel（使用包名替代）
 * @see valnetor.android.fragment.viewModels
 */
@MainThread
@Deprecated("包名变更", replaceWith = ReplaceWith("viewModels(ownerProducer, keyProducer, factoryProducer)", "valnetor.android.fragment.viewModels"))
public inline fun <reified VM : ViewModel> Fragment.viewModels3(
    noinline ownerProducer: () -> ViewModelStoreOwner = { this },
    noinline keyProducer: (() -> String)? = null,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    // The owner defaults to this fragment, and a producer that returns, for example, a parent
    // fragment makes both fragments share the instance.
    val storeProducer = { ownerProducer().viewModelStore }
    // The fallback is this fragment's default factory even when ownerProducer returns another
    // owner.
    val factory: () -> ViewModelProvider.Factory = factoryProducer ?: { defaultViewModelProviderFactory }
    return ViewModelLazy(VM::class, storeProducer, keyProducer, factory)
}
