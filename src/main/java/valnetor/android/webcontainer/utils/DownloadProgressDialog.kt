/*
 * Horizontal progress dialog for a download that starts indeterminate and becomes determinate once
 * initProgress gets a positive maximum. Progress calls may come from any thread. Off the main
 * looper they are posted to a Handler as codes 1 to 3 and run again on the main thread. Cancelling
 * can go through a confirmation dialog, which is kept in a field so dismiss can close it too.
 */
package valnetor.android.webcontainer.utils

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import valnetor.android.widget.iosdialog.IosDialog

/**
 * 自定义下载进度对话框
 */
internal class DownloadProgressDialog(context: Context) : ProgressDialog(context) {

    /**
     * The handler runs on the main looper, so each posted call re-enters its method on the main
     * thread and passes the thread check there; returning true marks the message handled.
     */
    private val handler = Handler(context.mainLooper) { msg ->
        when (msg.what) {
            1 -> {
                initProgress(msg.arg1)
            }
            2 -> {
                incrementProgress(msg.arg1, msg.arg2)
            }
            3 -> {
                setProgressValues(msg.arg1, msg.arg2)
            }
        }
        true
    }

    private var titleShown = false
    @Volatile
    private var cancellable = true
    private var dialog: DialogInterface? = null

    private var message: CharSequence = "正在下载……"
    init {
        setProgressStyle(STYLE_HORIZONTAL)
        setTitle("下载")
        isIndeterminate = true
        super.setCancelable(true)
        super.setCanceledOnTouchOutside(false)
        super.setOnCancelListener(null)
    }

    /**
     * When cancellable is false the dialog cancels at once. Otherwise a confirmation dialog is
     * shown, and only its positive button calls ProgressDialog's own cancel. Any earlier
     * confirmation is cancelled first, so just one is open.
     */
    override fun cancel() {
        if (!cancellable) {
            super.cancel()
            return
        }
        dialog?.cancel()
        dialog = IosDialog.Builder(context)
            .setTitle("提示")
            .setMessage("是否取消下载")
            .setNegativeButton("否")
            .setPositiveButton("是") { _, _ ->
                super.cancel()
                false
            }
            .create()
            .apply {
                show()
            }
    }

    override fun dismiss() {
        // Drops queued progress messages so none touch the dialog after it closes.
        handler.removeCallbacksAndMessages(null)
        dialog?.dismiss()
        dialog = null
        super.dismiss()
    }

    fun isCancellable() = cancellable

    fun getMessage() = message

    fun incrementProgress(progress: Int, secondary: Int = 0) {
        val isMainThread = Thread.currentThread() == context.mainLooper.thread
        if (!isMainThread) {
            handler.obtainMessage(2, progress, secondary).sendToTarget()
            return
        }
        incrementProgressBy(progress)
        incrementSecondaryProgressBy(secondary)
    }

    fun setCancellable(cancellable: Boolean) {
        this.cancellable = cancellable
    }

    fun updateMessage(message: CharSequence) {
        this.message = message
        if (titleShown) {
            this.setTitle(message)
        }
    }

    /**
     * 初始化进度条
     */
    fun initProgress(max: Int) {
        val isMainThread = Thread.currentThread() == context.mainLooper.thread
        if (!isMainThread) {
            handler.obtainMessage(1, max, 0).sendToTarget()
            return
        }
        // Once this is set, updateMessage also rewrites the title.
        titleShown = true
        setTitle(message)
        this.max = max
        // A max of 0 or below keeps the bar indeterminate; a max of 100 gives a determinate bar
        // that restarts at 0.
        isIndeterminate = max <= 0
        progress = 0
    }

    /**
     * 设置下载进度值
     */
    fun setProgressValues(progress: Int, secondaryProgress: Int = 0) {
        val isMainThread = Thread.currentThread() == context.mainLooper.thread
        if (!isMainThread) {
            handler.obtainMessage(3, progress, secondaryProgress).sendToTarget()
            return
        }
        this.progress = progress
        this.secondaryProgress = secondaryProgress
    }
}
