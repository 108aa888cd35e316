package com.alipay.deviceid.module.support

import android.content.Context
import android.net.Uri
import java.io.File

/** Picked pictures as files: the path of a file Uri, or of a cache copy of a content Uri's data (null when unreadable). */
object PickedImagePathResolver {
    @JvmStatic
    fun resolve(context: Context, uri: Uri): String? {
        if (uri.scheme == "file") return uri.path
        return runCatching {
            val file = File(context.cacheDir, "picked_${System.currentTimeMillis()}.jpg")
            context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            file.absolutePath
        }.getOrNull()
    }
}
