/*
 * Calls a callback each time a target fragment's view is destroyed, keeping lifecycle callbacks
 * registered on at most one FragmentManager at a time.
 */
package valnetor.android.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

internal class ViewDestroyWatcher(
    private val target: Fragment,
    private val block: (ViewDestroyWatcher) -> Unit
) {
    private var fragmentManager: FragmentManager? = null

    private val listener = object : FragmentManager.FragmentLifecycleCallbacks() {

        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
            if (f === target) {
                block(this@ViewDestroyWatcher)
            }
        }
    }

    fun observe(manager: FragmentManager) {
        // A repeat call with the same manager does nothing, so the listener is not registered
        // twice.
        if (fragmentManager == manager) {
            return
        }
        fragmentManager?.unregisterFragmentLifecycleCallbacks(listener)
        fragmentManager = manager
        // Not recursive: only fragments held directly by this manager are reported.
        manager.registerFragmentLifecycleCallbacks(listener, false)
    }

    fun detach() {
        fragmentManager?.unregisterFragmentLifecycleCallbacks(listener)
        fragmentManager = null
    }

}
