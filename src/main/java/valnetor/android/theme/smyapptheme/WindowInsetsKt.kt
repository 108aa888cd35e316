/*
 * Extension helpers on Window that read and set light system-bar appearance and bar contrast
 * enforcement, plus a check that guesses from window insets whether gesture navigation is in use.
 * The appearance helpers go through the insets controller that WindowCompat returns for a given
 * view. When no controller comes back, the getters report false and the setters do nothing. The
 * contrast helpers only touch the platform properties from Android Q on and report false below it.
 * The gesture check uses the insets passed in, or else the view's root insets, and answers false
 * when neither is available.
 */
@file:JvmName("WindowInsetsKt")

package valnetor.android.theme.smyapptheme

import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import kotlin.math.roundToInt

/**
 * The result is nullable, and every helper below treats null as having no controller instead of
 * failing.
 */
fun Window.getInsetsController(view: View): WindowInsetsControllerCompat? = WindowCompat.getInsetsController(this, view)

/**
 * Treats the device as using gesture navigation when there are side gesture insets
 * taller than the navigation bar, or when the navigation bar is only a thin handle.
 */
@JvmOverloads
fun isGestureNavigationEnabled(rootView: View, windowInsets: WindowInsetsCompat? = null): Boolean {
    // System gesture insets are only consulted from Q on, so older versions short-circuit to
    // false.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return false
    val windowInsets = windowInsets ?: ViewCompat.getRootWindowInsets(rootView) ?: return false
    val gestureInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemGestures())
    val navigationBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
    val maxNavigationBarHeightInDp = 40F
    // The 40dp ceiling is scaled by screen density, so at a density of 2.75 it becomes 110px after
    // rounding.
    val maxNavigationBarHeightInPx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        maxNavigationBarHeightInDp,
        rootView.context.resources.displayMetrics
    ).roundToInt()
    // A bottom navigation inset from 1px up to one pixel under the ceiling counts as a thin
    // handle; an inset of 0 (no bar) or one at or above the ceiling does not.
    val invisibleNavigationBar =
        navigationBarInsets.bottom in 1 until maxNavigationBarHeightInPx
    // Needs gesture areas on both side edges and a bottom gesture area taller than the bar; e.g.
    // left 50, right 50, bottom 60 against a 0px bar gives true.
    return (gestureInsets.left > 0 && gestureInsets.right > 0 &&
        gestureInsets.bottom > navigationBarInsets.bottom) || invisibleNavigationBar
}

/**
 * Uses the window's decor view as the root view for the inset lookup.
 */
@JvmOverloads
fun Window.isWindowGestureNavigationEnabled(rootWindowInsets: WindowInsetsCompat? = null): Boolean =
    isGestureNavigationEnabled(decorView, rootWindowInsets)

@Suppress("DEPRECATION")
fun Window.isAppearanceLightStatusBars(view: View): Boolean =
    getInsetsController(view)?.isAppearanceLightStatusBars() ?: false

@Suppress("DEPRECATION")
fun Window.isAppearanceLightNavigationBars(view: View): Boolean =
    getInsetsController(view)?.isAppearanceLightNavigationBars() ?: false

/**
 * True only when both navigation and status bars are set to light, and false when there is no
 * controller.
 */
@Suppress("DEPRECATION")
fun Window.isAppearanceLightSystemBars(view: View): Boolean =
    getInsetsController(view)?.run { isAppearanceLightNavigationBars() && isAppearanceLightStatusBars() } ?: false

@Suppress("DEPRECATION")
fun Window.setAppearanceLightStatusBars(view: View, isLight: Boolean) {
    getInsetsController(view)?.setAppearanceLightStatusBars(isLight)
}

@Suppress("DEPRECATION")
fun Window.setAppearanceLightNavigationBars(view: View, isLight: Boolean) {
    getInsetsController(view)?.setAppearanceLightNavigationBars(isLight)
}

/**
 * Applies the same flag to the navigation bar first, then the status bar, on one controller.
 */
@Suppress("DEPRECATION")
fun Window.setAppearanceLightSystemBars(view: View, isLight: Boolean) {
    getInsetsController(view)?.run {
        setAppearanceLightNavigationBars(isLight)
        setAppearanceLightStatusBars(isLight)
    }
}

fun Window.setCompatStatusBarContrastEnforced(value: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        isStatusBarContrastEnforced = value
}

fun Window.setCompatNavigationBarContrastEnforced(value: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        isNavigationBarContrastEnforced = value
}

/**
 * The version test short-circuits, so the platform property is never read below Q.
 */
fun Window.isCompatStatusBarContrastEnforced(): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && isStatusBarContrastEnforced

fun Window.isCompatNavigationBarContrastEnforced(): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && isNavigationBarContrastEnforced
