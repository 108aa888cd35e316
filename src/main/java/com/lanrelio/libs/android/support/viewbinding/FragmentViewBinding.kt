package com.lanrelio.libs.android.support.viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import com.alipay.deviceid.module.support.gy0
import com.alipay.deviceid.module.support.ij0
import com.alipay.deviceid.module.support.l33
import com.alipay.deviceid.module.support.p22
import valnetor.android.fragment.viewBinding

/**
 * [androidx.fragment.app.Fragment]版本的ViewBinding代理。
 * @see [valnetor.android.fragment.viewBinding]
 */
@Deprecated(replaceWith = ReplaceWith(expression = "viewBinding(bindBlock)", imports = ["valnetor.android.fragment.viewBinding"]),
        message = "包名变更")
fun <T : l33> Fragment.viewBinding2(bindBlock: ij0<View, T>)
        : p22<Fragment, T> = viewBinding(bindBlock)


/**
 * [androidx.fragment.app.Fragment]版本的ViewBinding代理。
 * @see [valnetor.android.fragment.viewBindingWithReflect]
 */
@Deprecated(replaceWith = ReplaceWith(expression = "viewBindingWithReflect()", imports = ["valnetor.android.fragment.viewBindingWithReflect"]),
        message = "包名变更")
/**
 * This must be inline with a reified T so that T::class.java is available at the call site.
 */
inline fun <reified T : l33> Fragment.viewBindingWithReflect2()
        : p22<Fragment, T> {
    // The static bind(View) is looked up once per delegate. A binding class without it throws
    // NoSuchMethodException here, at creation time.
    val bindMethod = T::class.java.getDeclaredMethod("bind", View::class.java)
    val bindBlock = object : gy0<T>(1), ij0<View, T> {
        // The null receiver works only because bind is static. The cast to T is unchecked.
        override fun h(it: View): T = bindMethod.invoke(null, it) as T
    }
    // Only the way the binding is built differs from viewBinding2. Both hand the block to the same
    // viewBinding.
    return viewBinding(bindBlock)
}
