/*
 * Adapts the Array<Uri> result of a file chooser to either a multi-file or a single-file WebView
 * callback, both held as ValueCallback<Any> after an unchecked cast.
 */
package valnetor.android.webcontainer.utils

import android.net.Uri
import android.webkit.ValueCallback

/**
 * Wrapper for the file callbacks.
 */
internal class FileChooserCallback(
    private val delegate: ValueCallback<Any>,
    private val multiple: Boolean
): ValueCallback<Array<Uri>> {

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun forSingleFile(uploadFile: ValueCallback<Uri>): FileChooserCallback {
            return FileChooserCallback(uploadFile as ValueCallback<Any>, false)
        }

        @Suppress("UNCHECKED_CAST")
        fun forMultipleFiles(uploadFiles: ValueCallback<Array<Uri>>): FileChooserCallback {
            return FileChooserCallback(uploadFiles as ValueCallback<Any>, true)
        }
    }

    override fun onReceiveValue(uris: Array<Uri>) {
        if (multiple) {
            delegate.onReceiveValue(uris)
        } else {
            // Single mode passes only the first Uri, or null when nothing was chosen; two Uris
            // yield just uris[0].
            delegate.onReceiveValue(if (uris.isEmpty()) null else uris[0])
        }
    }
}
