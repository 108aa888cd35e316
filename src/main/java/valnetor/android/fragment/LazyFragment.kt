/*
 * Tracks whether a fragment is really shown to the user and calls onVisible or onInvisible only
 * when that state flips. Start, stop, resume, pause, hidden changes and the user-visible hint each
 * pass a requested value to updateVisibility, which combines it with being added, not hidden,
 * attached to a window and hinted visible. If start or resume finds the view not yet in a window,
 * a runnable is posted to the view to try again, and pause or stop cancels it.
 */
package valnetor.android.fragment

import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * 懒加载基类，兼容 ViewPager 与 ViewPager2 的生命周期，并通过 View.post 再次检查可见性。
 */
sealed class LazyFragment : Fragment {

    /**
     * Changes only inside updateVisibility, so it always matches the last callback that was fired.
     */
    var visible: Boolean = false
        private set

    /**
     * Inside this lambda, this is the enclosing fragment, so the posted check re-runs
     * updateVisibility(true) once the view is attached.
     */
    private val visibilityCheck = Runnable { dispatchVisibility(this) }

    constructor() : super()
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    @CallSuper
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        updateVisibility(!hidden)
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        // Cancels a pending check so it cannot mark the fragment visible after it has paused.
        view?.removeCallbacks(visibilityCheck)
        updateVisibility(false)
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        updateVisibility(true)
        // Still false usually means windowToken was null, so the check is retried after the next
        // layout pass.
        if (!visible) {
            view?.post(visibilityCheck)
        }
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        // 由 ViewPager2 管理时，可见性只跟随 onResume/onPause
        if (isManagedByViewPager()) return
        updateVisibility(true)
        if (!visible) {
            view?.post(visibilityCheck)
        }
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        if (isManagedByViewPager()) return
        view?.removeCallbacks(visibilityCheck)
        updateVisibility(false)
    }

    @CallSuper
    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        updateVisibility(isVisibleToUser)
    }

    protected open fun onVisible() {}

    protected open fun onInvisible() {}

    private fun updateVisibility(value: Boolean) {
        val attachedToWindow = (isAdded && !isHidden) && (view?.windowToken != null)
        val newVisible = value && attachedToWindow && userVisibleHint

        // Repeated requests with the same result are ignored, so onVisible is never called twice
        // in a row.
        if (newVisible == visible) return
        
        visible = newVisible
        if (newVisible) onVisible() else onInvisible()
    }

    abstract fun isManagedByViewPager(): Boolean

    companion object {
        @JvmStatic
        @Suppress("FunctionName")
        fun onCreate() {}

        private fun dispatchVisibility(lazyFragment: LazyFragment) {
            lazyFragment.updateVisibility(true)
        }
    }
}
