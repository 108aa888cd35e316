/*
 * Shows optional explanation dialogs around a runtime permission request and routes the user's
 * choice back into the request flow. Callers configure an AlertDialogAdapterImpl through chained
 * setters, then call create() to get a PermissionResultCallback that reads that configuration.
 * onBeforeRequest records which permissions need no rationale and may show a pre-request dialog.
 * After a denial, onShowRationale may show a settings dialog for those recorded permissions. Both
 * dialogs go through one DialogBuilder, which is reset before each use.
 */
package com.lanrelio.libs.android.support.permission

import android.app.Activity
import android.content.DialogInterface
import androidx.annotation.Keep
import com.alipay.deviceid.module.support.Action
import com.alipay.deviceid.module.support.DeniedPermissionRationale
import com.alipay.deviceid.module.support.PermissionRequestRationale
import androidx.core.util.Consumer
import valnetor.android.util.AppContext

/**
 * Every setter returns the adapter so calls can be chained. Setting the same value twice keeps
 * only the last one.
 */
@Deprecated("Deprecated", ReplaceWith("AlertDialogAdapter", "valnetor.android.permission.AlertDialogAdapter"))
interface AlertDialogAdapter : PermissionRequestAdapter {

    fun setTitleAndText(title: CharSequence, text: CharSequence): AlertDialogAdapter

    fun setActionTitleAndText(title: CharSequence, action: (Array<String>) -> CharSequence?): AlertDialogAdapter

    fun setMessage(message: CharSequence): AlertDialogAdapter

    fun onGrantedAction(action: () -> Unit): AlertDialogAdapter

    fun onDeniedAction(action: (Array<String>) -> Unit): AlertDialogAdapter

    fun onDenied(callback: Consumer<Array<String>>): AlertDialogAdapter

    fun onGranted(callback: Action): AlertDialogAdapter

    fun setRationaleText(action: (Array<String>) -> CharSequence?): AlertDialogAdapter

    /**
     * Stores dialog texts and result actions in mutable fields. Callbacks from create() read these
     * fields when an event arrives, not when create() is called, so later setter calls still take
     * effect.
     */
    class AlertDialogAdapterImpl(dialogBuilder: DialogBuilder?) : AlertDialogAdapter {

        private var title: CharSequence? = null

        private var text: CharSequence? = null

        private var rationaleTitle: CharSequence? = null

        private var rationaleMessageAction: ((Array<String>) -> CharSequence?)? = null

        private var deniedAction: ((Array<String>) -> Unit)? = null

        private var grantedAction: (() -> Unit)? = null

        /**
         * Without a supplied builder, a DialogBuilderImpl is made once here. It then serves every
         * callback this adapter creates.
         */
        private val builder: DialogBuilder = dialogBuilder ?: DialogBuilderImpl()

