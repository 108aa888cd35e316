package com.alipay.deviceid.module.support

import android.graphics.Path
import androidx.compose.ui.graphics.AndroidPath

/**
 * Constructs a new [androidx.compose.ui.graphics.Path].
 */
fun newPath(): androidx.compose.ui.graphics.Path {
    return AndroidPath()
}

/**
 * Returns the `android.graphics.Path` backing this path; throws if it is not backed by one.
 */
fun androidx.compose.ui.graphics.Path.asAndroidPath(): Path {
    // Only AndroidPath carries a platform path; any other Path implementation throws instead of
    // returning null.
    return (this as? AndroidPath)?.internalPath ?: throw UnsupportedOperationException("Unable to " +
            "obtain android.graphics.Path")
}

/**
 * Wraps `android.graphics.Path` to `Path`.
 */
fun Path.fromAndroidPath(): androidx.compose.ui.graphics.Path {
    // The given platform path becomes the backing path.
    return AndroidPath(this)
}
