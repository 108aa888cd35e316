/*
 * Presents a WebView's JavaScript alert, confirm, prompt and beforeunload requests, plus form
 * resubmission, as IosDialog instances, and answers each pending result when its dialog closes. At
 * most one dialog is tracked in the dialog field. A show listener cancels whichever dialog was
 * tracked and takes its place, and a dismiss listener clears it. Each entry point cancels the
 * tracked dialog, looks up a usable activity from the WebView, and returns false when there is
 * none. An optional lifecycle binding hides the tracked dialog on stop, shows it on start and
 * cancels it on destroy.
 */
package valnetor.android.webcontainer.utils

import android.app.Dialog
import android.content.DialogInterface
import android.os.Message
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebView
import android.widget.EditText
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner as LifecycleHost
import com.alipay.deviceid.module.support.findActivity
import com.alipay.deviceid.module.support.showSoftInput
import valnetor.android.activity.isAvailable
import valnetor.android.webcontainer.R
import valnetor.android.widget.iosdialog.IosDialog

/**
 * titleGenerator turns the page URL into the title of every JavaScript dialog; onFormResubmit uses
 * a fixed title instead.
 */
class JsDialogHelper(private val titleGenerator: (String) -> CharSequence) {

    private var lifecycleOwner: LifecycleHost? = null
    /**
     * The dialog currently on screen for this helper, or null; only the show and dismiss listeners
     * write it.
     */
    private var dialog: Dialog? = null

    private fun generateTitle(url: String) = titleGenerator(url).toString()

    private fun <T : Dialog> T.bindDismissListener(listener: (Dialog) -> Unit): T {
        setOnDismissListener { onDialogDismissed(this, it, listener) }
        return this
    }

    private fun <T : Dialog> T.onDialogDismissed(
        displayedDialog: T,
        dialog: DialogInterface,
        listener: (Dialog) -> Unit
    ) {
        // The identity check keeps a newer dialog tracked when an older one it replaced finishes
        // dismissing afterwards, so only the dialog that is still current clears the field.
        if (dialog == this@JsDialogHelper.dialog) {
            this@JsDialogHelper.dialog = null
        }
        listener.invoke(displayedDialog)
    }

    /**
     * Every dialog binds a show listener, even an empty one, because the dialog becomes the
     * tracked one here rather than in the caller.
     */
    private fun <T : Dialog> T.bindShowListener(listener: (Dialog) -> Unit): T {
        setOnShowListener { onDialogShown(this, it, listener) }
        return this
    }

