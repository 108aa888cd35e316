/*
 * Dialog fragment whose show and showNow take a LifecycleOwner and put off the real show until the
 * FragmentManager can commit. Requests go to the inner PendingShow. It shows at once when the
 * manager's state is not saved. Otherwise it observes the owner and shows on ON_START, or on the
 * next ON_RESUME if the state is still saved at ON_START. Every dismiss path and the owner's
 * ON_DESTROY clear it. The created dialog sends back presses through onBackPressed to an optional
 * interceptor.
 */
package com.lanrelio.libs.android.base.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.appcompat.app.AppCompatDialogFragment
import kotlin.ReplaceWith
import kotlin.jvm.JvmOverloads

@Suppress("MemberVisibilityCanBePrivate")
abstract class BaseDialogFragment : AppCompatDialogFragment() {

    /**
     * Built on first use, which is the first request or any dismissal.
     */
    private val pendingShowLazy = lazy { PendingShow() }
    private val pendingShow: PendingShow get() = pendingShowLazy.value

    var backPressInterceptor: (() -> Boolean)? = null

    /**
     * The setter applies the value to a dialog that already exists; onActivityCreated applies it
     * to a dialog created later.
     */
    var isCanceledOnTouchOutside = true
        set(value) {
            field = value
            dialog?.setCanceledOnTouchOutside(field)
        }

    /**
     * 已保存状态时以允许状态丢失的方式关闭
     */
    fun dismissSafely() {
        // Once state is saved, the plain dismiss commit would throw IllegalStateException, so the
        // state-losing variant is used.
        if (isStateSaved) {
            dismissAllowingStateLoss()
        } else {
            dismiss()
        }
    }

    @CallSuper
    override fun dismiss() {
        // Drops any pending request so a deferred show cannot reopen a dialog that was already
        // dismissed.
        pendingShow.reset()
        super.dismiss()
    }

    @CallSuper
    override fun dismissAllowingStateLoss() {
        pendingShow.reset()
        super.dismissAllowingStateLoss()
    }

    /**
     * 要求 Fragment 实例要么新建，要么仅在未显示时重新使用
     * @see show
     */
    @JvmOverloads
    fun show(owner: LifecycleOwner, manager: FragmentManager, tag: String? = null) {
        // false means tryShow later calls show(manager, tag); true, from showNow, means it calls
        // showNow.
        pendingShow.request(owner, manager, tag, false)
    }

    /**
     * 要求 Fragment 实例要么新建，要么仅在未显示时重新使用
     * @see showNow
     */
    @CallSuper
    @JvmOverloads
    fun showNow(owner: LifecycleOwner, manager: FragmentManager, tag: String? = null) {
        pendingShow.request(owner, manager, tag, true)
    }

    protected open fun onBackPressed(): Boolean {
        // A back press is consumed only when backPressInterceptor is set and returns true;
        // subclasses may override this.
        return isBackPressIntercepted()
    }

    protected fun isBackPressIntercepted(): Boolean {
        return backPressInterceptor?.invoke() ?: false
    }

    fun isInMultiWindowMode(): Boolean {
        // isInMultiWindowMode exists only from API 24 (N); older devices and a fragment with no
        // activity report false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return false

        val activity = activity
        return activity?.isInMultiWindowMode ?: false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Passing onBackPressed lets the dialog ask this fragment before its default back
        // handling.
        return InterceptableDialog(requireActivity(), theme, ::onBackPressed)
    }

