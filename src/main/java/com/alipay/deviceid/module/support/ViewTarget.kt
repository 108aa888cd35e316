package com.alipay.deviceid.module.support

import android.graphics.drawable.Drawable
import android.view.View
import coil.target.Target

/**
 * Target tied to one view of type T.
 */
interface ViewTarget<T : View> : Target {
    /** The [View] that displays the [Drawable]. */
    val view: T
}
