package com.lanrelio.libs.android.base.utils.update

import android.app.Dialog
import android.content.Context
import android.content.Intent
import com.alipay.deviceid.module.support.UpdateActionListener
import valnetor.android.util.AppInfo
import valnetor.android.widget.iosdialog.IosDialog

/**
 * Offers a new app version; 立即更新 downloads and installs it through [UpdateService].
 * A forced update can't be put off: the dialog stays until the download ends.
 */
class UpdateDialog(private val context: Context) {

    fun show(
        url: String,
        version: String,
        title: String,
        message: String,
        force: Boolean,
        listener: UpdateActionListener?
    ): Dialog = IosDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setCancelable2(!force)
        .setCanceledOnTouchOutside2(false)
        .setPositiveButton("立即更新") { _, _ ->
            download(url, title)
            force
        }
        .setNegativeButton(if (force) null else "以后再说") { _, _ ->
            listener?.onCancel()
            false
        }
        .show()

    private fun download(url: String, title: String) {
        if (UpdateService.running) return
        UpdateService.apkUrl = url
        UpdateService.appName = AppInfo.appLabel.toString()
        UpdateService.updateTitle = title
        context.startService(Intent(context, UpdateService::class.java))
    }
}
