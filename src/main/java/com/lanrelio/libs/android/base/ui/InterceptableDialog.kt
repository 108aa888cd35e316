/*
 * AppCompat dialog that first asks an optional callback on back press. If the callback returns
 * true, the press is consumed; otherwise, or with no callback, the default back handling runs.
 */
package com.lanrelio.libs.android.base.ui

import android.content.Context
import androidx.appcompat.app.AppCompatDialog
import kotlin.jvm.JvmOverloads

@Suppress("MemberVisibilityCanBePrivate")
open class InterceptableDialog
@JvmOverloads constructor(
    context: Context,
    themeResId: Int = 0,
    private val backPressInterceptor: (() -> Boolean)? = null
) : AppCompatDialog(context, themeResId) {

    protected fun isBackPressIntercepted(): Boolean {
        return backPressInterceptor?.invoke() ?: false
    }

    override fun onBackPressed() {
        if (isBackPressIntercepted()) return
        super.onBackPressed()
    }

}
