package com.alipay.deviceid.module.support

import android.content.Intent
import com.lanrelio.libs.android.base.utils.media.FileProviderCompat
import java.io.File

/**
 * Points an intent at a file through the app's FileProvider (UpdateService's APK install).
 */
object FileProviderIntentHelper {
    @JvmStatic
    fun setDataAndType(intent: Intent, file: File, type: String, writable: Boolean) {
        intent.setDataAndType(FileProviderCompat.createUri(file), type)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (writable) intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    }
}
