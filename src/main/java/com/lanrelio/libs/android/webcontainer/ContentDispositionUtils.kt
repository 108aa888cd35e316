/*
 * Derives a download's file name, MIME type and readable size from a Content-Disposition header,
 * its URL and a reported MIME type. The public entry points delegate to private helpers. Header
 * parsing tries the extended filename* form, then a base64 encoded word, then URL decoding. Every
 * extracted name passes through the same character replacement. Name and type are then reconciled
 * against Android's MimeTypeMap so the name carries an extension matching the chosen type where
 * one can be found.
 */
package com.lanrelio.libs.android.webcontainer

import android.net.Uri
import android.util.Base64
import android.webkit.MimeTypeMap
import valnetor.android.util.StringUtils
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URLDecoder
import java.nio.charset.Charset
import java.util.Locale

object ContentDispositionUtils {

    fun resolveFileNameAndMime(fileName: String, mimeType: String?): Pair<String, String> =
        buildFileNameAndMime(fileName, mimeType)

    fun formatFileSize(size: Long): String = formatSizeText(size)

    fun parseFileName(contentDisposition: String?): String? =
        parseContentDispositionFileName(contentDisposition)

    fun parseFileNameFromUrl(url: String): String? = parseFileNameFromUri(url)

    // NUL and the path separator are not allowed in file names
    private val invalidCharsRegex: Regex by lazy {
        // Inside a character class, Android's '/' separator makes the pattern match a single NUL
        // or slash.
        Regex("[\\u0000]|[${File.separator}]")
    }

    /**
     * Malformed base64, or bytes that cannot form a string, yield the fallback's result or null;
     * an unknown charset name does not fail but falls back to UTF-8.
     */
    private fun decodeBase64Safely(
        encoded: String,
        charsetName: String,
        fallback: (() -> String?)? = null,
    ): String? =
        runCatching { Base64.decode(encoded, Base64.NO_WRAP) }.getOrNull()?.let { bytes ->
            val charset = runCatching { Charset.forName(charsetName) }.getOrDefault(Charsets.UTF_8)
            runCatching { String(bytes, charset) }.getOrNull()
        } ?: fallback?.invoke()

    private fun buildFileNameAndMime(
        fileName: String,
        mimeType: String?,
    ): Pair<String, String> {
        val mimeTypeMap = MimeTypeMap.getSingleton()
        val normalizedMime: String? = StringUtils.normalize(mimeType)
        val ext = fileName.substringAfterLast('.', "")

        if (ext.isEmpty()) {
            val derived = normalizedMime?.let { guessExtension(mimeTypeMap, it) }
            val nameWithExt = if (!derived.isNullOrEmpty()) "${fileName}.$derived" else fileName
            return nameWithExt to (normalizedMime ?: "*/*")
        }

        val parsedMime = mimeTypeMap.getMimeTypeFromExtension(ext)
        if (normalizedMime == null) {
            return fileName to (parsedMime ?: "*/*")
        }

        // On disagreement the reported type wins and its extension is appended rather than
        // replacing the old one, e.g. 'data.xyz' with 'text/plain' becomes 'data.xyz.txt'; if no
        // extension can be guessed, the name keeps its own extension's type.
        if (normalizedMime != parsedMime) {
            val expectedExt = guessExtension(mimeTypeMap, normalizedMime)
            return if (!expectedExt.isNullOrEmpty()) {
                "$fileName.$expectedExt" to normalizedMime
            } else {
                fileName to (parsedMime ?: "*/*")
            }
        }

        return fileName to normalizedMime
    }

    private fun formatSizeText(size: Long): String {
        // A zero or negative size returns a fixed text instead of a size.
        if (size <= 0) return "未知"
        val units = arrayOf("B", "KB", "MB", "GB")
        val value = BigDecimal(size)
        val base = BigDecimal(1024)
        var unitIndex = 0
        var formatted = value.setScale(2, RoundingMode.HALF_UP)
        // Each step divides the original size by the next power of 1024 and stops once the
        // quotient, rounded to two places, is at most 1. So 1536 gives '1.50KB', while 1029 rounds
        // to 1.00 and stays '1029B'; sizes beyond GB remain in GB.
        while (unitIndex < units.lastIndex) {
            val divided = value.divide(base.pow(unitIndex + 1), 2, RoundingMode.HALF_UP)
            if (divided <= BigDecimal.ONE) break
            formatted = divided
            unitIndex++
        }
        // Only a '.00' tail is dropped, so 2048 gives '2KB' but 1536 keeps '1.50KB'.
        val text = formatted.toPlainString().removeSuffix(".00")
        return "$text${units[unitIndex]}"
    }

