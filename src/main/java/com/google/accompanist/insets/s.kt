@file:JvmName("s")

package com.google.accompanist.insets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalView
import com.alipay.deviceid.module.support.y62

/**
 * Composition local containing a [q].
 *
 * The default value is the one returned by [q.a].
 */
private val a = staticCompositionLocalOf { q.a() }

/**
 * Returns the composition local containing the current [q].
 */
fun b(): ProvidableCompositionLocal<q> = a

/**
 * Composition local function which observes the window insets of the current view
 * and provides them to the [content].
 *
 * @param consumeWindowInsets Whether the observer consumes the window insets. Defaults to true.
 * @param animationsEnabled Whether to enable animations. Defaults to true.
 */
@Composable
fun a(
    consumeWindowInsets: Boolean = true,
    animationsEnabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    val view = LocalView.current

    // remember keeps one state across recompositions, so the observer and the content always share
    // the same instance.
    val state = remember { y62() }

    // Keyed on the view only: a new view stops the old observer through h and starts another,
    // while later changes to the two flags do not restart it.
    DisposableEffect(view) {
        val observer = p(view)
        observer.d(state, consumeWindowInsets, animationsEnabled)
        onDispose {
            observer.h()
        }
    }

    // Content reads the state the observer fills, not the default from q.a.
    CompositionLocalProvider(a provides state) {
        content()
    }
}
