package com.alipay.deviceid.module.support

import android.content.Context
import android.view.WindowInsets
import android.widget.FrameLayout

/**
 * The root layout of a web container page, holding its WebView (and the error page over it).
 * While fullscreen windows are disabled it keeps its content out of the system bars.
 */
class WebContainerLayout(context: Context) : FrameLayout(context) {

    var fullscreenWindowEnabled: Boolean = true
        set(value) {
            field = value
            fitsSystemWindows = !value
            requestApplyInsets()
        }

    /**
     * The window insets last dispatched to this layout, null while it is not attached.
     */
    fun windowInsets(): WindowInsets? = rootWindowInsets
}
