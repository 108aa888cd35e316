/*
 * Keeps an older dialog API usable by wrapping an IosDialog and its Builder. The Builder passes
 * each setting to an IosDialog.Builder. build() then wraps the created IosDialog in a
 * LegacyIOSDialog and also stores that wrapper, so button callbacks hand it, not the underlying
 * dialog, to the caller. The dialog methods delegate directly to the wrapped IosDialog, while
 * onShow and onDismiss return the wrapper for chaining.
 */
package com.lanrelio.libs.android.support.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes


import valnetor.android.widget.iosdialog.IosDialog
import kotlin.ReplaceWith

/**
 * 旧包名下的 [IosDialog] 包装类，保留原有 api
 */
@Deprecated(
    message = "包名变更，请重新导入新包下的 IOSDialog 使用",
    replaceWith = ReplaceWith(
        "IOSDialog", imports = ["valnetor.android.widget.iosdialog.IOSDialog"]
    )
)
/**
 * The constructor is private, so instances come only from Builder.build(), which supplies the
 * IosDialog.
 */
class LegacyIOSDialog private constructor(private val dialog: IosDialog) : DialogInterface {

    override fun cancel() = dialog.cancel()
    override fun dismiss() = dialog.dismiss()

    /**
     * The installed listener ignores the DialogInterface it receives and passes this wrapper to
     * action instead.
     */
    fun onDismiss(action: (LegacyIOSDialog) -> Unit): LegacyIOSDialog {
        setOnDismissListener { action.invoke(this) }
        return this
    }

    /**
     * Works the same way as onDismiss, but is installed through setOnShowListener.
     */
    fun onShow(action: (LegacyIOSDialog) -> Unit): LegacyIOSDialog {
        setOnShowListener { action.invoke(this) }
        return this
    }