    private fun <T : Dialog> T.onDialogShown(
        displayedDialog: T,
        dialog: DialogInterface,
        listener: (Dialog) -> Unit
    ) {
        // Cancelling the previous dialog still runs its own dismiss listener, so its pending
        // JavaScript result or Message gets answered rather than left waiting.
        this@JsDialogHelper.dialog?.cancel()
        this@JsDialogHelper.dialog = displayedDialog
        listener.invoke(displayedDialog)
    }

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleHost) {
            dialog?.hide()
        }

        override fun onStart(owner: LifecycleHost) {
            dialog?.show()
        }

        override fun onDestroy(owner: LifecycleHost) {
            dialog?.cancel()
        }
    }

    /**
     * 绑定生命周期，弹层的显示与否随页面的生命周期的变化而变化.
     * 同一时间只绑定一个页面，重新绑定会解除之前的绑定。
     */
    fun attachLifecycle(owner: LifecycleHost) {
        // Removing the observer from the old owner first means a rebind never leaves two
        // lifecycles driving the same dialog.
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
        owner.lifecycle.addObserver(lifecycleObserver)
        lifecycleOwner = owner
    }

    /**
     * 取消生命周期的绑定。
     */
    fun detachLifecycle() {
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
        lifecycleOwner = null
    }

    /**
     * 关闭当前弹窗。
     */
    fun dismissDialog() {
        dialog?.dismiss()
    }

    /**
     * 取消当前弹窗。
     */
    fun cancelDialog() {
        dialog?.cancel()
    }

    /**
     * 重复提交表单弹层
     */
    fun onFormResubmit(view: WebView, dontResend: Message, resend: Message): Boolean {
        dialog?.cancel()
        // When no available activity is found, nothing is shown, and returning false lets the
        // WebView handle the request itself.
        val activity = view.findActivity().takeIf { it.isAvailable() } ?: return false
        // The positive button sets this flag, and the dismiss listener then sends dontResend only
        // if resend was not already sent, so exactly one of the two Messages goes out.
        var resent = false
        IosDialog.Builder(activity)
            .setTitle("确认重新提交表单")
            .setMessage("此网页需要使用您之前输入的数据才能正常显示，您可以重新发送这些数据，不过，这么做会重复执行此网页之前执行过的所有操作。")
            .setPositiveButton("确定") { _, _ ->
                resent = true
                resend.sendToTarget()
                false
            }
            .setNegativeButton("取消")
            .setCancelable2(false)
            .create()
            .bindShowListener {}
            .bindDismissListener { if (!resent) dontResend.sendToTarget() }
            .show()
        // Returning true means this dialog now owns the request; the positive button or its
        // dismiss listener answers it on every close path.
        return true
    }

    /**
     * 系统弹层，无取消按钮。
     *
     * @return 是否有弹框显示
     */
    fun onJsAlert(view: WebView, url: String, message: String?, result: JsResult): Boolean {
        dialog?.cancel()
        val activity = view.findActivity().takeIf { it.isAvailable() } ?: return false
        IosDialog.Builder(activity)
            .setTitle(generateTitle(url))
            .setMessage(message ?: "")
            .setPositiveButton("确定")
            .setCancelable2(false)
            .create()
            .bindShowListener {}
            .bindDismissListener { result.confirm() }
            .show()
        // The alert has a single button, so the dismiss listener confirms the result however the
        // dialog closes.
        return true
    }

    /**
     * 系统弹层，含取消按钮。
     *
     * @return 是否有弹框显示
     */
    fun onJsConfirm(view: WebView, url: String, message: String?, result: JsResult): Boolean {
        // The positive button confirms the result, while closing by the negative button reaches
        // result.cancel() in the dismiss listener.
        dialog?.cancel()
        val activity = view.findActivity().takeIf { it.isAvailable() } ?: return false
        IosDialog.Builder(activity)
            .setTitle(generateTitle(url))
            .setMessage(message ?: "")
            .setPositiveButton("确定") { _, _ -> result.confirm(); false }
            .setNegativeButton("取消")
            .setCancelable2(false)
            .create()
            .bindShowListener {}
            .bindDismissListener { result.cancel() }.show()
        return true
    }

    /**
     * 系统弹层，含输入框。
     *
     * @return 是否有弹框显示
     */
    fun onJsPrompt(
        view: WebView,
        url: String,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult
    ): Boolean {
        dialog?.cancel()
        val activity = view.findActivity().takeIf { it.isAvailable() } ?: return false
        IosDialog.Builder(activity)
            .setTitle(generateTitle(url))
            .setMessage(message ?: "")
            .setContentViewRes(R.layout.webcontainer_core_js_prompt)
            .setPositiveButton("确定") { dialog, _ ->
                val input = dialog.findViewById<EditText>(R.id.et_input)?.text?.toString()
                // If the input view or its text is missing, the page receives an empty string
                // instead of null.
                result.confirm(input ?: "")
                false
            }
            .setNegativeButton("取消")
            .setCancelable2(false)
            .create()
            .bindShowListener { dialog ->
                dialog.findViewById<EditText>(R.id.et_input)?.run {
                    // The field is filled in the show listener because the EditText is looked up
                    // on the shown dialog; with select-all on focus, typing replaces the default
                    // value at once.
                    setText(defaultValue)
                    setSelectAllOnFocus(true)
                    showSoftInput(this)
                }
            }
            .bindDismissListener { result.cancel() }
            .show()
        return true
    }

    /**
     * 系统弹层，含取消按钮。
     *
     * @return 是否有弹框显示
     */
    fun onJsBeforeUnload(view: WebView, url: String, message: String?, result: JsResult): Boolean {
        dialog?.cancel()
        val activity = view.findActivity().takeIf { it.isAvailable() } ?: return false
        IosDialog.Builder(activity)
            .setTitle(generateTitle(url))
            .setMessage(message ?: "")
            .setPositiveButton("确定") { _, _ -> result.confirm(); false }
            .setNegativeButton("取消")
            .setCanceledOnTouchOutside2(false)
            .setCancelable2(false)
            .create()
            .bindShowListener {}
            .bindDismissListener { result.cancel() }.show()
        // Returning true leaves the pending navigation waiting until the positive button or the
        // dismiss listener answers result.
        return true
    }
}
