/*
 * Handles a web container's download requests: the user confirms in a dialog, storage permission
 * is checked, and the file is queued in the system DownloadManager. A request whose enqueue throws
 * is kept in pendingRequest. When an equal request arrives again, it goes to the fallback
 * downloader instead. Requests also go to the fallback when no DownloadManager is available. After
 * enqueueing, the download's status is read once to pick a toast, and a completion receiver stays
 * registered until the host lifecycle is destroyed.
 */
package valnetor.android.webcontainer.utils

import android.Manifest
import android.app.DownloadManager
import android.os.Environment
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.alipay.deviceid.module.support.WebContainerDownloader
import com.lanrelio.libs.android.webcontainer.DownloadRequest
import com.lanrelio.libs.android.webcontainer.WebContainer3
import valnetor.android.common.GlobalConfig2
import valnetor.android.logger.Logger
import valnetor.android.permission.PermissionHelper
import valnetor.android.permission.privacy.PermissionDialogs
import valnetor.android.util.toast.ToastUtil

class WebContainerDownloaderImpl(private val webContainer: WebContainer3) : WebContainerDownloader {
    companion object {
        private const val TAG = "WebContainerDownloaderImpl"
    }

    /**
     * Resolved lazily, so DownloadUtils.getHost runs only when a request actually needs the
     * fallback.
     */
    private val fallback: WebContainerDownloader by lazy {
        DownloadUtils.getHost(webContainer)
    }

    /**
     * Only one failed request is remembered, and a later failure overwrites it; requestDownload
     * matches it by equality and clears it before handing off.
     */
    private var pendingRequest: DownloadRequest? = null

    /**
     * onGranted runs at once if every permission is held; otherwise it runs only from the dialog's
     * granted callback. Legacy storage also needs write permission.
     */
    private fun ensureStoragePermission(onGranted: () -> Unit) {
        val permissions = mutableListOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        val rationale = if (DownloadUtils.isLegacyStorage()) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ""
        } else {
            ""
        }
        if (permissions.all { PermissionHelper.isGranted(it) }) {
            onGranted()
            return
        }
        val dialog = PermissionDialogs.createDialog(
            webContainer.host.fragmentManager, "", rationale, *permissions.toTypedArray()
        )
        dialog.onGranted { onGranted() }.request()
    }

    /**
     * A null result routes the request to the fallback in requestDownload.
     */
    private fun getDownloadManager(): DownloadManager? {
        val context = webContainer.host.context.applicationContext
        return ContextCompat.getSystemService(context, DownloadManager::class.java)
    }

    /**
     * Paused and failed rows show their reason, and any other status shows a started message; a
     * null or empty cursor returns before any toast or receiver.
     */
    private fun observeDownload(manager: DownloadManager, downloadId: Long) {
        try {
            val query = DownloadManager.Query().setFilterById(downloadId)
            val message = manager.query(query)?.takeIf { it.moveToFirst() }?.use {
                when (DownloadUtils.getIntColumn(it, DownloadManager.COLUMN_STATUS)) {
                    DownloadManager.STATUS_PAUSED -> DownloadUtils.getStatusMessage(it)
                    DownloadManager.STATUS_FAILED -> DownloadUtils.getErrorMessage(it)
                    else -> "下载已开始，可在通知栏中查看下载进度"
                }
            } ?: return
            ToastUtil.showLong(message)
            val context = webContainer.host.context
            // Registered on the host context and unregistered only in the onDestroy observer
            // below.
            val receiver = DownloadCompleteReceiver(context, downloadId)
            receiver.register()
            // 宿主销毁时停止监听
            webContainer.host.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    owner.lifecycle.removeObserver(this)
                    receiver.unregister()
                }
            })
        } catch (e: Throwable) {
            Logger.warnWithTagAndThrowable(TAG, "observeDownload", e)
        }
    }

    private fun enqueueDownload(manager: DownloadManager, request: DownloadRequest) {
        try {
            val context = webContainer.host.context.applicationContext
            // The recommended limit is tried first, then the hard maximum; null from both means no
            // limit. For example, a 10 MB limit and a 25 MB file disallow metered networks.
            var maxBytesOverMobile = DownloadManager.getRecommendedMaxBytesOverMobile(context)
            if (maxBytesOverMobile == null) {
                maxBytesOverMobile = DownloadManager.getMaxBytesOverMobile(context)
            }
            // The file lands in Downloads/<appAlias>/<fileName> on shared storage.
            val destination = "${GlobalConfig2.appAlias}/${request.fileName}"
            val downloadRequest = DownloadManager.Request(request.uri).apply {
                addRequestHeader("User-Agent", request.userAgent)
                setMimeType(request.resolvedMimeTypeValue)
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, destination)
                setAllowedOverMetered(maxBytesOverMobile == null || maxBytesOverMobile >= request.fileSize)
                setAllowedOverRoaming(false)
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setVisibleInDownloadsUi(true)
            }
            downloadRequest.allowScanningByMediaScanner()
            val downloadId = manager.enqueue(downloadRequest)
            observeDownload(manager, downloadId)
        } catch (e: Throwable) {
            Logger.warnWithTagAndThrowable(TAG, "无法使用系统下载管理器进行下载", e)
            ToastUtil.showLong("下载失败，请重试")
            // Keeping the request makes the next equal request skip the system manager and go to
            // the fallback.
            pendingRequest = request
        }
    }

    override fun requestDownload(request: DownloadRequest) {
        val lifecycle = webContainer.host.lifecycle
        // No dialog is shown for a host that has already been destroyed.
        if (lifecycle.currentState === Lifecycle.State.DESTROYED) {
            return
        }
        // 系统下载管理器失败过的请求交给备用下载器
        if (request == pendingRequest) {
            pendingRequest = null
            fallback.requestDownload(request)
            return
        }
        val manager = getDownloadManager()
        if (manager == null) {
            fallback.requestDownload(request)
            return
        }
        val dialog = AlertDialog.Builder(webContainer.host.context)
            .setTitle("")
            .setMessage("是否下载文件?\n文件：${request.fileName}${request.fileSizeText}")
            .setNegativeButton("", null)
            .setPositiveButton("") { _, _ ->
                ensureStoragePermission {
                    enqueueDownload(manager, request)
                }
            }
            .create()
        val observer = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                lifecycle.removeObserver(this)
                dialog.dismiss()
            }
        }
        // The observer exists only while the dialog is showing, so destroying the host dismisses a
        // visible dialog and a dismissed one leaves no observer behind.
        dialog.setOnShowListener {
            lifecycle.addObserver(observer)
        }
        dialog.setOnDismissListener {
            lifecycle.removeObserver(observer)
        }
        dialog.show()
    }
}
