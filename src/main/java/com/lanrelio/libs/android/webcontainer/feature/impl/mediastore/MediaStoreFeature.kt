/*
 * Lets web content pick an image from the album or camera, or save an image given as a URL or
 * Base64 text into a per-app folder under the public Pictures directory. Each public call first
 * suspends on a permission dialog and returns Idle if permission is denied. The callback-based
 * chooser, dialog and Glide APIs are bridged to coroutines with suspendCoroutine, and each
 * continuation must be resumed exactly once. Saved files are passed to a media scan after writing.
 */
package com.lanrelio.libs.android.webcontainer.feature.impl.mediastore

import android.graphics.drawable.Drawable
import android.os.Environment
import android.util.Base64
import android.webkit.MimeTypeMap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import valnetor.android.permission.privacy.PermissionDialogs
import com.lanrelio.libs.android.base.utils.media.ImageChooserBuilder
import com.lanrelio.libs.android.support.AppFacade
import com.lanrelio.libs.android.support.GlobalConfigFacade
import com.lanrelio.libs.android.support.media.LegacyMediaStoreUtil
import com.lanrelio.libs.android.support.utils.LogUtils
import com.lanrelio.libs.android.webcontainer.WebContainer3
import com.lanrelio.libs.android.webcontainer.feature.MediaFeature
import com.lanrelio.libs.android.webcontainer.feature.WebResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MediaStoreFeature(private val webContainer: WebContainer3) : MediaFeature {

    override suspend fun pickImage(vararg sources: MediaFeature.ImageSource): WebResult.Outcome {
        // Suspends until the dialog reports a result; exactly one of the two callbacks is expected
        // to resume.
        val permissionGranted = suspendCoroutine<Boolean> { cont ->
            PermissionDialogs.createReadStorageDialog(webContainer.host.fragmentManager)
                .onDenied { _ -> cont.resume(false) }
                .onGranted { cont.resume(true) }
                .request()
        }
        if (!permissionGranted) {
            return WebResult.Idle
        }

        // Prefers the hosting fragment so results are delivered to it, and falls back to the
        // activity when no fragment is attached.
        val chooser = webContainer.host.fragment?.let {
            ImageChooserBuilder.fromFragment(it)
        } ?: ImageChooserBuilder.fromActivity(webContainer.host.activity)
        chooser.setTitle("上传图片")
        // Resumes with Idle on cancel, or with the first element of the returned list on success.
        return suspendCoroutine { cont ->
            chooser.setOnCancel {
                cont.resume(WebResult.Idle)
            }

            // A single requested source opens that source directly; zero or several sources show
            // the chooser menu instead.
            if (sources.size == 1) {
                when (sources[0]) {
                    MediaFeature.ImageSource.ALBUM -> chooser.pickFromAlbum {
                        cont.resume(MediaFeature.ImageResult(it[0]))
                    }
                    MediaFeature.ImageSource.CAMERA -> chooser.captureImage {
                        cont.resume(MediaFeature.ImageResult(it[0]))
                    }
                }
            } else {
                chooser.show {
                    cont.resume(MediaFeature.ImageResult(it[0]))
                }
            }
        }
    }

    override suspend fun saveImage(
        encoding: MediaFeature.ImageEncoding,
        data: String,
        fileName: String?
    ): WebResult.Outcome {
        val permissionGranted = suspendCoroutine<Boolean> { cont ->
            PermissionDialogs.createStorageDialog(webContainer.host.fragmentManager)
                .onDenied { _ -> cont.resume(false) }
                .onGranted { cont.resume(true) }
                .request()
        }
        if (!permissionGranted) {
            return WebResult.Idle
        }

        return when (encoding) {
            // An empty name makes the helpers generate a timestamped name.
            MediaFeature.ImageEncoding.URL -> saveImageFromUrl(data, fileName ?: "")
            MediaFeature.ImageEncoding.BASE64 -> saveImageFromBase64(data, fileName ?: "")
        }
    }

    private fun getAlbumDir(): File? {
        // Returns null when the platform gives no public Pictures directory; the caller turns that
        // into a Failure.
        val baseDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES
        ) ?: return null
        val dir = File(baseDir, GlobalConfigFacade.appAlias)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        LogUtils.debug("saveImage dir -> $dir")
        return dir
    }

    /**
     * Canonicalizes both paths so "..", "." and symlinks are resolved before the prefix check. For
     * example, name "../x.png" resolves to the parent of dir and gives null, and "" resolves to
     * dir itself, which lacks the trailing separator and is also rejected.
     */
    private fun resolveInDir(dir: File, name: String): File? {
        return try {
            val base = dir.canonicalFile
            val target = File(base, name).canonicalFile
            if (target.path.startsWith(base.path + File.separator)) target else null
        } catch (e: IOException) {
            null
        }
    }

    private suspend fun saveImageFromUrl(url: String, fileName: String): WebResult.Outcome {
        val dir = getAlbumDir() ?: return WebResult.Failure("无法访问相册目录")
        val realName = fileName.ifEmpty {
            "IMG_" + System.currentTimeMillis() + "." +
                    MimeTypeMap.getFileExtensionFromUrl(url)
        }
        // Rejects a bad name before starting any download; the resolved file is discarded and
        // resolved again in onResourceReady.
        resolveInDir(dir, realName) ?: return WebResult.Failure(null)

        // Glide downloads into its own cache file and hands that File to ImageSaveTarget, which
        // resumes this coroutine.
        return suspendCoroutine<WebResult.Outcome> { continuation ->
            Glide.with(AppFacade.getApplication())
                .download(url)
                .into(ImageSaveTarget(continuation, dir, realName))
        }
    }

    private suspend fun saveImageFromBase64(data: String, fileName: String): WebResult.Outcome {
        val dir = getAlbumDir() ?: return WebResult.Failure("无法访问相册目录")
        // Tries DEFAULT first and falls back to NO_WRAP only if decoding throws; failing both
        // returns a Failure with a message.
        val bytes = try {
            Base64.decode(data, Base64.DEFAULT)
        } catch (e: Throwable) {
            // Retry without line wrapping
            try {
                Base64.decode(data, Base64.NO_WRAP)
            } catch (e: Throwable) {
                return WebResult.Failure("图片数据使用 Base64 解码失败")
            }
        }

        val realName = fileName.ifEmpty { "IMG_" + System.currentTimeMillis() + ".png" }
        val target = resolveInDir(dir, realName) ?: return WebResult.Failure(null)
        try {
            // Runs the blocking write off the caller's dispatcher; an existing file with the same
            // name is overwritten.
            withContext(Dispatchers.IO) {
                BufferedOutputStream(FileOutputStream(target), 8192).use {
                    it.write(bytes)
                }
            }
        } catch (e: Throwable) {
            return WebResult.Failure(null)
        }

        LogUtils.debug("图片保存成功 -> $target")
        // Scanning lets gallery apps see the new file without waiting for a full rescan.
        LegacyMediaStoreUtil.scanFile(arrayOf(target.path), arrayOf("image/*"))
        return WebResult.Success()
    }

    // Resumes the waiting continuation at most once, then drops it
    private inner class ImageSaveTarget(
        private var continuation: Continuation<WebResult.Outcome>?,
        private val dir: File,
        private val name: String
    ) : CustomTarget<File>() {
        /**
         * A clear that arrives before any result ends the save as a Failure.
         */
        override fun onLoadCleared(drawable: Drawable?) {
            continuation?.resume(WebResult.Failure(null))
            continuation = null
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            continuation?.resume(WebResult.Failure(null))
            continuation = null
        }

        /**
         * Copies the downloaded cache file to the resolved destination and overwrites any existing
         * file; any exception becomes a Failure.
         */
        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            try {
                val destination = resolveInDir(dir, name)
                    ?: throw IOException("Invalid file name: $name")
                val target = resource.copyTo(destination, true)
                LogUtils.debug("图片保存成功 -> $target")
                LegacyMediaStoreUtil.scanFile(arrayOf(target.path), arrayOf("image/*"))
                continuation?.resume(WebResult.Success())
            } catch (e: Throwable) {
                LogUtils.warn("图片保存失败", e)
                continuation?.resume(WebResult.Failure(null))
            }
            // Clearing the reference here stops a later onLoadCleared from resuming an already
            // resumed continuation, which would throw.
            continuation = null
        }
    }
}
