/*
 * Holds one download's request data and lazily derives its display file name, MIME type and size
 * text through ContentDispositionUtils. Name and type come from one resolve() pass cached in two
 * fields, so whichever lazy runs first parses and the other can reuse the result.
 */
package com.lanrelio.libs.android.webcontainer

import android.net.Uri

data class DownloadRequest(
    @JvmField val uri: Uri,
    @JvmField val userAgent: String?,
    @JvmField val contentDisposition: String?,
    @JvmField val fileSize: Long,
    @JvmField val mimeType: String?,
) {
    /**
     * Because it is not a constructor parameter, it is left out of equals and hashCode; it also
     * feeds the fallback name.
     */
    @JvmField
    val timestamp = System.currentTimeMillis()

    private val fileNameLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        resolve().first
    }
    private val mimeTypeLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        resolve().second
    }
    private val fileSizeLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ContentDispositionUtils.formatFileSize(fileSize)
    }

    private var resolvedFileName: String? = null
    private var resolvedMimeType: String? = null

    val fileName: String
        get() = fileNameLazy.value

    val resolvedMimeTypeValue: String
        get() = mimeTypeLazy.value

    val fileSizeText: String
        get() = fileSizeLazy.value


    private fun resolve(): Pair<String, String> {
        resolvedFileName?.let { fileName ->
            resolvedMimeType?.let { mimeType -> return fileName to mimeType }
        }
        // Name sources in order: the header, then the last URL path segment, then 'download_' plus
        // the creation time in milliseconds.
        val rawName = ContentDispositionUtils.parseFileName(contentDisposition)
            ?: ContentDispositionUtils.parseFileNameFromUrl(uri.toString())
            ?: "download_$timestamp"
        val result = ContentDispositionUtils.resolveFileNameAndMime(rawName, mimeType)
        resolvedFileName = result.first
        resolvedMimeType = result.second
        return result
    }
}
