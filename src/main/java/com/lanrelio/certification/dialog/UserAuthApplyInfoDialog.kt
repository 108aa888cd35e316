/*
 * Wraps an AppCompatDialog that holds a full-screen, transparent confirmation layout and exposes
 * it as a DialogInterface, so every listener callback receives this wrapper rather than the inner
 * dialog. The inner dialog's show, cancel and dismiss events are forwarded to the listeners stored
 * in the fields. A tap on the confirm button dismisses the dialog and then reports
 * BUTTON_POSITIVE. show can tie visibility to a LifecycleOwner: the dialog appears while the owner
 * is started, hides when it stops and is dismissed when it is destroyed. Dismissal by any route
 * detaches that lifecycle observer.
 */
package com.lanrelio.certification.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import com.alipay.deviceid.module.support.DialogUserAuthApplyInfoBinding
import androidx.lifecycle.LifecycleOwner

/**
 * Instances come only from create; each setter returns this so calls can be chained before show.
 */
class UserAuthApplyInfoDialog private constructor(context: Context) : DialogInterface {

    companion object {
        @JvmStatic
        fun create(context: Context): UserAuthApplyInfoDialog {
            return UserAuthApplyInfoDialog(context)
        }
    }

    private val dialogImpl: AppCompatDialog = AppCompatDialog(context)
    private val contentView = DialogUserAuthApplyInfoBinding.inflate(dialogImpl.layoutInflater)

    private var onShowListener: DialogInterface.OnShowListener? = null
    private var onCancelListener: DialogInterface.OnCancelListener? = null
    private var onDismissListener: DialogInterface.OnDismissListener? = null
    private var onClickListener: DialogInterface.OnClickListener? = null
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Registered with at most one owner at a time: show removes it from the previous owner first,
     * and dispatchDismiss removes it when the dialog goes away. onStop only hides the window, so
     * the same dialog reappears on the next onStart.
     */
    private val lifecycleBinding = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            dialogImpl.show()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            dismiss()
        }

        override fun onStop(owner: LifecycleOwner) {
            dialogImpl.hide()
        }

    }

    init {
        // Must run before setContentView, because a window feature can only be requested before
        // content is added.
        dialogImpl.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogImpl.setContentView(contentView.root)
        dialogImpl.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialogImpl.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialogImpl.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialogImpl.window?.statusBarColor = Color.TRANSPARENT
        dialogImpl.window?.navigationBarColor = Color.TRANSPARENT

        val root = contentView.root
        // The root fills the whole window, so taps beside the visible card land on the root, and
        // its click listener stands in for touching outside.
        root.layoutParams = root.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        dialogImpl.setOnShowListener {
            dispatchShow()
        }
        dialogImpl.setOnCancelListener {
            dispatchCancel()
        }
        dialogImpl.setOnDismissListener {
            dispatchDismiss()
        }

        contentView.apply {
            // Installed unconditionally here; setCanceledOnTouchOutside later replaces or removes
            // it.
            root.setOnClickListener {
                //点击空白处 关闭弹窗
                cancel()
            }
            btnConfirm.setOnClickListener {
                dispatchPositiveClick()
            }

        }

    }

    fun setCancelable(cancelable: Boolean): UserAuthApplyInfoDialog {
        dialogImpl.setCancelable(cancelable)
        return this
    }

    fun setCanceledOnTouchOutside(outside: Boolean): UserAuthApplyInfoDialog {
        dialogImpl.setCanceledOnTouchOutside(outside)
        //仅在允许点击外部取消时，点击空白处关闭弹窗
        contentView.root.setOnClickListener(if (outside) View.OnClickListener { cancel() } else null)
        return this
    }

    fun setOnClickListener2(listener: DialogInterface.OnClickListener? = null): UserAuthApplyInfoDialog {
        onClickListener = listener
        return this
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?): UserAuthApplyInfoDialog {
        onDismissListener = listener
        return this
    }

    fun setOnShowListener(listener: DialogInterface.OnShowListener?): UserAuthApplyInfoDialog {
        onShowListener = listener
        return this
    }

    fun setOnCancelListener(listener: DialogInterface.OnCancelListener?): UserAuthApplyInfoDialog {
        onCancelListener = listener
        return this
    }

    private fun dispatchCancel() {
        onCancelListener?.onCancel(this)
    }

    /**
     * The dialog is already being dismissed when the listener runs. With a null listener a confirm
     * tap just closes it.
     */
    private fun dispatchPositiveClick() {
        dismiss()
        onClickListener?.onClick(this, DialogInterface.BUTTON_POSITIVE)
    }

    /**
     * Clearing the owner here means a later show, with or without an owner, starts with no
     * observer attached.
     */
    private fun dispatchDismiss() {
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleBinding)
        lifecycleOwner = null
        onDismissListener?.onDismiss(this)
    }

    private fun dispatchShow() {
        onShowListener?.onShow(this)
    }

    override fun dismiss() {
        dialogImpl.dismiss()
    }

    override fun cancel() {
        dialogImpl.cancel()
    }

    @JvmOverloads
    fun show(owner: LifecycleOwner? = null): UserAuthApplyInfoDialog {
        // Detaches any earlier owner, so calling show again never leaves two owners controlling
        // the same dialog.
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleBinding)
        if (owner == null) {
            lifecycleOwner = null
            dialogImpl.show()
        } else {
            // A destroyed owner never reaches STARTED again, so nothing is shown or registered and
            // the wrapper stays hidden.
            if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                return this
            }

            lifecycleOwner = owner
            // If the owner is already started or resumed, the dialog shows at once; an owner that
            // is only CREATED shows it later through the observer's onStart.
            if (owner.lifecycle.currentState >= Lifecycle.State.STARTED) {
                dialogImpl.show()
            }
            owner.lifecycle.addObserver(lifecycleBinding)
        }
        return this
    }

}
