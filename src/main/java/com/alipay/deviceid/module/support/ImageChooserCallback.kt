package com.alipay.deviceid.module.support

import android.net.Uri

/**
 * The answer of ImageChooserDialog: the chosen images go to onDone; none (closed, cancelled, an
 * empty result) to onCancel.
 */
class ImageChooserCallback(private val onDone: (Array<Uri>) -> Unit, private val onCancel: (() -> Unit)?) {
    fun deliver(vararg uris: Uri) {
        if (uris.isEmpty()) onCancel?.invoke() else onDone(arrayOf(*uris))
    }
}
