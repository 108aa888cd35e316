/*
 * Declares the Web results for contacts: ContactInfo carries a contact's fields and an optional
 * photo, PermissionInfo carries a permission name, and ImageLoader turns a photo into a Bitmap or
 * a base64 data-URL source. The photo can be a Bitmap, an image data URL or a network URL.
 * ImageLoader stores each of its two results in volatile fields behind a loaded flag, so after the
 * first completed call later calls return the stored value, null included. loadBitmap calls
 * fetchSource when no Bitmap was given, then loads a URL through Glide or decodes the base64
 * payload, shrinking it to about 1000 px.
 */
package com.lanrelio.libs.android.webcontainer.feature

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.util.Base64
import android.webkit.URLUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import valnetor.android.util.AppContext
import valnetor.android.util.bitmap.toJpegBytes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.math.max

/**
 * 联系人相关的Web功能
 */
interface ImageSourceResolver : WebResult {

    /**
     * 联系人信息
     */
    class ContactInfo(
        val name: String,
        val phoneNumber: List<String>,
        val photo: ImageLoader? = null,
        val email: List<String> = emptyList(),
        val company: String? = null,
        val jobTitle: String? = null,
        val address: List<String> = emptyList(),
    ) : WebResult.Outcome {

        /**
         * Lists the optional ContactInfo properties; an array of these is what resolveSources
         * takes.
         */
        enum class ContactField {
            PHOTO, EMAIL, COMPANY, JOB_TITLE, ADDRESS
        }
    }

    /**
     * Exactly one of data and photo is non-null, since each public constructor sets one and the
     * primary constructor is private.
     */
    class ImageLoader private constructor(private val data: String?, private val photo: Bitmap?) {
        /**
         * Each value is written before its flag and both are volatile, so a thread that reads a
         * flag as true also sees the value written before it. Two callers racing before the flag
         * is set may both compute, and the later write wins.
         */
        @Volatile
        private var resolvedSource: ImageSource? = null

        @Volatile
        private var bitmap: Bitmap? = null

        @Volatile
        private var bitmapLoaded = false

        @Volatile
        private var sourceLoaded = false

        constructor(data: String) : this(data, null)
        constructor(photo: Bitmap) : this(null, photo)

        /**
         * Returns Base64 only when the whole string matches the data-URL pattern, and Url for http
         * or https strings. It returns null otherwise, or when this loader was built from a
         * Bitmap. The regex runs on Dispatchers.Default.
         */
        private suspend fun parseDataSource(): ImageSource? {
            val data = data ?: return null
            val isMatch = withContext(Dispatchers.Default) {
                dataUrlPattern.matches(data)
            }
            return when {
                isMatch -> {
                    // 跳过"data:image/"后查找Base64数据的起始位置
                    val index = data.indexOf(";base64,", 11)
                    if (index > 11 || data.length > 20) {
                        // index + 8 skips the eight characters of ";base64,", so for
                        // "data:image/png;base64,AAAA" the index is 14 and the payload starts at
                        // 22.
                        ImageSource.Base64(data, index + 8)
                    } else null
                }

                URLUtil.isNetworkUrl(data) -> ImageSource.Url(data)
                else -> null
            }
        }

        /**
         * 通过[Glide]或者Base64解码得到[Bitmap]
         */
        suspend fun loadBitmap(): Bitmap? {
            if (bitmapLoaded) return bitmap
            // A supplied Bitmap is returned as is, with no resizing.
            val bitmap = photo
            if (bitmap != null) {
                this.bitmap = bitmap
                this.bitmapLoaded = true
                return this.bitmap
            }
            val source = fetchSource()
            this.bitmap = when (source) {
                is ImageSource.Url -> loadWithGlide(source.url, 1000)
                is ImageSource.Base64 -> {
                    // schemeOffset points past the data-URL prefix, so only the payload is
                    // decoded. A malformed payload makes decode throw, and runCatching turns that
                    // into null.
                    val base64Data = source.base64.substring(source.schemeOffset)
                    val bytes = runCatching { Base64.decode(base64Data, Base64.NO_WRAP) }.getOrNull()
                    if (bytes != null) {
                        decodeBytes(bytes, 1000)
                    } else null
                }

                null -> null
            }
            // The flag is set even when the result is null, so a failed load is not retried on
            // later calls.
            this.bitmapLoaded = true
            return this.bitmap
        }

