package valnetor.android.webcontainer.utils

import android.net.Uri
import android.os.Build
import java.io.File

/**
 * 将文件转为Uri
 */
fun File.toUri(): Uri {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        return Uri.fromFile(this)
    }
    return WebContainerFileProvider.uriForFile(this)
}