    @CallSuper
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a false value is ever saved, so a missing key restores the default true.
        savedInstanceState?.also {
            isCanceledOnTouchOutside = it.getBoolean("isCanceledOnTouchOutside", true)
        }
    }

    @CallSuper
    override fun onDismiss(dialog: DialogInterface) {
        pendingShow.reset()
        super.onDismiss(dialog)
    }

    @CallSuper
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (!isCanceledOnTouchOutside) {
            outState.putBoolean("isCanceledOnTouchOutside", isCanceledOnTouchOutside)
        }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return super.show(transaction, tag)
    }

    @Deprecated("使用带有 LifecycleOwner 参数的 show 方法，确保安全调用", ReplaceWith("show(owner)"))
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    @Deprecated("使用带有 LifecycleOwner 参数的 show 方法，确保安全调用", ReplaceWith("show(owner)"))
    override fun showNow(manager: FragmentManager, tag: String?) {
        super.showNow(manager, tag)
    }

    protected fun <T : View> findRequiredViewById(@IdRes id: Int): T {
        // Throws if there is no view yet (requireView) or if no view has this id (!!).
        return requireView().findViewById<T>(id)!!
    }

    /**
     * Holds at most one show request; isReady is true while one is stored, and the owner's
     * lifecycle is observed only while a request waits.
     */
    inner class PendingShow : LifecycleObserver {
        /**
         * 等待显示时监听的 LifecycleOwner
         */
        private var owner: LifecycleOwner? = null

        /**
         * 显示时使用的 FragmentManager
         */
        private var manager: FragmentManager? = null

        /**
         * 显示时使用的 tag
         */
        private var tag: String? = null

        /**
         * 为 true 时使用 showNow 显示
         */
        private var allowStateLoss: Boolean = false

        /**
         * 在哪个生命周期事件时进行显示
         */
        private var lifecycleState: Lifecycle.State = Lifecycle.State.STARTED

        /**
         * 尝试 show
         */
        private fun tryShow() {
            // Does nothing when the request was already cleared by a dismiss or destroy.
            if (!isReady()) return
            if (allowStateLoss) {
                this@BaseDialogFragment.showNow(manager!!, tag)
            } else {
                this@BaseDialogFragment.show(manager!!, tag)
            }
            // Clearing also detaches the observer, so each request shows at most once.
            reset()
        }

        /**
         * 将所有属性归到初始值
         */
        fun reset() {
            // Unregister before nulling owner; otherwise the observer would stay attached with no
            // reference left to remove it.
            owner?.lifecycle?.removeObserver(this)
            owner = null
            manager = null
            tag = null
            allowStateLoss = false
            lifecycleState = Lifecycle.State.STARTED
        }

        fun isReady(): Boolean =
            owner != null &&
                    manager != null

        /**
         * 有状态时请求到 resume 时再进行 show
         * 无状态则立即尝试 show
         */
        fun request(owner: LifecycleOwner, manager: FragmentManager, tag: String?, allowStateLoss: Boolean) {
            // A request that arrives while another is pending is ignored, so the first owner,
            // manager and tag are kept.
            if (isReady()) return
            this.owner = owner
            this.manager = manager
            this.tag = tag
            this.allowStateLoss = allowStateLoss
            this.lifecycleState = Lifecycle.State.STARTED
            // When isStateSaved is false the show runs at once; otherwise it stays pending for onStart or
            // onResume.
            if (!manager.isStateSaved) {
                tryShow()
            } else {
                // LifecycleRegistry brings a new observer up to the owner's current state at once,
                // so an already started owner gets ON_START right away.
                owner.lifecycle.addObserver(this)
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            if (!isReady()) return
            // Only true after onStart found isStateSaved still true and switched the state.
            if (lifecycleState == Lifecycle.State.RESUMED) {
                tryShow()
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            if (!isReady()) return
            // Example: the request came while state was saved, and at ON_START it is still saved,
            // so the state becomes RESUMED and the show waits for ON_RESUME. If it is no longer
            // saved, the dialog shows here.
            if (lifecycleState == Lifecycle.State.STARTED) {
                if (manager!!.isStateSaved) {
                    // 从可显示，变为不可显示，当继续 start 时
                    // 即为可显示时，将状态更改为 resumed
                    // 等待从 pause -> resume 状态时进行显示
                    lifecycleState = Lifecycle.State.RESUMED
                } else {
                    tryShow()
                }
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            // A request whose owner is destroyed before it could show is dropped, and the observer
            // is removed.
            reset()
        }

    }

}
