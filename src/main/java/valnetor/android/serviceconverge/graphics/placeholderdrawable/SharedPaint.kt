/*
 * Holds one anti-aliased Paint shared by all placeholder drawables, created lazily without
 * locking.
 */
package valnetor.android.serviceconverge.graphics.placeholderdrawable

import android.graphics.Paint

object SharedPaint {

    private val paintLazy = lazy(LazyThreadSafetyMode.NONE) {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    private val paintInstance: Paint by paintLazy

    val paint: Paint
        get() = paintInstance
}
