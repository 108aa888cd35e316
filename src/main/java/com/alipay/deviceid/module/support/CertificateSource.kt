package com.alipay.deviceid.module.support

import android.content.Context
import androidx.annotation.RawRes
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/**
 * A certificate or key file, from a raw resource or a file path; equal sources count once in a set.
 */
class CertificateSource private constructor(
    private val context: Context,
    @RawRes private val rawId: Int,
    private val filepath: String?
) {
    constructor(context: Context, @RawRes rawId: Int) : this(context.applicationContext, rawId, null)
    constructor(context: Context, filepath: String) : this(context.applicationContext, 0, filepath)

    /** Opens the source, or null where it can't be read. */
    fun openStream(): InputStream? = try {
        if (filepath != null) FileInputStream(File(filepath)) else context.resources.openRawResource(rawId)
    } catch (e: Exception) {
        null
    }

    override fun equals(other: Any?): Boolean =
        other is CertificateSource && other.rawId == rawId && other.filepath == filepath

    override fun hashCode(): Int = filepath?.hashCode() ?: rawId
}
