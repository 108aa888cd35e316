/*
 * Hides or shows the soft keyboard for a fragment or its dialog through the InputMethodManager
 * taken from the fragment's context. Each function quietly does nothing when the context, the
 * window token or the focused view is missing.
 */
package valnetor.android.fragment

import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

@JvmOverloads
fun DialogFragment.hideSoftInputFromDialog(flags: Int = 0) {
    val windowToken = dialog?.window?.decorView?.windowToken ?: return
    (context?.let { ContextCompat.getSystemService(it, InputMethodManager::class.java) })?.apply {
        hideSoftInputFromWindow(windowToken, flags)
    }
}

@JvmOverloads
fun Fragment.hideSoftInputFromFragment(flags: Int = 0) {
    (context?.let { ContextCompat.getSystemService(it, InputMethodManager::class.java) })?.apply {
        // Because apply is inline, this return leaves the whole function when the fragment has no
        // view.
        hideSoftInputFromWindow(view?.windowToken ?: return, flags)
    }
}

@JvmOverloads
fun DialogFragment.showSoftInputFromDialog(flags: Int = 0) {
    val window = dialog?.window ?: return
    (context?.let { ContextCompat.getSystemService(it, InputMethodManager::class.java) })?.apply {
        // The keyboard is shown for the dialog window's focused view; if nothing has focus, the
        // call is skipped.
        showSoftInput(window.currentFocus ?: return, flags)
    }
}

@JvmOverloads
fun Fragment.showSoftInputFromFragment(flags: Int = 0) {
    (context?.let { ContextCompat.getSystemService(it, InputMethodManager::class.java) })?.apply {
        showSoftInput(view?.findFocus() ?: return, flags)
    }
}
