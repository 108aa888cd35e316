/*
 * Runs an action on a fragment at once unless its state is already saved. Otherwise it hands the
 * action to a lifecycle observer that runs it once and then removes itself.
 */
package valnetor.android.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

val FragmentActivity.isStateSaved
    inline get() = supportFragmentManager.isStateSaved

// 状态已保存时，推迟到生命周期回调中再执行 action
fun Fragment.runWhenNotStateSaved(action: () -> Unit) {
    if (!isStateSaved) {
        action()
        return
    }
    // Only a destroyed lifecycle fails this check, so the action is dropped for destroyed
    // fragments.
    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
        return
    }
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            if (isStateSaved) {
                return
            }
            owner.lifecycle.removeObserver(this)
            action()
        }

        override fun onResume(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            action()
        }

        // If the fragment is destroyed first, the observer removes itself without running the
        // action.
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
        }
    })
}
