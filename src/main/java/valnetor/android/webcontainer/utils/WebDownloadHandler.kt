/*
 * Turns a web container's download request into a download the user confirms. requestDownload
 * first needs mounted external storage, then runs the storage permission flow. Only after a grant
 * does it show a confirmation dialog, whose positive button hands the URI string and file name to
 * DownloaderTask. The older onDownloadStart entry stays only as a compile-time error that points
 * callers at requestDownload.
 */
package valnetor.android.webcontainer.utils

import android.os.Environment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alipay.deviceid.module.support.WebContainerDownloader
import com.lanrelio.libs.android.webcontainer.DownloadRequest
import valnetor.android.permission.privacy.PermissionDialogs
import valnetor.android.util.toast.ToastUtil
import valnetor.android.widget.iosdialog.IosDialog

class WebDownloadHandler private constructor(
    private val activity: FragmentActivity,
    private val fragment: Fragment?
) : WebContainerDownloader {

    constructor(activity: FragmentActivity) : this(activity, null)

    /**
     * requireActivity throws if the fragment is not attached to an activity, so build this handler
     * only while the fragment is attached.
     */
    constructor(fragment: Fragment) : this(fragment.requireActivity(), fragment)

    private fun showDownloadConfirm(request: DownloadRequest) {
        IosDialog.Builder(activity)
            .setTitle("下载")
            .setMessage("是否下载文件?\n文件：${request.fileName}\n大小：${request.fileSizeText}")
            .setNegativeButton("取消")
            .setPositiveButton("立即下载") { _, _ ->
                val uri = request.uri.toString()
                DownloaderTask(activity).startDownload(uri, request.fileName)
                false
            }.create().show()
    }

    override fun requestDownload(request: DownloadRequest) {
        // This check runs before the permission flow, so an unmounted card ends with a short toast
        // and no dialog.
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            ToastUtil.showShort("需要安装SD卡才能下载")
            return
        }
        PermissionDialogs.createStorageDialog()
            .onGranted {
                showDownloadConfirm(request)
            }.request()
    }

    @Deprecated(
        "Use requestDownload instead.",
        ReplaceWith("requestDownload(DownloadRequest(Uri.parse(url), userAgent, contentDisposition, contentLength, mimetype))"),
        DeprecationLevel.ERROR
    )
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        super.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength)
    }

}