        /**
         * Each call returns a new callback with its own requestedPermissions list. The title,
         * texts, actions and builder are shared with the adapter.
         */
        override fun create(): PermissionResultCallback = object : PermissionResultCallback {

            // Permissions that were pending when the request started
            private val requestedPermissions: MutableList<String> = mutableListOf()

            // Keeps only the permissions for which PermissionHelper.shouldShowRationale returns
            // false. For example, with [A, B] where only B needs a rationale, the result is [A].
            private fun filterPermissions(permissions: Array<String>): List<String> {
                return permissions.filter {
                    !PermissionHelper.shouldShowRationale(it)
                }
            }

            // Does nothing when no granted action was set.
            override fun onGranted() {
                grantedAction?.invoke()
            }

            // The denied action receives the permissions array unchanged, with no filtering.
            override fun onDenied(permissions: Array<String>) {
                deniedAction?.invoke(permissions)
            }

            // Relies on onBeforeRequest having run on this same callback. Without it,
            // requestedPermissions is empty, so the intersection is empty and the method only
            // cancels.
            override fun onShowRationale(argument: DeniedPermissionRationale) {
                val permissions = filterPermissions(argument.permissions)
                    .filter { requestedPermissions.contains(it) }
                // Nothing left to explain, so no dialog is shown and argument.cancel() runs.
                if (permissions.isEmpty()) {
                    argument.cancel()
                    return
                }
                val message = rationaleMessageAction
                    ?.invoke(permissions.toTypedArray())
                // A rationale action that returns null for these permissions skips the dialog and
                // goes straight to argument.openSettings().
                if (message == null) {
                    argument.openSettings()
                    return
                }
                builder.reset()
                    .setTitle(rationaleTitle)
                    .setMessage(message)
                    .setOnDismissListener { argument.cancel() }
                    .setNegativeButton("暂不") { dialog ->
                        dialog.cancel()
                    }
                    .setPositiveButton("去设置") {
                        // Only the positive button reaches argument.openSettings(). Cancelling through the
                        // negative button ends in the dismiss listener, which runs argument.cancel().
                        argument.openSettings()
                    }
                    .setCanceledOnTouchOutside(false)
                    .show() ?: argument.cancel()
            }

            // The list is cleared first so that a reused callback does not keep permissions from
            // an earlier request.
            override fun onBeforeRequest(argument: PermissionRequestRationale) {
                requestedPermissions.clear()
                requestedPermissions.addAll(filterPermissions(argument.permissions))
                // The title is not checked here, so a title set without text never shows.
                val message = text
                // When no text was set through setTitleAndText, no dialog is shown and
                // argument.proceed() runs directly.
                if (message == null) {
                    argument.proceed()
                    return
                }
                // When show() returns null, this dialog falls through to argument.proceed(), whereas the
                // rationale dialog falls through to argument.cancel().
                builder.reset()
                    .setTitle(title)
                    .setMessage(message)
                    .setOnDismissListener { argument.cancel() }
                    .setNegativeButton("不同意") { dialog ->
                        dialog.cancel()
                    }
                    .setPositiveButton("同意") {
                        argument.proceed()
                    }
                    .setCanceledOnTouchOutside(false)
                    .show() ?: argument.proceed()
            }
        }

        /**
         * The text decides whether the pre-request dialog appears at all, as onBeforeRequest
         * shows.
         */
        override fun setTitleAndText(title: CharSequence, text: CharSequence): AlertDialogAdapter {
            this.title = title
            this.text = text
            return this
        }

        /**
         * The action builds the rationale message from the filtered permissions at the time the
         * rationale is needed. Returning null from it makes onShowRationale open settings with no
         * dialog.
         */
        override fun setActionTitleAndText(title: CharSequence, action: (Array<String>) -> CharSequence?): AlertDialogAdapter {
            this.rationaleTitle = title
            this.rationaleMessageAction = action
            return this
        }

        override fun onGrantedAction(action: () -> Unit): AlertDialogAdapter {
            this.grantedAction = action
            return this
        }

        override fun onDeniedAction(action: (Array<String>) -> Unit): AlertDialogAdapter {
            this.deniedAction = action
            return this
        }

        /**
         * Wraps the Consumer in a lambda that calls accept, so it replaces any action set through
         * onDeniedAction.
         */
        override fun onDenied(callback: Consumer<Array<String>>): AlertDialogAdapter {
            return onDeniedAction { callback.accept(it) }
        }

        /**
         * Wraps the Action in a lambda that calls invoke, so it replaces any action set through
         * onGrantedAction.
         */
        override fun onGranted(callback: Action): AlertDialogAdapter {
            return onGrantedAction { callback.invoke() }
        }

        /**
         * Uses an empty rationale title and keeps the given message action.
         */
        override fun setRationaleText(action: (Array<String>) -> CharSequence?): AlertDialogAdapter {
            return setActionTitleAndText("", action)
        }

        /**
         * Uses an empty pre-request title. The message becomes the text that turns on the
         * pre-request dialog.
         */
        override fun setMessage(message: CharSequence): AlertDialogAdapter {
            return setTitleAndText("", message)
        }

        /**
         * Has no effect. The request is driven through the callback from create().
         */
        override fun request() {
            Unit
        }
    }

    companion object {

        @Keep
        @JvmOverloads
        fun newInstance(dialogBuilder: DialogBuilder? = null): PermissionRequestAdapter {
            return AlertDialogAdapterImpl(dialogBuilder)
        }
    }

    /**
     * Every setter returns the builder for chaining. Callers call reset() before configuring so
     * that settings from the previous dialog do not carry over.
     */
    interface DialogBuilder {

        fun setMessage(message: CharSequence): DialogBuilder

        fun setCanceledOnTouchOutside(cancel: Boolean): DialogBuilder

        fun setCancelable(cancelable: Boolean): DialogBuilder

        fun setNegativeButton(text: CharSequence, onClick: (DialogInterface) -> Unit): DialogBuilder

