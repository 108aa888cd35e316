package valnetor.android.util

import android.media.MediaScannerConnection

/**
 * Makes new files visible to the media store (gallery) by scanning them.
 */
object MediaStoreUtil {
    @JvmStatic
    @JvmOverloads
    fun scanFile(
        paths: Array<out String>,
        mimeTypes: Array<out String>,
        callback: MediaScannerConnection.OnScanCompletedListener? = null
    ) {
        MediaScannerConnection.scanFile(AppContext.application, arrayOf(*paths), arrayOf(*mimeTypes), callback)
    }
}
