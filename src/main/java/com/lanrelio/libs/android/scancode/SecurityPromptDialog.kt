/*
 * Full-screen prompt built on an AppCompatDialog that shows a formatted app-name message and two
 * buttons. It implements DialogInterface so every listener receives this wrapper rather than the
 * inner dialog. Setters chain and store listeners, and the inner dialog's show, cancel and dismiss
 * events are forwarded to them. bindLifecycle either shows the dialog at once or ties it to an
 * owner: started shows, stopped hides, destroyed dismisses. Any dismissal detaches that owner so
 * it can't bring the dialog back.
 */
package com.lanrelio.libs.android.scancode

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.alipay.deviceid.module.support.ZbDialogSecurityPromptBinding
import com.lanrelio.libs.android.support.utils.AppInfoHelper

class SecurityPromptDialog private constructor(context: Context) : DialogInterface {

    companion object {
        @JvmStatic
        fun create(context: Context): SecurityPromptDialog {
            return SecurityPromptDialog(context)
        }
    }

    private val dialogImpl: AppCompatDialog
    private val binding: ZbDialogSecurityPromptBinding

    /**
     * Owner whose lifecycle currently drives the dialog; cleared on dismiss and when bindLifecycle
     * gets null.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    private var showListener: DialogInterface.OnShowListener? = null
    private var cancelListener: DialogInterface.OnCancelListener? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null
    private var negativeListener: DialogInterface.OnClickListener? = null
    private var positiveListener: DialogInterface.OnClickListener? = null

    /**
     * Hiding on stop keeps the window so the next start can show it again. Dismissing on destroy
     * ends the dialog, and notifyDismiss then detaches this observer.
     */
    private val lifecycleBinding = object : DefaultLifecycleObserver {

        override fun onStart(owner: LifecycleOwner) {
            dialogImpl.show()
        }

        override fun onStop(owner: LifecycleOwner) {
            dialogImpl.hide()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            dismiss()
        }

    }

    init {
        dialogImpl = AppCompatDialog(context)
        // Inflated with the dialog's own inflater so the views use the dialog's context and theme.
        binding = ZbDialogSecurityPromptBinding.inflate(dialogImpl.layoutInflater)
        with(dialogImpl) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(binding.root)
            window?.setLayout(MATCH_PARENT, MATCH_PARENT)
            // A transparent window background, status bar and navigation bar leave everything
            // visible across the screen to the inflated layout.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            //由窗口绘制系统栏背景，使状态栏与导航栏颜色设置生效
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window?.statusBarColor = Color.TRANSPARENT
            window?.navigationBarColor = Color.TRANSPARENT
            binding.root.run {
                // The root has layout params once setContentView attaches it. Forcing both
                // dimensions to MATCH_PARENT makes it fill the full-size window set above.
                val lp = layoutParams as ViewGroup.LayoutParams
                lp.width = MATCH_PARENT
                lp.height = MATCH_PARENT
                layoutParams = lp
            }
            setOnShowListener { notifyShow() }
            setOnCancelListener { notifyCancel() }
            setOnDismissListener { notifyDismiss() }
        }

        with(binding) {
            // The root covers the screen, so a tap that misses the buttons and other clickable
            // children cancels the dialog. This calls dialogImpl.cancel directly, so
            // setCancelable(false) alone does not stop it; only setCanceledOnTouchOutside(false)
            // does.
            root.setOnClickListener { cancel() }
            zbSecurityPromptNegative.setOnClickListener { onNegativeClicked() }
            zbSecurityPromptPositive.setOnClickListener { onPositiveClicked() }
        }

