/*
 * Gives a ComponentActivity three ways to get a ViewModel held in its own ViewModelStore: at once
 * by class, at once by string key and class, or lazily through ViewModelLazy. Each uses the
 * activity's defaultViewModelProviderFactory when no factory is passed.
 */
package valnetor.android.activity

import androidx.activity.ComponentActivity
import androidx.annotation.MainThread
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alipay.deviceid.module.support.ViewModelLazy

@JvmOverloads
inline fun <reified VM : ViewModel> ComponentActivity.viewModelsWithFactory(
    factory: ViewModelProvider.Factory? = null
): VM {
    return ViewModelProvider(this, factory?:defaultViewModelProviderFactory).get(VM::class.java)
}

@JvmOverloads
inline fun <reified VM : ViewModel> ComponentActivity.viewModelsWithKeyAndFactory(key:String,
    factory: ViewModelProvider.Factory? = null
): VM {
    // With different keys, several instances of the same ViewModel class can live side by side in
    // one store.
    return ViewModelProvider(this, factory?:defaultViewModelProviderFactory).get(key,VM::class.java)
}

@MainThread
inline fun <reified VM : ViewModel> ComponentActivity.lazyViewModels(
    noinline fb: (() -> String)? = null,
    noinline producerFactory: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
   val fx= producerFactory ?: {defaultViewModelProviderFactory}
    return ViewModelLazy(VM::class, {viewModelStore}, fb, fx)
}
