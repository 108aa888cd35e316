/*
 * Provides property delegates that bind a fragment's current view to a ViewBinding on first read
 * and return null while there is no view.
 */
package valnetor.android.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

fun <T : ViewBinding> Fragment.viewBinding(bindBlock: (View) -> T): ReadOnlyProperty<Fragment, T?> =
    ViewBindingDelegate(this, bindBlock)

inline fun <reified T : ViewBinding> Fragment.viewBinding(): ReadOnlyProperty<Fragment, T?> {
    val clazz = T::class.java
    // The static bind(View) method is looked up once, when the delegate is created, not on every
    // read.
    val method = clazz.getDeclaredMethod("bind", View::class.java)
    return viewBinding {
        method(null, it) as T
    }
}
