/*
 * Downloads one URL to a file on an AsyncTask background thread and then asks the system to open
 * the result. startDownload shows a DownloadProgressDialog whose cancel calls cancel(false), then
 * executes with the URL, the file name and an optional folder. downloadFile fetches the body over
 * HTTP, feeding the dialog chunk sizes, and returns the file or null. onPostExecute or onCancelled
 * then dismisses the dialog and reports by toast. A lifecycle observer registered in init shows,
 * hides and dismisses the dialog as the activity starts, stops and is destroyed.
 */
package valnetor.android.webcontainer.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.AsyncTask
import android.os.Environment
import android.webkit.MimeTypeMap
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import valnetor.android.common.GlobalConfig2
import valnetor.android.logger.Logger
import valnetor.android.logger.internal.LogUtils
import valnetor.android.util.MediaScanner
import valnetor.android.util.toast.ToastUtil
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL

internal class DownloaderTask(activity: Activity) : AsyncTask<String, Void, File?>() {
    /**
     * Held weakly, so the running task does not keep the activity alive.
     */
    private val activityRef: Reference<Activity> = WeakReference(activity)
    private var progressDialog: DownloadProgressDialog? = null

    /**
     * Throws NullPointerException once the activity has been garbage-collected.
     */
    private inline val activity: Activity
        get() = activityRef.get()!!

    /**
     * AsyncTask calls this instead of onPostExecute after cancel, so the dialog must be dismissed
     * here as well.
     */
    override fun onCancelled(file: File?) {
        ToastUtil.showShort("下载已取消")
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun onPostExecute(file: File?) {
        progressDialog?.dismiss()
        progressDialog = null
        // Null covers both a non-200 status and any exception caught in doInBackground.
        if (file == null) {
            ToastUtil.showLong("连接失败，请重试")
            return
        }
        if (Logger.isEnabled()) LogUtils.println(3, TAG, "文件下载完成 -> ${file.absolutePath}", null)
        ToastUtil.showShort("下载完成")
        val intent = createOpenIntent(file)
        try {
            activity.startActivity(intent)
        } catch (t: ActivityNotFoundException) {
            // The download succeeded, but no installed app handles the VIEW intent.
            ToastUtil.showShort("文件已下载，但没有应用可以打开此文件")
        } catch (t: Exception) {
            Logger.errorWithTagAndThrowable(TAG, "打开文件出错", t)
        }
    }

    private fun resolveMimeType(file: File): String {
        var mime = "*/*"
        val name = file.name
        val i1 = name.lastIndexOf(".")
        val i2 = name.lastIndex
        if (i1 >= 0 && i1 != i2) {
            val ndx = name.substring(i1 + 1);
            val res = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ndx)
            if (res != null) {
                mime = res;
            }
        }
        return mime;
    }

    private fun downloadFile(params: Array<out String>): File? {
        val src = params[0]
        val child = params[1]
        // An optional third param is the target folder; otherwise the path is
        // Downloads/<appAlias>/ on external storage.
        val folder: String? = if (params.size > 2) {
            params[2]
        }else {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).canonicalPath + File.separator + GlobalConfig2.appAlias + File.separator;
        }
        val root = File(folder)
        if(!root.exists()) {
            root.mkdirs();
        }
        var fileTarget = File (root, child)
        val rootPath = root.canonicalPath.let { if (it.endsWith(File.separator)) it else it + File.separator }
        // Rejects names resolving outside the folder, such as "../x"; the trailing separator stops
        // a sibling folder sharing the prefix from passing.
        if (!fileTarget.canonicalPath.startsWith(rootPath)) {
            throw IllegalArgumentException("文件名无效 -> $child")
        }
        var fileName = fileTarget.nameWithoutExtension
        val fileExt = fileTarget.extension
        var fileNdx = 1
        // Never overwrites: if "a.pdf" exists, tries "a(1).pdf", then "a(2).pdf", until a free
        // name is found.
        while(fileTarget.exists()) {
            fileTarget = File (root, fileName + "(${fileNdx++})." + fileExt)
        }
        val url = URL(src)
        //Open a connection to that URL.
        val ucon = url.openConnection() as HttpURLConnection

        return ConnectionCloser(ucon).use {
            //this timeout affects how long it takes for the app to realize there's a connection problem
            ucon.connectTimeout = 10000
            // A read stalling beyond 20 seconds throws, and doInBackground turns that into a
            // failed download.
            ucon.readTimeout = 20000;
            ucon.requestMethod = "GET"
            ucon.connect();

            val statusCode = ucon.responseCode
            // Only status 200 counts; any other status, including partial content, yields null.
            if (statusCode != HttpURLConnection.HTTP_OK) { //Connection response was not OK
                Logger.warnWithTag(TAG, "文件下载出错 -> statusCode=$statusCode")
                return@use null
            }
            //this is getting the length of the file
            val fileSize = ucon.contentLength
            // A missing or zero Content-Length is passed on as -1.
            progressDialog?.initProgress(if (fileSize <= 0) -1 else fileSize)
            //Define InputStreams to read from the URLConnection.
            val inputStream = ucon.inputStream.buffered()
            val buff = ByteArray(1024 * 8)

            FileOutputStream(fileTarget).buffered().use {
                while (true) {
                    // Polled once per chunk, since cancel(false) does not interrupt the thread; on
                    // cancel the partial file is deleted and downloadFile returns null directly.
                    if (isCancelled) {
                        it.close()
                        fileTarget.delete()
                        return null
                    }
                    // Reads up to 8 KiB; -1 marks end of stream, and a zero-byte read just loops
                    // again.
                    val size = inputStream.read(buff)
                    if (size > 0) {
                        // 读取写入
                        it.write(buff, 0, size)
                        progressDialog?.incrementProgress(size)
                    }
                    if (size == -1)
                        break
                }
            }
            return@use fileTarget
        }
    }

    override fun doInBackground(vararg params: String): File? {
        return try {
            downloadFile(params)
        } catch (t: Throwable) {
            Logger.errorWithTagAndThrowable(TAG, "文件下载出错", t)
            null
        }
    }

    fun startDownload(url: String, filename: String, directory: String? = null) {
        // Builds the dialog and calls execute, so this must run on the main thread while the
        // activity is alive.
        val dialog = DownloadProgressDialog(activity)
        progressDialog = dialog
        // Only requests cancellation; the read loop in downloadFile notices it and stops.
        dialog.setOnCancelListener { cancel(false) }
        progressDialog?.show()
        if (directory == null) {
            execute(url, filename)
        } else {
            execute(url, filename, directory)
        }
    }

    companion object {
        private const val TAG = "DownloaderTask"

    }

    /**
     * Registers only when the activity is a LifecycleOwner; otherwise the dialog is not tied to
     * the lifecycle.
     */
    init {
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                progressDialog?.show();
            }

            override fun onStop(owner: LifecycleOwner) {
                progressDialog?.hide();
            }

            override fun onDestroy(owner: LifecycleOwner) {
                progressDialog?.dismiss();
                // Once the reference is null, later progress calls from downloadFile do nothing.
                progressDialog = null;
            }
        });
    }

    fun createOpenIntent(file: File): Intent {
        val uri = file.toUri()
        val mime = resolveMimeType(file)
        // The file is handed to the media scanner with its resolved type before the intent is
        // built.
        MediaScanner.scanFile(arrayOf(file.absolutePath), arrayOf(mime))
        return Intent(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Lets the app that handles the intent read the file's URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            setDataAndType(uri, mime)
        }
    }
}
