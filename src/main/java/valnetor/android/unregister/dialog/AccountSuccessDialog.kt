/*
 * Shows a full-screen dialog telling the user that their account was unregistered, with the
 * account masked, and a button that goes back to the main screen. AccountSuccessDialog wraps an
 * AppCompatDialog and re-raises its show, cancel and dismiss callbacks to its own listeners,
 * passing the wrapper itself as the DialogInterface. Showing it can be bound to a LifecycleOwner
 * so that it hides on stop, reappears on start and dismisses on destroy. Every dismiss detaches
 * that binding, and builder-style setters return the same instance for chaining.
 */
package valnetor.android.unregister.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.alipay.deviceid.module.support.DialogAccountSuccessBinding
import valnetor.android.unregister.util.UnregisterSettings

/**
 * The constructor is private, so createDialog is the only way to build one; all window setup and
 * text are fixed in init.
 */
class AccountSuccessDialog private constructor(context: Context) : DialogInterface {

    private val dialogImpl: AppCompatDialog
    private val contentView: DialogAccountSuccessBinding
    private val lifecycleBinding: DefaultLifecycleObserver
    /**
     * Set only by show with an owner that is not destroyed, and cleared in notifyDismiss, so it
     * names the single owner currently observed.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    private var buttonListener: DialogInterface.OnClickListener? = null
    private var showListener: DialogInterface.OnShowListener? = null
    private var cancelListener: DialogInterface.OnCancelListener? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null

    init {
        dialogImpl = AppCompatDialog(context)
        contentView = DialogAccountSuccessBinding.inflate(dialogImpl.getLayoutInflater())
        // 1 = Window.FEATURE_NO_TITLE
        dialogImpl.supportRequestWindowFeature(1)
        dialogImpl.setContentView(contentView.root)
        dialogImpl.getWindow()?.setLayout(-1, -1)
        dialogImpl.getWindow()?.setBackgroundDrawable(ColorDrawable(0))
        dialogImpl.getWindow()?.addFlags(-0x80000000)
        dialogImpl.getWindow()?.setStatusBarColor(0)
        dialogImpl.getWindow()?.setNavigationBarColor(0)
        val layoutParams = contentView.root.getLayoutParams() as ViewGroup.LayoutParams
        layoutParams.width = -1
        layoutParams.height = -1
        contentView.root.setLayoutParams(layoutParams)
        dialogImpl.setOnShowListener(
            object : DialogInterface.OnShowListener {
                // Each inner listener receives the AppCompatDialog, so the handlers forward
                // through notify methods that pass this wrapper instead.
                override fun onShow(di: DialogInterface) {
                    handleShow()
                }
            })
        dialogImpl.setOnCancelListener(
            object : DialogInterface.OnCancelListener {
                override fun onCancel(di: DialogInterface) {
                    handleCancel()
                }
            })
        dialogImpl.setOnDismissListener(
            object : DialogInterface.OnDismissListener {
                override fun onDismiss(di: DialogInterface) {
                    handleDismiss()
                }
            })
        // A click on the root cancels by default; setCanceledOnTouchOutside later replaces this
        // listener, or removes it when given false.
        contentView.root.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    handleRootClick()
                }
            })
        val userId = UnregisterSettings.config.mobile()
        // Masks the middle of the account, keeping the first 3 and the last 4 characters
        val userIdFormatted = userId?.let {
            "${it.subSequence(0, 3)}****${
                it.subSequence(
                    it.length - 4,
                    it.length
                )
            }"
        }
        // For an account "abcdefghijk", the masked value is "abc****hijk", and it is placed
        // between the two fixed phrases before the line break.
        val sb = StringBuilder()
        sb.append("您的账号")
        sb.append(userIdFormatted)
        sb.append("注销成功")
        sb.append('\n')
        sb.append("期待您下次再次使用")
        contentView.tvDesc.text = sb.toString()
        // backToMain runs before dismiss, and dismiss then detaches any lifecycle binding through
        // handleDismiss.
        contentView.btnBackHome.setOnClickListener {
            UnregisterSettings.config.backToMain()
            this@AccountSuccessDialog.dismiss()
        }
        // Shows, hides or dismisses the dialog as the bound lifecycle owner changes state
        lifecycleBinding = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                dialogImpl.show()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                this@AccountSuccessDialog.dismiss()
            }

            // Stop only hides the window, so the same dialog and its listeners survive to be shown
            // again by onStart.
            override fun onStop(owner: LifecycleOwner) {
                dialogImpl.hide()
            }
        }
    }

    private fun handleShow() {
        notifyShow()
    }

    private fun handleCancel() {
        notifyCancel()
    }

    private fun handleDismiss() {
        notifyDismiss()
    }

    /**
     * Cancelling the AppCompatDialog runs the cancel callback and then the dismiss callback, so
     * both wrapper listeners fire.
     */
    private fun handleRootClick() {
        cancel()
    }