        fun setPositiveButton(text: CharSequence, onClick: (DialogInterface) -> Unit): DialogBuilder

        fun setNeutralButton(text: CharSequence, onClick: (DialogInterface) -> Unit): DialogBuilder

        fun setOnDismissListener(listener: (DialogInterface) -> Unit): DialogBuilder

        fun setTitle(title: CharSequence?): DialogBuilder

        fun reset(): DialogBuilder

        // Returns null when no activity is available to host the dialog
        fun show(): DialogInterface?
    }

    /**
     * Stores settings in nullable fields. null means the setting is left unapplied in show().
     */
    private class DialogBuilderImpl : DialogBuilder {

        private var title: CharSequence? = null

        private var message: CharSequence? = null

        private var dismissListener: ((DialogInterface) -> Unit)? = null

        private var negativeButton: Pair<CharSequence, (DialogInterface) -> Unit>? = null

        private var neutralButton: Pair<CharSequence, (DialogInterface) -> Unit>? = null

        private var positiveButton: Pair<CharSequence, (DialogInterface) -> Unit>? = null

        private var cancelable: Boolean? = null

        private var canceledOnTouchOutside: Boolean? = null

        /**
         * Read once when the builder is constructed. reset() does not refresh it, so every dialog
         * attaches to the top activity from that moment.
         */
        private val activity: Activity? = AppContext.getTopActivity()

        override fun setMessage(message: CharSequence): DialogBuilder {
            this.message = message
            return this
        }

        override fun setCanceledOnTouchOutside(cancel: Boolean): DialogBuilder {
            this.canceledOnTouchOutside = cancel
            return this
        }

        override fun setCancelable(cancelable: Boolean): DialogBuilder {
            this.cancelable = cancelable
            return this
        }

        override fun setNegativeButton(text: CharSequence, onClick: (DialogInterface) -> Unit): DialogBuilder {
            negativeButton = Pair(text, onClick)
            return this
        }

        override fun setPositiveButton(text: CharSequence, onClick: (DialogInterface) -> Unit): DialogBuilder {
            positiveButton = Pair(text, onClick)
            return this
        }

        override fun setNeutralButton(text: CharSequence, onClick: (DialogInterface) -> Unit): DialogBuilder {
            neutralButton = Pair(text, onClick)
            return this
        }

        override fun setOnDismissListener(listener: (DialogInterface) -> Unit): DialogBuilder {
            dismissListener = listener
            return this
        }

        override fun setTitle(title: CharSequence?): DialogBuilder {
            this.title = title
            return this
        }

        /**
         * Clears every stored setting but keeps the captured activity.
         */
        override fun reset(): DialogBuilder {
            this.title = null
            this.message = null
            this.dismissListener = null
            this.negativeButton = null
            this.neutralButton = null
            this.positiveButton = null
            this.cancelable = null
            this.canceledOnTouchOutside = null
            return this
        }

        /**
         * Copies only the non-null settings onto an AppCompat AlertDialog.Builder. It then creates
         * and shows the dialog and returns it.
         */
        override fun show(): DialogInterface? {
            // When no activity was captured, nothing is built and null is returned. Callers fall
            // back through their elvis branches.
            val activity = activity ?: return null
            val builder = androidx.appcompat.app.AlertDialog.Builder(activity)
            title?.let(builder::setTitle)
            message?.let(builder::setMessage)
            // Each stored callback is adapted to the platform listener signature. The click
            // handlers drop the button index.
            this.dismissListener?.let { builder.setOnDismissListener { dialog -> it(dialog) } }
            negativeButton?.let { pair -> builder.setNegativeButton(pair.first) { dialog, _ -> pair.second(dialog) } }
            neutralButton?.let { pair -> builder.setNeutralButton(pair.first) { dialog, _ -> pair.second(dialog) } }
            positiveButton?.let { pair -> builder.setPositiveButton(pair.first) { dialog, _ -> pair.second(dialog) } }
            cancelable?.let(builder::setCancelable)
            val dialog = builder.create()
            // Applied to the result of builder.create() because it is set on the built dialog, so it
            // has to come after that call and before show().
            canceledOnTouchOutside?.let(dialog::setCanceledOnTouchOutside)
            // Shows the dialog and returns right away. The button and dismiss callbacks run later
            // on user action.
            dialog.show()
            return dialog
        }
    }
}
