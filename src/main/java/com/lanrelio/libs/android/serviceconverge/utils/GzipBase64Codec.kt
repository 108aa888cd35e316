package com.lanrelio.libs.android.serviceconverge.utils

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * The server sends its lists as Base64 text of gzip-compressed UTF-8 JSON; the cache keeps them so.
 */
internal object GzipBase64Codec {

    fun decodeAndDecompress(data: String): String {
        val bytes = Base64.decode(data, Base64.DEFAULT)
        return GZIPInputStream(bytes.inputStream()).use { it.readBytes() }.toString(Charsets.UTF_8)
    }

    fun compressAndEncode(text: String): String {
        val out = ByteArrayOutputStream()
        GZIPOutputStream(out).use { it.write(text.toByteArray(Charsets.UTF_8)) }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }
}