        /**
         * For a string it delegates to parseDataSource. For a Bitmap it JPEG-encodes the image on
         * Dispatchers.IO via toJpegBytes(800 * 1024), base64-encodes the bytes and wraps them in a
         * data URL; any exception leaves the source null, and that null is stored.
         */
        suspend fun fetchSource(): ImageSource? {
            if (sourceLoaded) return resolvedSource
            if (photo == null) {
                this.resolvedSource = parseDataSource()
                this.sourceLoaded = true
                return this.resolvedSource
            }
            val byteArray = withContext(Dispatchers.IO) {
                runCatching {
                    Base64.encodeToString(photo.toJpegBytes(800 * 1024), Base64.NO_WRAP)
                }.getOrNull()
            }
            this.resolvedSource = byteArray?.let {
                // 22 is the length of "data:image/jpg;base64,", so schemeOffset lands on the first
                // payload character.
                ImageSource.Base64("data:image/jpg;base64,$it", 22)
            }
            this.sourceLoaded = true
            return this.resolvedSource
        }

        /**
         * Bridges a Glide target to a coroutine: success resumes with the resource, while failure
         * or clearing resumes with null. A second resume, such as onLoadCleared after
         * onResourceReady, throws IllegalStateException, which runCatching swallows.
         */
        private class GlideTargetContinuation<T : Any> constructor(
            private val continuation: Continuation<T?>,
        ) : CustomTarget<T>() {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                runCatching { continuation.resume(null) }
            }
            override fun onResourceReady(resource: T, transition: Transition<in T>?) {
                runCatching { continuation.resume(resource) }
            }
            override fun onLoadCleared(placeholder: Drawable?) {
                runCatching { continuation.resume(null) }
            }
        }

        /**
         * Url holds a network address; Base64 holds the whole data URL plus the index where its
         * payload begins.
         */
        sealed class ImageSource {
            data class Url(val url: String) : ImageSource()
            data class Base64(val base64: String, val schemeOffset: Int) : ImageSource()
        }

        private companion object {
            private val dataUrlPattern by lazy {
                Regex("data:image/\\w+;base64,[\\d|\\w/+]+[=]{0,2}")
            }

            /**
             * Requests a Bitmap limited to size by override and fitted inside it by centerInside,
             * using the application context so the request is not tied to an Activity. Cancelling
             * the coroutine clears the target, which stops the request.
             */
            suspend fun loadWithGlide(url: String, size: Int): Bitmap? {
                val requestManager = Glide.with(AppContext.application)
                return suspendCancellableCoroutine { continuation ->
                    val target = GlideTargetContinuation<Bitmap>(continuation)
                    continuation.invokeOnCancellation {
                        runCatching { requestManager.clear(target) }
                    }
                    requestManager
                        .asBitmap()
                        .load(url)
                        .override(size)
                        .centerInside()
                        .into(target)
                }
            }

            /**
             * First decodes only the bounds and returns null when width or height is not positive,
             * as for bytes BitmapFactory cannot read. Otherwise it doubles inSampleSize until the
             * halved long side is at most size, so an 800 px image keeps inSampleSize 1.
             */
            suspend fun decodeBytes(data: ByteArray, size: Int) = withContext(Dispatchers.IO) {
                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeByteArray(data, 0, data.size, options)
                if (options.outWidth > 0 && options.outHeight > 0) {
                    BitmapFactory.decodeByteArray(data, 0, data.size, BitmapFactory.Options().apply {
                        inSampleSize = 1
                        // With a 4000 px long side and size 1000, inSampleSize goes 2 (target
                        // 2000), then 4 (target 1000), and the image decodes at about 1000 px.
                        var targetSize = max(options.outWidth, options.outHeight).toFloat()
                        while (targetSize > size) {
                            inSampleSize *= 2
                            targetSize /= 2
                        }
                    })
                } else null
            }
        }
    }

    /**
     * 包含权限名的结果
     */
    class PermissionInfo(val permission: String) : WebResult.Outcome

    suspend fun resolveSource(info: ContactInfo): WebResult.Outcome?

    suspend fun resolveSources(fields: Array<ContactInfo.ContactField>): WebResult.Outcome?
}
