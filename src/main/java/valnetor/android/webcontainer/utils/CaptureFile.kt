/*
 * Holds the optional image and video outputs of a capture. It either picks whichever one was
 * actually written, or hands both paths to MediaScanner.
 */
package valnetor.android.webcontainer.utils

import valnetor.android.util.MediaScanner
import java.io.File

internal data class CaptureFile(
    private val image: File?,
    private val video: File?,
) {
    /**
     * The image wins over the video. A missing or zero-length file counts as not written, so if
     * both are empty the result is null.
     */
    fun getPreferredFile(): File? {
        return when {
            (image != null) && (image.length() > 0) -> image
            (video != null) && (video.length() > 0) -> video
            else -> null
        }
    }

    fun openChooser() {
        // Paths and MIME types are added in pairs, so index i of each array describes the same
        // file. If both files are null, empty arrays are passed.
        val paths = arrayListOf<String>()
        val mimeTypes = arrayListOf<String>()
        if (image != null) {
            paths.add(image.absolutePath)
            mimeTypes.add("image/*")
        }
        if (video != null) {
            paths.add(video.absolutePath)
            mimeTypes.add("video/*")
        }
        MediaScanner.scanFile(paths.toTypedArray(), mimeTypes.toTypedArray())
    }
}
