/*
 * Keeps deprecated toast entry points working by forwarding each call unchanged to ToastUtil; no
 * state is held here. The numeric suffixes group the calls by the arguments they take: plain text,
 * a string resource with format arguments, and the same two with an explicit Context. Short and
 * long variants mirror each other, and cancel3 forwards to cancel.
 */
package com.lanrelio.libs.android.support.ui.toast

import android.content.Context
import androidx.annotation.StringRes
import valnetor.android.util.toast.ToastUtil

/**
 * 后期兼容处理类，转发到 valnetor.android.util.toast.ToastUtil
 */
@Deprecated("包名变更", ReplaceWith("ToastUtil", "valnetor.android.util.toast.ToastUtil"))
object ToastCompat {

    @Deprecated("包名变更", ReplaceWith("showShort(text)", "valnetor.android.util.toast.ToastUtil"))
    @JvmStatic
    fun showShort2(sequence: CharSequence?) {
        // The nullable text is handed over as is, so what happens on null is decided by ToastUtil.
        ToastUtil.showShort(sequence)
    }

    @Deprecated("包名变更", ReplaceWith("showShort(id, formatArgs)", "valnetor.android.util.toast.ToastUtil"))
    @JvmStatic
    fun showShort5(@StringRes id: Int, vararg formatArgs: Any) {
        // The spread operator passes the format arguments on as separate varargs. Without it,
        // ToastUtil would receive the whole array as a single argument.
        ToastUtil.showShortFormatted(id, *formatArgs)
    }

    @Deprecated("包名变更", ReplaceWith("showShort(context, text)", "valnetor.android.util.toast.ToastUtil"))
    @JvmStatic
    fun showShort3(context: Context, sequence: CharSequence?) {
        // This variant uses the caller's Context rather than relying on ToastUtil alone.
        ToastUtil.showShortIn(context, sequence)
    }

    @Deprecated("包名变更", ReplaceWith("showShort(context, id, formatArgs)", "valnetor.android.util.toast.ToastUtil"))
    @JvmStatic
    fun showShort4(context: Context, @StringRes id: Int, vararg formatArgs: Any) {
        // It combines an explicit Context with resource formatting, and again re-spreads the
        // arguments.
        ToastUtil.showShortFormattedIn(context, id, *formatArgs)
    }

    @Deprecated("包名变更", ReplaceWith("showLong(text)", "valnetor.android.util.toast.ToastUtil"))
    @JvmStatic
    fun showLong2(sequence: CharSequence?) {
        ToastUtil.showLong(sequence)
    }

    @Deprecated("包名变更", ReplaceWith("showLong(id, formatArgs)", "valnetor.android.util.toast.ToastUtil"))
    @JvmStatic
    fun showLong5(@StringRes id: Int, vararg formatArgs: Any) {
        // This is the same re-spreading as the short formatted variant, only with long duration.
        ToastUtil.showLongFormatted(id, *formatArgs)
    }

    @Deprecated("包名变更", ReplaceWith("showLong(context, text)", "valnetor.android.util.toast.ToastUtil"))
    @JvmStatic
    fun showLong3(context: Context, sequence: CharSequence?) {
        ToastUtil.showLongIn(context, sequence)
    }

    @Deprecated("包名变更", ReplaceWith("showLong(context, id, formatArgs)", "valnetor.android.util.toast.ToastUtil"))
    @JvmStatic
    fun showLong4(context: Context, @StringRes id: Int, vararg formatArgs: Any) {
        ToastUtil.showLongFormattedIn(context, id, *formatArgs)
    }

    @Deprecated("包名变更", ReplaceWith("cancel()", "valnetor.android.util.toast.ToastUtil"))
    @JvmStatic
    fun cancel3() {
        // It takes no arguments and cancels through ToastUtil.
        ToastUtil.cancel()
    }
}
