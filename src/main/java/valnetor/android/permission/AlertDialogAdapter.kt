/*
 * Shows permission prompts as AlertDialogs and turns the user's button choices into calls on the
 * PermissionCallback handshake objects. Impl keeps titles, texts and result actions set through
 * chained setters. Its create() returns a callback: onBeforeRequest records the requested
 * permissions and may show a consent dialog, and onShowRationale may show a dialog that leads to
 * settings or to denial. Both dialogs go through one shared DialogBuilder, which must be reset
 * with a context before each dialog is configured and shown. Each shown dialog is tied to its
 * host's lifecycle, so it is cancelled when the host is destroyed or its Activity finishes.
 */
package valnetor.android.permission

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.annotation.Keep
import androidx.annotation.MainThread
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.Pair
import com.alipay.deviceid.module.support.Action
import androidx.core.util.Consumer

/**
 * 默认的 [PermissionRequest.Adapter] 实现。
 *
 * 该适配器以弹窗的形式显示权限相关的交互页面。需要注意的是，该实现仅提供一种简单的交互方式，
 * 在权限请求状态复杂时，其交互可能不能满足业务需要。
 */
@MainThread
interface AlertDialogAdapter : PermissionRequest.Adapter {
    /**
     * 调用该方法将控制权限请求前弹窗上的内容的标题和文案。
     *
     * 此处标题和文案均为固定值，不随权限请求变化。
     *
     * 默认情况下，标题和文案为空。文案为空时，则会跳过弹窗相关的交互。
     *
     *  @see setActionTitleAndText
     */
    fun setTitleAndText(title: CharSequence, text: CharSequence) : AlertDialogAdapter

    /**
     * 调用该方法将控制权限被拒绝后显示说明的弹窗上的标题和文案。
     *
     * 此处标题为固定值，而文案则根据权限变化。
     *
     * 默认情况下，标题和文案为空。文案为空时，则会跳过弹窗相关的交互。
     *
     * @see setTitleAndText
     */
    fun setActionTitleAndText(title: CharSequence, text: (Array<String>) -> CharSequence?) : AlertDialogAdapter

    /**
     * 请求权限被拒绝时，控制在弹窗上显示的说明的内容。
     *
     * @see setActionTitleAndText
     */
    fun setRationaleText(text: (Array<String>) -> CharSequence?) : AlertDialogAdapter

    /**
     * Same as setTitleAndText with an empty title; the implementation delegates to it.
     */
    fun setMessage(message: CharSequence) : AlertDialogAdapter

    /**
     * 设置获取到权限时的相关回调。
     *
     * @see AlertDialogAdapter.onDenied
     */
    fun onGranted(action: Action) : AlertDialogAdapter

    /**
     * 设置权限被拒绝时的相关回调。
     *
     * @see AlertDialogAdapter.onGranted
     */
    fun onDenied(action: Consumer<Array<String>>) : AlertDialogAdapter

    /**
     * 弹窗管理器。控制弹窗交互相关内容。
     */
    @MainThread
    interface DialogBuilder {
        /**
         * Clears every value from the previous dialog and stores the context; callers start each
         * chain with reset, because one builder instance is reused for every dialog an adapter
         * shows.
         */
        fun reset(context: Context): DialogBuilder
        fun setTitle(title: CharSequence?): DialogBuilder
        fun setMessage(message: CharSequence): DialogBuilder
        fun setCancelable(cancelable: Boolean): DialogBuilder
        fun setCanceledOnTouchOutside(cancel: Boolean): DialogBuilder
        fun setPositiveButton(title: CharSequence, block: Consumer<DialogInterface>): DialogBuilder
        fun setNeutralButton(title: CharSequence, block: Consumer<DialogInterface>): DialogBuilder
        fun setNegativeButton(title: CharSequence, block: Consumer<DialogInterface>): DialogBuilder
        fun setOnDismissListener(block: Consumer<DialogInterface>): DialogBuilder
        /**
         * Returns null when no dialog could be shown; the adapter's callbacks then resolve the
         * request at once (deny or proceed) instead of waiting for a button.
         */
        fun show(): DialogInterface?

        @Deprecated("Use prepare instead.")
        fun prepareCompat(): DialogBuilder
    }

    /**
     * The no-argument factory uses the private DialogBuilderImpl, which builds an androidx
     * AlertDialog.
     */
    @Keep
    companion object {
        /**
         * 获得默认的实现。
         */
        @Keep
        fun newInstance(): AlertDialogAdapter = newInstance(DialogBuilderImpl())

        /**
         * 获得指定弹窗的实现。
         */
        @Keep
        fun newInstance(dialogBuilder: DialogBuilder): AlertDialogAdapter = Impl(dialogBuilder)
    }