        // The default name is ScanConfig.customAppName if set, otherwise AppInfoHelper.getName();
        // setAppName or setAppNameRes can override it later.
        setAppName(ScanConfig.customAppName ?: AppInfoHelper.getName())
    }

    fun setAppNameRes(@StringRes resId: Int): SecurityPromptDialog {
        return setAppName(dialogImpl.context.getString(resId))
    }

    fun setAppName(appName: CharSequence): SecurityPromptDialog {
        // The format string receives appName as its format argument.
        binding.zbSecurityPromptMessage.text = dialogImpl.context.getString(
            R.string.zb_security_prompt_message_format,
            appName
        )
        return this
    }

    @JvmOverloads
    fun setNegativeButton(
        @StringRes resId: Int,
        l: DialogInterface.OnClickListener? = null
    ): SecurityPromptDialog {
        // Setting the text also replaces the listener, so passing only resId clears a listener set
        // earlier; the same holds for the other button setters.
        binding.zbSecurityPromptNegative.text = dialogImpl.context.getText(resId)
        negativeListener = l
        return this
    }

    fun setNegativeListener(l: DialogInterface.OnClickListener? = null): SecurityPromptDialog {
        negativeListener = l
        return this
    }

    @JvmOverloads
    fun setNegativeButtonText(
        text: CharSequence,
        l: DialogInterface.OnClickListener? = null
    ): SecurityPromptDialog {
        binding.zbSecurityPromptNegative.text = text
        negativeListener = l
        return this
    }

    fun setCancelListener(l: DialogInterface.OnCancelListener?): SecurityPromptDialog {
        cancelListener = l
        return this
    }

    fun setDismissListener(l: DialogInterface.OnDismissListener?): SecurityPromptDialog {
        dismissListener = l
        return this
    }

    fun setShowListener(l: DialogInterface.OnShowListener?): SecurityPromptDialog {
        showListener = l
        return this
    }

    @JvmOverloads
    fun setPositiveButton(
        @StringRes resId: Int,
        l: DialogInterface.OnClickListener? = null
    ): SecurityPromptDialog {
        binding.zbSecurityPromptPositive.text = dialogImpl.context.getText(resId)
        positiveListener = l
        return this
    }

    fun setPositiveListener(l: DialogInterface.OnClickListener? = null): SecurityPromptDialog {
        positiveListener = l
        return this
    }

    @JvmOverloads
    fun setPositiveButtonText(
        text: CharSequence,
        l: DialogInterface.OnClickListener? = null
    ): SecurityPromptDialog {
        binding.zbSecurityPromptPositive.text = text
        positiveListener = l
        return this
    }

    @JvmOverloads
    fun bindLifecycle(
        owner: LifecycleOwner? = null,
    ): SecurityPromptDialog {
        // Detaches from any previous owner first so one dialog never follows two lifecycles.
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleBinding)
        if (owner == null) {
            lifecycleOwner = null
            // With no owner the dialog shows at once and nothing hides or dismisses it
            // automatically.
            dialogImpl.show()
            return this
        }
        // A destroyed owner will send no further start event, so the dialog is left unshown and
        // unbound.
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return this
        lifecycleOwner = owner
        if (owner.lifecycle.currentState >= Lifecycle.State.STARTED) {
            dialogImpl.show()
        }
        // Adding the observer replays events up to the owner's current state, so an already
        // started owner also triggers onStart, which calls show once more.
        owner.lifecycle.addObserver(lifecycleBinding)
        return this
    }

    override fun cancel() {
        dialogImpl.cancel()
    }

    override fun dismiss() {
        dialogImpl.dismiss()
    }

    fun setCancelable(flag: Boolean): SecurityPromptDialog {
        dialogImpl.setCancelable(flag)
        return this
    }

    fun setCanceledOnTouchOutside(cancel: Boolean): SecurityPromptDialog {
        dialogImpl.setCanceledOnTouchOutside(cancel)
        // Keeps the root tap in step with the inner dialog's touch-outside flag; false removes the
        // root listener altogether.
        binding.root.setOnClickListener(if (cancel) View.OnClickListener { this.cancel() } else null)
        return this
    }

    private fun notifyShow() {
        showListener?.onShow(this)
    }

    private fun notifyCancel() {
        cancelListener?.onCancel(this)
    }

    private fun notifyDismiss() {
        // Dropping the observer here means a later start of the owner cannot reshow a dialog that
        // was already dismissed.
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleBinding)
        lifecycleOwner = null
        dismissListener?.onDismiss(this)
    }

    private fun onNegativeClicked() {
        // Disabling the button first ignores repeated taps while the window goes away. The
        // negative path cancels, so the cancel listener fires as well as the dismiss listener; the
        // positive path only dismisses.
        binding.zbSecurityPromptNegative.isClickable = false
        cancel()
        negativeListener?.onClick(this, DialogInterface.BUTTON_NEGATIVE)
    }

    private fun onPositiveClicked() {
        binding.zbSecurityPromptPositive.isClickable = false
        dismiss()
        positiveListener?.onClick(this, DialogInterface.BUTTON_POSITIVE)
    }

}
