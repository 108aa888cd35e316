/*
 * Caches a fragment's view binding. It creates the binding from the current view on first read and
 * clears it when the fragment's view is destroyed, so the next read binds the new view.
 */
package valnetor.android.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class ViewBindingDelegate<T : ViewBinding>(
    private val fragment: Fragment,
    private val bindBlock: (View) -> T
) : ReadOnlyProperty<Fragment, T?> {

    private var binding: T? = null

    private val lifecycleHelper = ViewDestroyWatcher(fragment) {
        it.detach()
        binding = null
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
        // A read made through any other fragment returns null.
        if (thisRef !== fragment) {
            return null
        }
        return binding ?: thisRef.view?.let {
            bindBlock.invoke(it)
        }?.also {
            lifecycleHelper.observe(thisRef.parentFragmentManager)
            binding = it
        }
    }

}