    /**
     * Every callback from create() reads these setter-backed fields when an event arrives, not
     * when it is created, so setters called later also change callbacks that already exist.
     */
    class Impl(private val dialogBuilder: DialogBuilder) : AlertDialogAdapter {
        private var title: CharSequence? = null
        private var text: CharSequence? = null
        private var actionTitle: CharSequence? = null
        /**
         * Given the permissions still pending after filtering; a null result, or a null function,
         * skips the dialog and goes straight to openSettings.
         */
        private var actionText: ((Array<String>) -> CharSequence?)? = null
        private var deniedAction: Consumer<Array<String>>? = null
        private var grantedAction: Action? = null

        /** 页面销毁或即将结束时关闭弹窗。 */
        private fun bindLifecycle(context: Context, di: DialogInterface) {
            // Contexts that are not LifecycleOwner get no binding, so their dialog stays open until a button
            // or other code closes it.
            if (context is LifecycleOwner) {
                // Observes the host for as long as it lives; the observer removes itself before
                // cancelling, so a later event cannot cancel the same dialog twice.
                val host = context as LifecycleOwner
                host.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onStop(owner: LifecycleOwner) {
                        // onStop alone only matters when the host is an Activity that is
                        // finishing; a stop caused by moving to the background leaves the dialog
                        // open.
                        val ctx = (owner as? Activity) ?: return
                        if (ctx.isFinishing) {
                            owner.lifecycle.removeObserver(this)
                            // Cancelling dismisses the dialog, so its dismiss listener runs and
                            // resolves the pending request as denied or cancelled, unless a button
                            // already resolved it.
                            di.cancel()
                        }
                    }

                    override fun onDestroy(owner: LifecycleOwner) {
                        owner.lifecycle.removeObserver(this)
                        di.cancel()
                    }
                })
            }
        }

        override fun onDenied(action: Consumer<Array<String>>): AlertDialogAdapter = apply {
            deniedAction = action
        }

        override fun onGranted(action: Action): AlertDialogAdapter = apply {
            grantedAction = action
        }

        override fun setTitleAndText(title: CharSequence, text: CharSequence): AlertDialogAdapter = apply {
            this.title = title
            this.text = text
        }

        override fun setActionTitleAndText(title: CharSequence, text: (Array<String>) -> CharSequence?): AlertDialogAdapter = apply {
            this.actionTitle = title
            this.actionText = text
        }

        /**
         * Reuses the action dialog with an empty title.
         */
        override fun setRationaleText(text: (Array<String>) -> CharSequence?) = setActionTitleAndText("", text)

        /**
         * Each call yields a new callback with its own requestedPermissions list, while the dialog
         * builder and configuration stay shared.
         */
        override fun create(): PermissionCallback = object : PermissionCallback {
            private val requestedPermissions = ArrayList<String>()

            // Keeps only the permissions for which PermissionHelper.shouldShowRationale returns
            // false, e.g. [A, B] with true for A gives [B].
            private fun filterPermissions(permissions: Array<String>) = permissions.filterNot { PermissionHelper.shouldShowRationale(it) }

            override fun onShowRationale(showRationale: PermissionCallback.ShowRationale) {
                // Narrows the rationale to permissions recorded in onBeforeRequest: with
                // requestedPermissions [B] and a rationale for [A, B, C], only [B] remains; if
                // nothing remains, the request is denied without a dialog.
                val permissions = filterPermissions(showRationale.permissions).filter { requestedPermissions.contains(it) }
                if (permissions.isEmpty()) {
                    showRationale.deny()
                    return
                }
                val message = this@Impl.actionText?.invoke(permissions.toTypedArray())
                if (message == null) {
                    showRationale.openSettings()
                    return
                }
                val ctx = showRationale.context
                // The positive button only cancels, so denial comes from the dismiss listener. The
                // negative button opens settings, and the dismiss that follows calls deny as a
                // no-op because ShowRationale acts only on its first resolution.
                val di = dialogBuilder.reset(ctx)
                    .setTitle(actionTitle)
                    .setMessage(message)
                    .setOnDismissListener { showRationale.deny() }
                    .setPositiveButton("暂不") { it.cancel() }
                    .setNegativeButton("去设置") { showRationale.openSettings() }
                    .setCanceledOnTouchOutside(false)
                    .show()
                if (di == null) {
                    showRationale.deny()
                } else {
                    bindLifecycle(ctx, di)
                }
            }

            override fun onBeforeRequest(beforeRequest: PermissionCallback.BeforeRequest) {
                // Recorded before the text check, so the filter in onShowRationale has data even
                // when no consent dialog is shown.
                requestedPermissions.run {
                    clear()
                    addAll(filterPermissions(beforeRequest.permissions))
                }
                val message = text
                // Without a configured text the request continues immediately.
                if (message == null) {
                    beforeRequest.proceed()
                    return
                }
                val ctx = beforeRequest.context
                // Declining cancels the dialog, and its dismiss listener cancels the request.
                // Agreeing proceeds first, so the dismiss after the click calls cancel as a no-op
                // on BeforeRequest.
                val di = dialogBuilder.reset(ctx)
                    .setTitle(title)
                    .setMessage(message)
                    .setOnDismissListener { beforeRequest.cancel() }
                    .setPositiveButton("不同意") { it.cancel() }
                    .setNegativeButton("同意") { beforeRequest.proceed() }
                    .setCanceledOnTouchOutside(false)
                    .show()
                if (di == null) {
                    beforeRequest.proceed()
                } else {
                    bindLifecycle(ctx, di)
                }
            }

            override fun onGranted() {
                // Unset actions are ignored, so a result with no action set has no effect.
                grantedAction?.invoke()
            }

            override fun onDenied(permissions: Array<String>) {
                deniedAction?.accept(permissions)
            }
        }

        /**
         * Uses an empty title with the given text for the consent dialog.
         */
        override fun setMessage(message: CharSequence) = setTitleAndText("", message)

        /**
         * Does nothing; this adapter's work happens inside the callbacks returned by create().
         */
        override fun request() = Unit
    }

    /**
     * Keeps the settings of the current chain and applies them to a new AlertDialog.Builder on
     * each show; values never set stay null and are not applied, so the dialog keeps its own
     * defaults.
     */
    private class DialogBuilderImpl : DialogBuilder {
        private var context: Context? = null
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var positiveAction: Pair<CharSequence, Consumer<DialogInterface>>? = null
        private var neutralAction: Pair<CharSequence, Consumer<DialogInterface>>? = null
        private var negativeAction: Pair<CharSequence, Consumer<DialogInterface>>? = null
        private var dismissListener: Consumer<DialogInterface>? = null
        private var cancelable: Boolean? = null
        private var canceledOnTouchOutside: Boolean? = null

        override fun show(): DialogInterface? {
            // reset has not supplied a context yet, so no dialog can be built.
            val ctx = context ?: return null
            val builder = AlertDialog.Builder(ctx)
            title?.let { builder.setTitle(it) }
            message?.let { builder.setMessage(it) }
            // Each click listener ignores the button index and passes only the dialog to the
            // stored Consumer.
            dismissListener?.let { l -> builder.setOnDismissListener { di -> l.accept(di) } }
            positiveAction?.let { pair ->
                builder.setPositiveButton(pair.first) { di, _ -> pair.second.accept(di) }
            }
            neutralAction?.let { pair ->
                builder.setNeutralButton(pair.first) { di, _ -> pair.second.accept(di) }
            }
            negativeAction?.let { pair ->
                builder.setNegativeButton(pair.first) { di, _ -> pair.second.accept(di) }
            }
            // Cancelable and touch-outside flags are set on the created dialog, before show,
            // instead of on the builder.
            return builder.create()
                .apply {
                    cancelable?.let {
                        setCancelable(it)
                    }
                    canceledOnTouchOutside?.let {
                        setCanceledOnTouchOutside(it)
                    }
                    show()
                }
        }

        override fun prepareCompat() = this

        /**
         * The context is kept until the next reset, so repeated show calls without reset rebuild
         * the same dialog.
         */
        override fun reset(context: Context): DialogBuilder = apply {
            title = null
            message = null
            dismissListener = null
            positiveAction = null
            neutralAction = null
            negativeAction = null
            cancelable = null
            canceledOnTouchOutside = null
            this.context = context
        }

        override fun setCancelable(cancelable: Boolean): DialogBuilder = apply {
            this.cancelable = cancelable
        }

        override fun setCanceledOnTouchOutside(cancel: Boolean): DialogBuilder = apply {
            canceledOnTouchOutside = cancel
        }

        override fun setTitle(title: CharSequence?): DialogBuilder = apply {
            this.title = title
        }

        override fun setMessage(message: CharSequence): DialogBuilder = apply {
            this.message = message
        }

        override fun setPositiveButton(title: CharSequence, block: Consumer<DialogInterface>): DialogBuilder = apply {
            positiveAction = Pair(title, block)
        }

        override fun setNegativeButton(title: CharSequence, block: Consumer<DialogInterface>): DialogBuilder = apply {
            negativeAction = Pair(title, block)
        }

        override fun setNeutralButton(title: CharSequence, block: Consumer<DialogInterface>): DialogBuilder = apply {
            neutralAction = Pair(title, block)
        }

        override fun setOnDismissListener(block: Consumer<DialogInterface>): DialogBuilder = apply {
            dismissListener = block
        }
    }
}
