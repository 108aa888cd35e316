/*
 * Wraps android.util.Log so that every warn, debug, error, info and verbose call writes only in a
 * debuggable app and otherwise returns 0 without logging. The debuggable flag is read once, on the
 * first logging call, from AppContext.application, so that context must be available before
 * anything logs. Each level has a form that takes a tag and a *Message form that uses the fixed
 * TAG. @JvmStatic and @JvmOverloads let Java callers use the methods statically, with or without a
 * throwable.
 */
package valnetor.android.util.internal

import android.content.pm.ApplicationInfo
import android.util.Log
import valnetor.android.util.AppContext
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

@Suppress("MemberVisibilityCanBePrivate", "unused")
object Logger {
    private const val TAG = "util.common.Logger"

    // Logging is only active in debuggable builds.
    private val isDebuggable: Boolean by lazy {
        // lazy runs this block only once, on the first call to any logging method, and later calls
        // reuse the cached result.
        val applicationContext = AppContext.application
        // The AND keeps only the debuggable bit, so any flags value with FLAG_DEBUGGABLE set gives
        // a nonzero result and turns logging on.
        val applicationInfo = applicationContext.applicationInfo
        (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    /**
     * Returns the Int from Log.w when logging is on, and 0 when it is off, so the result type is
     * the same on both branches.
     */
    @JvmStatic
    @JvmOverloads
    fun warn(tag: String, msg: String, throwable: Throwable? = null) = if (isDebuggable) {
        Log.w(tag, msg, throwable)
    } else {
        0
    }

    /**
     * Same as warn, with the tag fixed to TAG.
     */
    @JvmStatic
    @JvmOverloads
    fun warnMessage(msg: String, throwable: Throwable? = null) = warn(TAG, msg, throwable)

    @JvmStatic
    @JvmOverloads
    fun debug(tag: String, msg: String, throwable: Throwable? = null) = if (isDebuggable) {
        Log.d(tag, msg, throwable)
    } else {
        0
    }

    @JvmStatic
    @JvmOverloads
    fun debugMessage(msg: String, throwable: Throwable? = null) = debug(TAG, msg, throwable)

    @JvmStatic
    @JvmOverloads
    fun error(tag: String, msg: String, throwable: Throwable? = null) = if (isDebuggable) {
        Log.e(tag, msg, throwable)
    } else {
        0
    }

    @JvmStatic
    @JvmOverloads
    fun errorMessage(msg: String, throwable: Throwable? = null) = error(TAG, msg, throwable)

    @JvmStatic
    @JvmOverloads
    fun info(tag: String, msg: String, throwable: Throwable? = null) = if (isDebuggable) {
        Log.i(tag, msg, throwable)
    } else {
        0
    }

    @JvmStatic
    @JvmOverloads
    fun infoMessage(msg: String, throwable: Throwable? = null) = info(TAG, msg, throwable)

    // The message is only built when logging is active.
    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE")
    inline fun infoLazy(throwable: Throwable? = null, msg: () -> String) =
        if (isDebuggable) Log.i(TAG, msg(), throwable)
        else 0

    /**
     * Same pattern as the other levels: Log.v's result when logging is on, and 0 when it is off.
     */
    @JvmStatic
    @JvmOverloads
    fun verbose(tag: String, msg: String, throwable: Throwable? = null) = if (isDebuggable) {
        Log.v(tag, msg, throwable)
    } else {
        0
    }

    @JvmStatic
    @JvmOverloads
    fun verboseMessage(msg: String, throwable: Throwable? = null) = verbose(TAG, msg, throwable)
}
