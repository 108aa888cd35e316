/*
 * Deprecated Fragment view-binding delegates that build a binding function and hand it to
 * valnetor's viewBinding. One delegate takes the bind function directly. The other finds the
 * binding class's static bind(View) by reflection.
 */
package com.lanrelio.libs.android.support.viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import valnetor.android.fragment.viewBinding

/**
 * [androidx.fragment.app.Fragment]版本的ViewBinding代理。
 * @see [valnetor.android.fragment.viewBinding]
 */
@Deprecated(replaceWith = ReplaceWith(expression = "viewBinding(bindBlock)", imports = ["valnetor.android.fragment.viewBinding"]),
        message = "包名变更")
/**
 * A direct alias, so the returned property behaves exactly like viewBinding(bindBlock).
 */
fun <T : ViewBinding> Fragment.viewBinding2(bindBlock: (View) -> T)
        : ReadOnlyProperty<Fragment, T?> = viewBinding(bindBlock)


/**
 * [androidx.fragment.app.Fragment]版本的ViewBinding代理。
 * @see [valnetor.android.fragment.viewBindingWithReflect]
 */
@Deprecated(replaceWith = ReplaceWith(expression = "viewBindingWithReflect()", imports = ["valnetor.android.fragment.viewBindingWithReflect"]),
        message = "包名变更")
inline fun <reified T : ViewBinding> Fragment.viewBindingWithReflect2()
        : ReadOnlyProperty<Fragment, T?> {
    // Because the function is inline with reified T, the binding class is known at the call site.
    // The lookup runs once, when the delegate is created. If T has no bind(View) method,
    // getDeclaredMethod throws NoSuchMethodException at that point.
    val bindMethod = T::class.java.getDeclaredMethod("bind", View::class.java)
    // Subclasses Lambda with arity 1 and also implements (View) -> T, so it can be passed wherever
    // a one-argument function is expected.
    val bindBlock = object : Lambda<T>(1), (View) -> T {
        // The null receiver means bind is invoked as a static method. The result is cast to T
        // without a check.
        override fun invoke(it: View): T = bindMethod.invoke(null, it) as T
    }
    return viewBinding(bindBlock)
}
