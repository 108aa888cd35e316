/*
 * Forwards media-scan requests unchanged to valnetor.android.util.MediaStoreUtil.scanFile. The
 * object keeps no state and is deprecated in favour of MediaStoreUtil.
 */
package com.lanrelio.libs.android.support.media

import android.media.MediaScannerConnection

import valnetor.android.util.MediaStoreUtil

import kotlin.Deprecated
import kotlin.ReplaceWith
import kotlin.jvm.JvmOverloads

@Deprecated(message = "包名变更",
    replaceWith = ReplaceWith("MediaStoreUtil", "valnetor.android.util.MediaStoreUtil")
)
object LegacyMediaStoreUtil {

    /**
     * @param paths     要扫描的文件完整路径
     * @param mineTypes 对应的MimeType
     * @param callback  扫描完成回调，可为null
     */
    @JvmOverloads
    @Deprecated("包名变更",
        ReplaceWith("scanFile(paths, mimeTypes, callback)", "valnetor.android.util.MediaStoreUtil")
    )
    /**
     * Without JvmStatic, Java calls this through LegacyMediaStoreUtil.INSTANCE. JvmOverloads adds
     * a two-argument form that passes a null callback.
     */
    fun scanFile(
        paths: Array<out String>,
        mineTypes: Array<out String>,
        callback: MediaScannerConnection.OnScanCompletedListener? = null
    ) {
        MediaStoreUtil.scanFile(paths, mineTypes, callback)
    }
}
