package com.alipay.deviceid.module.support

import android.graphics.drawable.Drawable
import android.view.View

/**
 * Target tied to one view of type T.
 */
interface ViewTarget<T : View> : ImageTarget {
    /** The [View] that displays the [Drawable]. */
    val view: T
}
