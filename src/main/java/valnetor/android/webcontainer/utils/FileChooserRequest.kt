/*
 * Turns a WebView file-chooser request into the intents to offer, then delivers the result back to
 * the page. Both constructors reduce their input to accepted types, a multiple flag, a title and a
 * callback. mimeTypes then decides which camera intents join the content picker in intents.
 * Building a capture intent records the camera's target file, which complete falls back to when no
 * uri comes back. For that reason intents has to be read before complete for a capture to be
 * found.
 */
package valnetor.android.webcontainer.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import valnetor.android.util.AppContext
import java.io.File

/**
 * One `<input type="file" />` request of a page: the apps that may answer it (camera captures for
 * image and video types, then the file pickers) and the page's callback for the chosen files.
 */
internal class FileChooserRequest private constructor(
    private val acceptTypes: List<String>,
    private val multiple: Boolean,
    val title: CharSequence?,
    private val callback: FileChooserCallback,
) {
    /**
     * The single-file path splits the accept attribute on commas and ignores capture; a null type
     * gives one empty entry, which mimeTypes drops.
     */
    constructor(acceptType: String?, capture: String?, uploadFile: ValueCallback<Uri>) : this(
        acceptType.orEmpty().split(','), false, null, FileChooserCallback.forSingleFile(uploadFile)
    )

    constructor(params: WebChromeClient.FileChooserParams, uploadFiles: ValueCallback<Array<Uri>>) : this(
        params.acceptTypes?.toList().orEmpty(),
        params.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE,
        params.title,
        FileChooserCallback.forMultipleFiles(uploadFiles),
    )

    /**
     * Entries without a slash, such as ".pdf" or blanks, are dropped, so " image/png, .pdf" leaves
     * just "image/png".
     */
    private val mimeTypes = acceptTypes.map { it.trim() }.filter { it.contains('/') }

    private fun accepts(prefix: String) = mimeTypes.isEmpty() || mimeTypes.any { it == "*/*" || it.startsWith(prefix) }

    val intents: Array<Intent> by lazy {
        val list = arrayListOf<Intent>()
        // Camera intents come first and the picker last, in the order they are added.
        if (accepts("image/")) list.add(captureIntent(MediaStore.ACTION_IMAGE_CAPTURE, true))
        if (accepts("video/")) list.add(captureIntent(MediaStore.ACTION_VIDEO_CAPTURE, false))
        list.add(Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = mimeTypes.singleOrNull() ?: "*/*"
            if (mimeTypes.size > 1) putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)
        })
        list.toTypedArray()
    }

    private fun captureIntent(action: String, image: Boolean): Intent =
        Intent(action).putExtra(MediaStore.EXTRA_OUTPUT, captureTarget(image).toUri())
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)

    private var imageFile: File? = null
    private var videoFile: File? = null

    /** A new file in the cache for the camera to write its picture or video to. */
    private fun captureTarget(image: Boolean): File {
        val dir = File(AppContext.application.cacheDir, "WebContainer").apply { mkdirs() }
        val file = File(dir, (if (image) "IMG_" else "VID_") + System.currentTimeMillis() + if (image) ".jpg" else ".mp4")
        // Each call replaces the remembered file of its kind, so only the latest image and video
        // targets are kept.
        if (image) imageFile = file else videoFile = file
        return file
    }

    /**
     * Answers the page once: the picked files, the captured one, or none when cancelled.
     */
    fun complete(resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK, including a cancel, answers with an empty array, so the
        // page's request still gets its one answer.
        if (resultCode != Activity.RESULT_OK) {
            callback.onReceiveValue(emptyArray())
            return
        }
        val picked = arrayListOf<Uri>()
        // Several picks arrive in clipData; the single data uri is used only when the clip gave
        // nothing.
        data?.clipData?.let { clip -> for (i in 0 until clip.itemCount) clip.getItemAt(i).uri?.let(picked::add) }
        if (picked.isEmpty()) data?.data?.let(picked::add)
        // With no uri returned, the result is treated as a capture, and the remembered target that
        // CaptureFile prefers is sent.
        if (picked.isEmpty()) {
            val captured = CaptureFile(imageFile, videoFile)
            captured.getPreferredFile()?.let {
                captured.openChooser()
                picked.add(it.toUri())
            }
        }
        callback.onReceiveValue(picked.toTypedArray())
    }
}
