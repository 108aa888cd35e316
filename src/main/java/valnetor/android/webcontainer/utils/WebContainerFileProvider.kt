/*
 * Turns a File into a content URI through this FileProvider; the authority is built from the
 * package name and must match the provider's declaration.
 */
package valnetor.android.webcontainer.utils

import android.app.Application
import android.net.Uri
import androidx.core.content.FileProvider
import valnetor.android.util.AppContext
import java.io.File

class WebContainerFileProvider : FileProvider() {
    companion object {
        private fun application(): Application {
            return AppContext.application
        }

        fun uriForFile(file: File): Uri {
            // For package a.b this gives a.b.fileprovider.webcontainer.
            val authority = "${application().packageName}.fileprovider.webcontainer"
            val uri = FileProvider.getUriForFile(application(), authority, file)
            return uri
        }
    }
}
