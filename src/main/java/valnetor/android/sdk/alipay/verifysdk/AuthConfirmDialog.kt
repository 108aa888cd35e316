package valnetor.android.sdk.alipay.verifysdk

import android.app.Activity
import android.content.DialogInterface
import valnetor.android.widget.iosdialog.IosDialog

internal class AuthConfirmDialog(private val activity: Activity) {

    /**
     * The dialog is set non-cancelable and not dismissable by an outside touch. The positive
     * button calls onConfirm; the negative button cancels the dialog, and every cancel, also the
     * one made when the activity goes away, calls onCancel.
     */
    fun show(onConfirm: (DialogInterface) -> Unit, onCancel: (DialogInterface) -> Unit) {
        // 弹窗提示用户
        val dialog = IosDialog.Builder(activity)
            .setTitle("温馨提示")
            .setMessage("为了您的账号安全，我们需要使用您的面部识别特征进行身份信息校验，请先完成身份验证。")
            .setCancelable2(false)
            .setCanceledOnTouchOutside2(false)
            .setPositiveButton("确定") { dlg, which ->
                onConfirm(dlg)
                return@setPositiveButton false
            }
            .setNegativeButton("取消") { dlg, which ->
                return@setNegativeButton false
            }
            .create()
        dialog.setOnCancelListener { onCancel(it) }

        // This ties the dialog to the activity's lifecycle before it is shown.
        AutoDismissDialogByActivityLifecycle.attach(activity, dialog)

        dialog.show()
    }

    companion object {
        fun create(activity: Activity): AuthConfirmDialog = AuthConfirmDialog(activity)
    }
}