    private fun notifyCancel() {
        if (cancelListener != null) {
            cancelListener!!.onCancel(this@AccountSuccessDialog)
        }
    }

    /**
     * Dismisses first and then reports the positive button with this wrapper as the source.
     */
    private fun clickButton() {
        this@AccountSuccessDialog.dismiss()
        // -1 = DialogInterface.BUTTON_POSITIVE
        if (buttonListener != null) {
            buttonListener!!.onClick(this@AccountSuccessDialog, -1)
        }
    }

    /**
     * Removing the observer stops a later onStart of the old owner from showing a dismissed dialog
     * again.
     */
    private fun notifyDismiss() {
        if (lifecycleOwner != null) {
            lifecycleOwner!!.lifecycle?.removeObserver(lifecycleBinding)
        }
        lifecycleOwner = null
        if (dismissListener != null) {
            dismissListener!!.onDismiss(this@AccountSuccessDialog)
        }
    }

    private fun notifyShow() {
        if (showListener != null) {
            showListener!!.onShow(this@AccountSuccessDialog)
        }
    }

    fun setDismissListener(dismissListener: DialogInterface.OnDismissListener?): AccountSuccessDialog {
        this.dismissListener = dismissListener
        return this
    }

    fun setShowListener(showListener: DialogInterface.OnShowListener?): AccountSuccessDialog {
        this.showListener = showListener
        return this
    }

    companion object {
        @JvmStatic
        fun createDialog(context: Context): AccountSuccessDialog {
            return AccountSuccessDialog(context)
        }
    }

    @JvmOverloads
    fun show(lifecycleOwner: LifecycleOwner? = null): AccountSuccessDialog {
        // Detaches any earlier owner first, so at most one lifecycle drives the dialog at a time.
        if (this.lifecycleOwner != null) {
            this.lifecycleOwner!!.lifecycle?.removeObserver(lifecycleBinding)
        }
        // With no owner, the dialog shows at once and is not tied to any lifecycle.
        if (lifecycleOwner == null) {
            this.lifecycleOwner = null
            dialogImpl.show()
            return this
        } else if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return this
        } else {
            this.lifecycleOwner = lifecycleOwner
            // Shows immediately only in STARTED or RESUMED. With the standard LifecycleRegistry,
            // addObserver also replays onStart for such an owner, so show is called again on a
            // dialog already showing.
            if (lifecycleOwner.lifecycle.currentState.compareTo(Lifecycle.State.STARTED) >= 0) {
                dialogImpl.show()
            }
            lifecycleOwner.lifecycle.addObserver(lifecycleBinding)
            return this
        }
    }

    override fun cancel() {
        dialogImpl.cancel()
    }

    override fun dismiss() {
        dialogImpl.dismiss()
    }

    fun setCancelable(cancelable: Boolean): AccountSuccessDialog {
        dialogImpl.setCancelable(cancelable)
        return this
    }

    /**
     * Keeps the window flag and the root click listener in step, because the root covers the whole
     * window and takes taps outside the content.
     */
    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): AccountSuccessDialog {
        dialogImpl.setCanceledOnTouchOutside(canceledOnTouchOutside)
        val root = contentView.root
        val listener: View.OnClickListener?
        if (canceledOnTouchOutside) {
            listener = object : View.OnClickListener {
                override fun onClick(v: View?) {
                    handleCancelClick()
                }
            }
        } else {
            listener = null
        }
        root.setOnClickListener(listener)
        return this
    }

    private fun handleCancelClick() {
        cancel()
    }

    /**
     * The listener defaults to null, so calling this with no argument clears it.
     */
    fun setButtonListener(buttonListener: DialogInterface.OnClickListener? = null): AccountSuccessDialog {
        this.buttonListener = buttonListener
        return this
    }

    fun setCancelListener(cancelListener: DialogInterface.OnCancelListener?): AccountSuccessDialog {
        this.cancelListener = cancelListener
        return this
    }
}
