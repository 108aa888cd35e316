package valnetor.android.util

import android.media.MediaScannerConnection

/**
 * Tells the system's media scanner about new files, so galleries and file pickers list them.
 */
object MediaScanner {
    fun scanFile(paths: Array<String>, mimeTypes: Array<String>) {
        MediaScannerConnection.scanFile(AppContext.application, paths, mimeTypes, null)
    }
}
