/*
 * Waits for DownloadManager to report that one specific download has finished, then opens the file
 * in another app. register subscribes to the completion broadcast. onReceive filters on the
 * download id, unregisters, and calls openDownloadedFile. That method reads the row's status, URI
 * and media type and fires an ACTION_VIEW intent. Failures end silently or with a toast, never
 * with an exception.
 */
package valnetor.android.webcontainer.utils

import android.Manifest
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.core.content.getSystemService
import androidx.core.net.toFile
import androidx.core.net.toUri
import valnetor.android.logger.Logger
import valnetor.android.logger.internal.LogUtils
import valnetor.android.permission.PermissionHelper
import valnetor.android.util.toast.ToastUtil
import valnetor.android.webcontainer.utils.toUri as toContentUri

internal class DownloadCompleteReceiver(
    private val context: Context,
    private val downloadId: Long,
) : BroadcastReceiver() {
    private fun openDownloadedFile() {
        // Without read permission, or without write permission on legacy storage, nothing is
        // opened and nothing is shown.
        if (!PermissionHelper.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return
        }
        if (DownloadUtils.isLegacyStorage() &&
            !PermissionHelper.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            return
        }
        val downloadManager =
            context.getSystemService<DownloadManager>()
                ?: return
        val cursor = downloadManager.query(DownloadManager.Query().setFilterById(downloadId))
            ?: return
        if (!cursor.moveToFirst()) {
            cursor.close()
            return
        }
        // A return inside this block leaves openDownloadedFile entirely. use still closes the
        // cursor because it is inline with a finally.
        val (uri, mediaType) = cursor.use { it ->
            when (DownloadUtils.getIntColumn(it, DownloadManager.COLUMN_STATUS)) {
                DownloadManager.STATUS_SUCCESSFUL -> {
                    val originalUri = DownloadUtils.getStringColumn(it, DownloadManager.COLUMN_LOCAL_URI)?.toUri()
                        ?: return
                    // Falls back to the local URI when it cannot be turned into a shareable one
                    val safeUri = runCatching { originalUri.toFile().toContentUri() }
                        .getOrDefault(originalUri)
                    val mediaType = DownloadUtils.getStringColumn(it, DownloadManager.COLUMN_MEDIA_TYPE)
                        ?: "*/*"
                    if (Logger.isEnabled()) {
                        LogUtils.println(Log.WARN, TAG, "openFile -> $originalUri, $safeUri, $mediaType", null)
                    }
                    safeUri to mediaType
                }
                // A failure shows DownloadUtils' error text. Any other status, such as a pending
                // or running download, returns quietly.
                DownloadManager.STATUS_FAILED -> {
                    ToastUtil.showShort(DownloadUtils.getErrorMessage(it))
                    return
                }
                else -> return
            }
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // NEW_TASK is needed because the context need not be an Activity. The read grant lets the
        // viewer open a content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(uri, mediaType)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtil.showShort("文件已下载，但没有应用可以打开此文件")
        } catch (t: Throwable) {
            Logger.warnWithTagAndThrowable(TAG, "无法直接打开下载的文件", t)
            ToastUtil.showShort("下载完成")
        }
    }

    /**
     * Returns whatever registerReceiver gives back, or Unit if registration throws.
     */
    fun register(): Any? {
        return try {
            context.registerReceiver(
                this,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )
        } catch (t: Throwable) {
            Unit
        }
    }

    fun unregister() {
        runCatching { context.unregisterReceiver(this) }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent compares as null and never matches, and broadcasts for other downloads are
        // ignored. Unregistering before opening stops a repeated broadcast from opening the file
        // twice.
        if (intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) return
        unregister()
        this.openDownloadedFile()
    }

    companion object {
        private const val TAG = "DownloadCompleteBroadcastReceiver"
    }
}