    private fun parseContentDispositionFileName(contentDisposition: String?): String? {
        val parts = contentDisposition?.split(';')?.map(String::trim).orEmpty()
        // An extended "filename*" parameter wins over the plain one
        val filenameStar = parts.firstOrNull { it.startsWith("filename*", true) }
        // 'filename*' also starts with 'filename', so the last match here may be an extended
        // parameter too.
        val filenamePlain = parts.lastOrNull { it.startsWith("filename", true) }
        val target = filenameStar ?: filenamePlain ?: ""
        // The search starts after the 8-character 'filename' prefix; an absent or empty header has
        // no '=' and gives null.
        val separatorIndex = target.indexOf('=', 8)
        if (separatorIndex < 0) {
            return null
        }
        // Index 8 is valid because an '=' was found at 8 or later; a '*' there marks the extended
        // form.
        if (target[8] == '*') {
            // charset'language'encoded-value
            val segments = target.substring(separatorIndex + 1).split("'", limit = 3)
            // Without three quote-separated parts, the whole parameter text, 'filename*=' prefix
            // included, is returned sanitized.
            if (segments.size != 3) return sanitizeFileName(target)
            val charset = segments[0].uppercase(Locale.ROOT)
            val encoded = segments[2]
            // For example, UTF-8''na%C3%AFve.txt yields 'naïve.txt'; if decoding fails, the
            // still-encoded value is kept.
            return decodeUrlSafely(encoded, charset) { encoded }?.let(::sanitizeFileName)
        }
        val raw = target.substring(separatorIndex + 1).trim().removeSurrounding("\"")
        // Encoded word of the form =?charset?B?base64?=
        if (raw.startsWith("=?") && raw.endsWith("?=")) {
            val content = raw.removeSurrounding("=?", "?=")
            // Requiring the marker after index 0 keeps the charset non-empty; a 'Q' encoded word
            // or a failed decode falls through to URL decoding.
            val marker = content.indexOf("?B?", 1, ignoreCase = true).takeIf { it > 0 }
            if (marker != null) {
                val charset = content.substring(0, marker)
                val encoded = content.substring(marker + 3)
                decodeBase64Safely(encoded, charset, null)?.let {
                    return sanitizeFileName(it)
                }
            }
        }
        // URLDecoder also turns '+' into a space; on a malformed escape the raw text is kept.
        return decodeUrlSafely(raw, "UTF-8") { raw }?.let(::sanitizeFileName)
    }

    /**
     * Decoding happens before the '?' cut, so an encoded '%3F' in the path also ends the name; a
     * URL ending in '/' yields null.
     */
    private fun parseFileNameFromUri(url: String): String? {
        val decoded = Uri.decode(url) ?: return null
        val queryIndex = decoded.indexOf('?')
        val cleaned = if (queryIndex > 0) decoded.substring(0, queryIndex) else decoded
        return cleaned.substringAfterLast('/').takeIf { it.isNotEmpty() }?.let(::sanitizeFileName)
    }

    /**
     * A type given as '.ext' is taken as the extension itself; text types unknown to MimeTypeMap
     * become 'txt', except text/html, which becomes 'html'.
     */
    private fun guessExtension(map: MimeTypeMap, mimeType: String): String? {
        if (mimeType.startsWith(".") && mimeType.length > 1) {
            return mimeType.substring(1)
        }
        val candidate = map.getExtensionFromMimeType(mimeType)
        if (!candidate.isNullOrEmpty()) {
            return candidate
        }
        return when {
            mimeType.startsWith("text/") -> if (mimeType == "text/html") "html" else "txt"
            else -> null
        }
    }

    private fun sanitizeFileName(name: String): String = name.replace(invalidCharsRegex, "_")

    /**
     * Any decoding exception, including an unsupported charset name, yields the fallback's result
     * or null.
     */
    private fun decodeUrlSafely(
        encoded: String,
        charsetName: String,
        fallback: (() -> String?)? = null,
    ): String? =
        runCatching { URLDecoder.decode(encoded, charsetName) }.getOrNull()
            ?: fallback?.invoke()
}