    fun setCancelable(cancelable: Boolean) {
        dialog.setCancelable(cancelable)
    }

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        dialog.setCanceledOnTouchOutside(cancel)
    }

    fun setOnKeyListener(onKeyListener: DialogInterface.OnKeyListener?) {
        dialog.setOnKeyListener(onKeyListener)
    }

    fun show() = dialog.show()


    fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        dialog.setOnCancelListener(listener)
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        dialog.setOnDismissListener(listener)
    }

    fun setOnShowListener(listener: DialogInterface.OnShowListener?) {
        dialog.setOnShowListener(listener)
    }

    class Builder constructor(private val context: Context) {
        private val dialogBuilder: IosDialog.Builder = IosDialog.Builder(context)

        /**
         * The button wrappers read this only when a click callback runs, not when a button is set,
         * so buttons can be configured before build(). After repeated build() calls, every
         * callback receives the most recent wrapper.
         */
        private lateinit var instance: LegacyIOSDialog

        fun setStackedButtons(stackedButtons: Boolean): Builder {
            dialogBuilder.setStackedButtons(stackedButtons)
            return this
        }

        fun setTitleRes(@StringRes titleRes: Int): Builder {
            dialogBuilder.setTitleRes(titleRes)
            return this
        }

        fun setTitle(title: CharSequence?): Builder {
            dialogBuilder.setTitle(title)
            return this
        }

        fun setLayoutRes(@LayoutRes res: Int): Builder {
            // Forwards to setCustomViewRes, while setLayoutId below forwards to setContentViewRes,
            // so the two layout setters reach different underlying calls.
            dialogBuilder.setCustomViewRes(res)
            return this
        }

        fun setView(view: View): Builder {
            // Forwards to setCustomView, while this Builder's own setCustomView forwards to
            // setContentView2 instead.
            dialogBuilder.setCustomView(view)
            return this
        }

        /**
         * 直接显示出来
         */
        fun show(): LegacyIOSDialog {
            // Each call builds a new dialog, so calling show() twice creates two separate dialogs.
            val iosDialog = build()
            iosDialog.show()
            return iosDialog
        }

        fun build(): LegacyIOSDialog {
            // Overwrites instance on every call, and the button callbacks see that new value.
            instance = LegacyIOSDialog(dialogBuilder.create())
            return instance
        }

        fun setCancelable(isCancelable: Boolean): Builder {
            // Forwards to setCancelable2 on the underlying builder, not to setCancelable.
            dialogBuilder.setCancelable2(isCancelable)
            return this
        }

        fun setCanceledOnTouchOutside(isCancelable: Boolean): Builder {
            // Forwards to setCanceledOnTouchOutside2, in the same way as setCancelable above.
            dialogBuilder.setCanceledOnTouchOutside2(isCancelable)
            return this
        }

        fun setLayoutId(@LayoutRes layoutId: Int): Builder {
            dialogBuilder.setContentViewRes(layoutId)
            return this
        }

        fun setCustomView(view: View): Builder {
            dialogBuilder.setContentView2(view)
            return this
        }

        fun setMessageRes(@StringRes message: Int): Builder {
            dialogBuilder.setMessageRes(message)
            return this
        }

        fun setMessage(message: CharSequence): Builder {
            dialogBuilder.setMessage(message)
            return this
        }

        @JvmOverloads
        fun setPositiveButtonRes(
            @StringRes res: Int, listener: ((LegacyIOSDialog, Int) -> Boolean)? = null
        ): Builder {
            // The legacy positive button goes into the underlying negative slot. A null listener
            // stays null. Otherwise the callback is wrapped so that it drops the IosDialog
            // argument, passes instance and which, and returns the caller's Boolean unchanged.
            dialogBuilder.setNegativeButtonRes(res,
                listener?.let { callback ->
                    { _: IosDialog, which: Int ->
                        callback.invoke(instance, which)
                    }
                })
            return this
        }

        @JvmOverloads
        fun setPositiveButton(
            charSequence: CharSequence?, listener: ((LegacyIOSDialog, Int) -> Boolean)? = null
        ): Builder {
            // Takes the text form of the positive button; like the resource form, it lands in the
            // underlying negative slot.
            dialogBuilder.setNegativeButton(charSequence, listener?.let { callback ->
                { _: IosDialog, which: Int ->
                    callback.invoke(instance, which)
                }
            })
            return this
        }

        @JvmOverloads
        fun setNegativeButtonRes(
            @StringRes res: Int, listener: ((LegacyIOSDialog, Int) -> Boolean)? = null
        ): Builder {
            // Legacy negative buttons go into the underlying neutral slot, with the same listener
            // wrapping.
            dialogBuilder.setNeutralButtonRes(res,
                listener?.let { callback ->
                    { _: IosDialog, which: Int ->
                        callback.invoke(instance, which)
                    }
                })
            return this
        }

        @JvmOverloads
        fun setNegativeButton(
            charSequence: CharSequence?, listener: ((LegacyIOSDialog, Int) -> Boolean)? = null
        ): Builder {
            // Takes the text form of the negative button, which also lands in the neutral slot.
            dialogBuilder.setNeutralButton(charSequence, listener?.let { callback ->
                { _: IosDialog, which: Int ->
                    callback.invoke(instance, which)
                }
            })
            return this
        }

        @JvmOverloads
        fun setNeutralButtonRes(
            @StringRes res: Int, listener: ((LegacyIOSDialog, Int) -> Boolean)? = null
        ): Builder {
            // Legacy neutral buttons go into the underlying positive slot. For example,
            // setNeutralButton("OK") appears where IosDialog places its positive button.
            dialogBuilder.setPositiveButtonRes(res,
                listener?.let { callback ->
                    { _: IosDialog, which: Int ->
                        callback.invoke(instance, which)
                    }
                })
            return this
        }

        @JvmOverloads
        fun setNeutralButton(
            charSequence: CharSequence?, listener: ((LegacyIOSDialog, Int) -> Boolean)? = null
        ): Builder {
            // Takes the text form of the neutral button, which also lands in the underlying
            // positive slot.
            dialogBuilder.setPositiveButton(charSequence, listener?.let { callback ->
                { _: IosDialog, which: Int ->
                    callback.invoke(instance, which)
                }
            })
            return this
        }
    }

}
