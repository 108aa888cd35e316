package valnetor.android.fragment

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alipay.deviceid.module.support.ViewModelLazy

/**
 * 延迟加载[ViewModel]的同时共享同一个Activity
 * @see viewModels
 */
@MainThread
inline fun <reified VM : ViewModel> Fragment.activityViewModels(
    noinline extrasProducer: (() -> String)? = null,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> = ViewModelLazy(
    VM::class,
    { requireActivity().viewModelStore },
    extrasProducer,
    factoryProducer ?: { requireActivity().defaultViewModelProviderFactory }
)

/**
 * 延迟加载由[ownerProducer]所提供的存储中的[ViewModel]
 */
@MainThread
inline fun <reified VM : ViewModel> Fragment.viewModels(
    noinline ownerProducer: () -> ViewModelStoreOwner = { this },
    noinline extrasProducer: (() -> String)? = null,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null,
): Lazy<VM> = ViewModelLazy(
    VM::class,
    { ownerProducer().viewModelStore },
    extrasProducer,
    factoryProducer ?: { defaultViewModelProviderFactory }
)

/**
 * 获取在[factory]下由Fragment所有者创建的[ViewModel]
 * @see ViewModel
 */
@JvmOverloads
inline fun <reified VM : ViewModel> Fragment.defaultViewModel(
    factory: ViewModelProvider.Factory? = null
): VM = ViewModelProvider(this, factory ?: defaultViewModelProviderFactory)[VM::class.java]


/**
 * 获取在[factory]下由Fragment所有者创建的[key]分组的[ViewModel]
 * @see ViewModel
 */
@JvmOverloads
inline fun <reified VM : ViewModel> Fragment.defaultViewModel(
    key: String,
    factory: ViewModelProvider.Factory? = null
): VM = ViewModelProvider(this, factory ?: defaultViewModelProviderFactory)[key, VM::class.java]
