/*
 * Routes app logging through one gate. Every output method first calls isEnabled(), which reads
 * GlobalConfig2.isDebuggable, and returns 0 without touching LogUtils when that is false.
 * Otherwise it forwards the priority, tag, message and optional Throwable to LogUtils.println, or
 * to LogUtils.wtf for the log* family. Lazy variants are inline and take the message as a lambda
 * that runs only after the gate passes, so the string is never built while logging is off. Short
 * forms such as error(msg) only call the matching *WithThrowable or *WithTagAndThrowable method
 * with a null Throwable, and untagged forms pass an empty tag.
 */
package valnetor.android.logger

import android.util.Log
import valnetor.android.common.GlobalConfig2
import valnetor.android.logger.internal.LogUtils

object Logger {
    /**
     * These mirror the android.util.Log priorities, from VERBOSE (2) up to ASSERT (7), so print*
     * callers can pass Logger.WARN and get the same int as Log.WARN; because they are const, they
     * are inlined at call sites.
     */
    const val VERBOSE = Log.VERBOSE
    const val DEBUG = Log.DEBUG
    const val INFO = Log.INFO
    const val WARN = Log.WARN
    const val ERROR = Log.ERROR
    const val ASSERT = Log.ASSERT

    // 将当前类名设置为LogUtils的logWrapperClass
    init {
        // Stores this object's fully qualified name in shared LogUtils state; it runs once, when
        // Logger is first initialized, which is before any method here reaches LogUtils because
        // each one calls isEnabled first.
        LogUtils.logWrapperClass = Logger::class.java.name
    }

    /**
     * The single gate for the output methods below; the flag is read on every call and not cached
     * here, so a change to GlobalConfig2.isDebuggable applies from the next log call on.
     */
    @JvmStatic
    fun isEnabled() = GlobalConfig2.isDebuggable

    /**
     * 允许一个tag输出lazy类型的log
     */
    @JvmStatic
    inline fun logLazyWithTag(tag: String, msgExpression: () -> String): Int {
        // Like every log* method this goes to LogUtils.wtf, not println, so no priority is passed;
        // with isDebuggable false it returns 0 and msgExpression is never invoked.
        return if (!isEnabled()) return 0 else LogUtils.wtf(tag, msgExpression(), null)
    }

    /**
     * @see logLazyWithTag
     */
    @JvmStatic
    inline fun infoLazyWithTag(tag: String, msgExpression: () -> String): Int {
        // Example: infoLazyWithTag("Net") { "n=" + items.size } with logging on and three items
        // becomes LogUtils.println(4, "Net", "n=3", null), since INFO equals Log.INFO.
        return if (!isEnabled()) return 0 else LogUtils.println(
            INFO, tag,
            msgExpression(), null
        )
    }

    /**
     * 输出指定Tag的log以及一个可为空的异常
     */
    @JvmStatic
    @JvmOverloads
    fun logWithTagAndThrowable(
        tag: String, msg: String,
        tr: Throwable? = null
    ): Int {
        // @JvmOverloads gives Java a two-argument overload that passes null for tr; the result is
        // whatever LogUtils.wtf returns, or 0 when disabled.
        return if (!isEnabled()) 0 else LogUtils.wtf(tag, msg, tr)
    }

    /**
     * @see logWithTagAndThrowable
     */
    @JvmStatic
    @JvmOverloads
    fun infoWithTagAndThrowable(tag: String, msg: String, tr: Throwable? = null): Int {
        return if (!isEnabled()) 0 else LogUtils.println(INFO, tag, msg, tr)
    }

    /**
     * @see infoWithTagAndThrowable
     */
    @JvmStatic
    @JvmOverloads
    fun logWithThrowable(msg: String, tr: Throwable? = null): Int {
        // Untagged variants pass an empty string as the tag, and what an empty tag turns into is
        // left to LogUtils.
        return if (!isEnabled()) 0 else LogUtils.wtf("", msg, tr)
    }

    /**
     * @see infoWithTagAndThrowable
     */
    @JvmStatic
    @JvmOverloads
    fun infoWithThrowable(msg: String, tr: Throwable? = null): Int {
        return if (!isEnabled()) 0 else LogUtils.println(INFO, "", msg, tr)
    }

    /**
     * @see logWithTagAndThrowable
     */
    @JvmStatic
    @JvmOverloads
    inline fun logLazyWithTagAndThrowable(
        tag: String,
        e: Throwable? = null, msgExpression: () -> String
    ): Int {
        // e comes before the lambda and defaults to null, so Kotlin callers can write
        // logLazyWithTagAndThrowable(tag) { msg } and keep trailing-lambda syntax.
        return if (!isEnabled()) 0 else LogUtils.wtf(tag, msgExpression(), e)
    }

    /**
     * @see logWithTagAndThrowable
     */
    @JvmStatic
    @JvmOverloads
    inline fun infoLazyWithTagAndThrowable(
        tag: String,
        e: Throwable? = null,
        msgExpression: () -> String
    ): Int {
        return if (!isEnabled()) 0 else LogUtils.println(INFO, tag, msgExpression(), e)
    }

    /**
     * @see logWithTagAndThrowable
     */
    @JvmStatic
    @JvmOverloads
    inline fun logLazyWithThrowable(
        e: Throwable? = null,
        msgExpression: () -> String
    ): Int {
        return if (!isEnabled()) 0 else LogUtils.wtf("", msgExpression(), e)
    }

    /**
     * @see logWithTagAndThrowable
     */
    @JvmStatic
    @JvmOverloads
    inline fun infoLazyWithThrowable(
        e: Throwable? = null,
        msgExpression: () -> String
    ): Int {
        // Same INFO route as infoWithThrowable, except that the message is only built after the
        // gate passes.
        return if (!isEnabled()) 0 else LogUtils.println(INFO, "", msgExpression(), e)
    }

    // 空实现，不执行任何操作
    @JvmStatic
    fun noop() {}

    /**
     * 检测是否可以输出某个tag和level的log
     */
    @JvmStatic
    fun isLoggable(tag: String?, level: Int): Boolean {
        // Not gated by isEnabled: the platform answers for tag and level, so this can return true
        // in a build where every output method here returns 0.
        return Log.isLoggable(tag, level)
    }

    /**
     * 将异常的堆栈转为字符串，为空时返回空字符串
     */
    @JvmStatic
    fun stackTraceToString(tr: Throwable?): String {
        // Log.getStackTraceString gives an empty string for a null Throwable, and the elvis turns
        // any null result into "", so callers always receive a non-null String.
        return Log.getStackTraceString(tr) ?: ""
    }

    /**
     * 输出无Tag的懒加载的Log
     *
     * @param priority 级别（v/d/i/w/e/wtf）
     */
    @JvmStatic
    inline fun printLazy(priority: Int, msgExpression: () -> String): Int {
        // priority is passed through unchecked, e.g. printLazy(Logger.WARN) { ... } reaches
        // LogUtils.println with 5.
        return if (!isEnabled()) 0 else LogUtils.println(priority, "", msgExpression(), null)
    }

    /**
     * 输出指定Tag的懒加载的Log
     *
     * @param priority 级别（v/d/i/w/e/wtf）
     */
    @JvmStatic
    inline fun printLazyWithTag(priority: Int, tag: String, msgExpression: () -> String): Int {
        return if (!isEnabled()) 0 else LogUtils.println(priority, tag, msgExpression(), null)
    }

    /**
     * 输出指定Tag的Log，可附带一个可为空的Throwable
     *
     * @param priority 级别（v/d/i/w/e/wtf）
     */
    @JvmStatic
    @JvmOverloads
    fun printWithTagAndThrowable(priority: Int, tag: String, msg: String, tr: Throwable? = null):
            Int {
        // Unlike the level-named methods, the caller picks the priority here; even ASSERT goes to
        // println, never to wtf.
        return if (!isEnabled()) 0 else LogUtils.println(priority, tag, msg, tr)
    }

    /**
     * @see printWithTagAndThrowable
     */
    @JvmStatic
    @JvmOverloads
    fun printWithThrowable(priority: Int, msg: String, tr: Throwable? = null): Int {
        return if (!isEnabled()) 0 else LogUtils.println(priority, "", msg, tr)
    }

    /**
     * @see printWithTagAndThrowable
     */
    @JvmStatic
    @JvmOverloads
    inline fun printLazyWithTagAndThrowable(priority: Int, tag: String, e: Throwable? = null,
                                            msgExpression: () -> String): Int {
        return if (!isEnabled()) 0 else LogUtils.println(priority, tag, msgExpression(), e)
    }

    /**
     * @see printWithTagAndThrowable
     */
    @JvmStatic
    @JvmOverloads
    inline fun printLazyWithThrowable(priority: Int, e: Throwable? = null, msgExpression: () ->
    String): Int {
        return if (!isEnabled()) 0 else LogUtils.println(priority, "", msgExpression(), e)
    }

    /**
     * Debug和Verbose级别的输出
     */
    @JvmStatic
    inline fun debugLazy(msgExpression: () -> String): Int {
        // No Log.isLoggable check is made here, so isEnabled is the only gate applied at debug
        // level in this object.
        return if (!isEnabled()) 0 else LogUtils.println(DEBUG, "", msgExpression(), null)
    }

    @JvmStatic
    inline fun verboseLazy(msgExpression: () -> String): Int {
        // Verbose mirrors debugLazy with priority 2 instead of 3.
        return if (!isEnabled()) 0 else LogUtils.println(VERBOSE, "", msgExpression(), null)
    }

    /**
     * @see logLazyWithTag
     */
    @JvmStatic
    inline fun debugLazyWithTag(tag: String, msgExpression: () -> String): Int {
        return if (!isEnabled()) 0 else LogUtils.println(DEBUG, tag, msgExpression(), null)
    }

    @JvmStatic
    inline fun verboseLazyWithTag(tag: String, msgExpression: () -> String): Int {
        return if (!isEnabled()) 0 else LogUtils.println(VERBOSE, tag, msgExpression(), null)
    }

    /**
     * @see logWithTagAndThrowable
     */
    @JvmStatic
    @JvmOverloads
    fun debugWithTagAndThrowable(tag: String, msg: String, tr: Throwable? = null): Int {
        // debugWithTag calls this with two arguments, so the null tr default is the path taken
        // there.
        return if (!isEnabled()) 0 else LogUtils.println(DEBUG, tag, msg, tr)
    }

    /**
     * @see logWithTagAndThrowable
     */
    @JvmStatic
    @JvmOverloads
    fun verboseWithTagAndThrowable(tag: String, msg: String, tr: Throwable? = null): Int {
        return if (!isEnabled()) 0 else LogUtils.println(VERBOSE, tag, msg, tr)
    }

    @JvmStatic
    @JvmOverloads
    fun debugWithThrowable(msg: String, tr: Throwable? = null): Int {
        // The empty tag and null-tolerant tr go straight to LogUtils.println at DEBUG.
        return if (!isEnabled()) 0 else LogUtils.println(DEBUG, "", msg, tr)
    }

    @JvmStatic
    @JvmOverloads
    fun verboseWithThrowable(msg: String, tr: Throwable? = null): Int {
        return if (!isEnabled()) 0 else LogUtils.println(VERBOSE, "", msg, tr)
    }

    /**
     * @see logWithTagAndThrowable
     */
    @JvmStatic
    @JvmOverloads
    inline fun debugLazyWithTagAndThrowable(
        tag: String,
        e: Throwable? = null,
        msgExpression: () -> String
    ): Int {
        // msgExpression is evaluated once, after the gate, and the result is handed to println
        // together with e.
        return if (!isEnabled()) 0 else LogUtils.println(DEBUG, tag, msgExpression(), e)
    }

    /**
     * @see logWithTagAndThrowable
     */
    @JvmStatic
    @JvmOverloads
    inline fun verboseLazyWithTagAndThrowable(
        tag: String,
        e: Throwable? = null,
        msgExpression: () -> String
    ): Int {
        return if (!isEnabled()) 0 else LogUtils.println(VERBOSE, tag, msgExpression(), e)
    }

    /**
     * @see logWithTagAndThrowable
     */
    @JvmStatic
    @JvmOverloads
    inline fun debugLazyWithThrowable(
        e: Throwable? = null,
        msgExpression: () -> String
    ): Int {
        return if (!isEnabled()) 0 else LogUtils.println(DEBUG, "", msgExpression(), e)
    }

    /**
     * @see logWithTagAndThrowable
     */
    @JvmStatic
    @JvmOverloads
    inline fun verboseLazyWithThrowable(
        e: Throwable? = null,
        msgExpression: () -> String
    ): Int {
        return if (!isEnabled()) 0 else LogUtils.println(VERBOSE, "", msgExpression(), e)
    }

    /**
     * Error和Warning级别的输出
     */
    @JvmStatic
    inline fun errorLazy(msgExpression: () -> String): Int {
        // Error level through println, not the wtf route that the log* family uses.
        return if (!isEnabled()) 0 else LogUtils.println(ERROR, "", msgExpression(), null)
    }

    @JvmStatic
    inline fun warnLazy(msgExpression: () -> String): Int {
        return if (!isEnabled()) 0 else LogUtils.println(WARN, "", msgExpression(), null)
    }

    @JvmStatic
    fun error(msg: String): Int {
        // Delegates instead of checking isEnabled itself, so the gate and the LogUtils call live
        // only in errorWithThrowable.
        return errorWithThrowable(msg)
    }

    @JvmStatic
    fun warn(msg: String): Int {
        return warnWithThrowable(msg)
    }

    /**
     * @see logLazyWithTag
     */
    @JvmStatic
    inline fun errorLazyWithTag(tag: String, msgExpression: () -> String): Int {
        return if (!isEnabled()) 0 else LogUtils.println(ERROR, tag, msgExpression(), null)
    }

    @JvmStatic
    inline fun warnLazyWithTag(tag: String, msgExpression: () -> String): Int {
        return if (!isEnabled()) 0 else LogUtils.println(WARN, tag, msgExpression(), null)
    }

    @JvmStatic
    fun errorWithTag(tag: String, msg: String): Int {
        // Same delegation pattern: errorWithTagAndThrowable applies the gate, and tr stays null.
        return errorWithTagAndThrowable(tag, msg)
    }

    @JvmStatic
    fun warnWithTag(tag: String, msg: String): Int {
        return warnWithTagAndThrowable(tag, msg)
    }

    /**
     * @see logWithTagAndThrowable
     */
    @JvmStatic
    @JvmOverloads
    fun errorWithTagAndThrowable(tag: String, msg: String, tr: Throwable? = null): Int {
        // The gate and the ERROR priority are applied here for errorWithTag and all direct callers
        // alike.
        return if (!isEnabled()) 0 else LogUtils.println(ERROR, tag, msg, tr)
    }

    /**
     * @see logWithTagAndThrowable
     */
    @JvmStatic
    @JvmOverloads
    fun warnWithTagAndThrowable(tag: String, msg: String, tr: Throwable? = null): Int {
        return if (!isEnabled()) 0 else LogUtils.println(WARN, tag, msg, tr)
    }

    /**
     * @see logWithTagAndThrowable
     */
    @JvmStatic
    @JvmOverloads
    fun errorWithThrowable(msg: String, tr: Throwable? = null): Int {
        return if (!isEnabled()) 0 else LogUtils.println(ERROR, "", msg, tr)
    }

    /**
     * @see logWithTagAndThrowable
     */
    @JvmStatic
    @JvmOverloads
    fun warnWithThrowable(msg: String, tr: Throwable? = null): Int {
        // warn(msg) ends here with tr null, giving LogUtils.println(5, "", msg, null) when
        // enabled.
        return if (!isEnabled()) 0 else LogUtils.println(WARN, "", msg, tr)
    }

    /**
     * @see logWithTagAndThrowable
     */
    @JvmStatic
    @JvmOverloads
    inline fun errorLazyWithTagAndThrowable(
        tag: String,
        e: Throwable? = null,
        msgExpression: () -> String
    ): Int {
        return if (!isEnabled()) 0 else LogUtils.println(ERROR, tag, msgExpression(), e)
    }

    /**
     * @see logWithTagAndThrowable
     */
    @JvmStatic
    @JvmOverloads
    inline fun warnLazyWithTagAndThrowable(
        tag: String,
        e: Throwable? = null,
        msgExpression: () -> String
    ): Int {
        // With e left null this behaves like warnLazyWithTag, but Java sees it as a separate
        // overload.
        return if (!isEnabled()) 0 else LogUtils.println(WARN, tag, msgExpression(), e)
    }

    /**
     * @see logWithTagAndThrowable
     */
    @JvmStatic
    @JvmOverloads
    inline fun errorLazyWithThrowable(
        e: Throwable? = null,
        msgExpression: () -> String
    ): Int {
        return if (!isEnabled()) 0 else LogUtils.println(ERROR, "", msgExpression(), e)
    }

    /**
     * @see logWithTagAndThrowable
     */
    @JvmStatic
    @JvmOverloads
    inline fun warnLazyWithThrowable(
        e: Throwable? = null,
        msgExpression: () -> String
    ): Int {
        // Last of the lazy error and warning forms; an empty tag and an optional e go to println
        // at WARN.
        return if (!isEnabled()) 0 else LogUtils.println(WARN, "", msgExpression(), e)
    }

    /**
     * 懒加载无Tag的Log
     */
    @JvmStatic
    inline fun logLazy(msgExpression: () -> String): Int {
        // Same wtf route as logLazyWithTag, but with an empty tag.
        return if (!isEnabled()) 0 else LogUtils.wtf("", msgExpression(), null)
    }

    @JvmStatic
    inline fun infoLazy(msgExpression: () -> String): Int {
        return if (!isEnabled()) 0 else LogUtils.println(INFO, "", msgExpression(), null)
    }

    /**
     * 输出无Tag的Log
     */
    @JvmStatic
    fun log(msg: String): Int {
        // log and logWithTag end in LogUtils.wtf like the rest of the log* family, never in
        // println.
        return logWithThrowable(msg)
    }

    @JvmStatic
    fun info(msg: String): Int {
        return infoWithThrowable(msg)
    }

    /**
     * 输出指定Tag的Log
     */
    @JvmStatic
    fun logWithTag(tag: String, msg: String): Int {
        // Passes no Throwable, so logWithTagAndThrowable uses its null default.
        return logWithTagAndThrowable(tag, msg)
    }

    @JvmStatic
    fun infoWithTag(tag: String, msg: String): Int {
        return infoWithTagAndThrowable(tag, msg)
    }

    @JvmStatic
    fun debug(msg: String): Int {
        // debug and verbose reach println through the *WithThrowable forms, which apply the gate
        // once.
        return debugWithThrowable(msg)
    }

    @JvmStatic
    fun verbose(msg: String): Int {
        return verboseWithThrowable(msg)
    }

    @JvmStatic
    fun debugWithTag(tag: String, msg: String): Int {
        return debugWithTagAndThrowable(tag, msg)
    }

    @JvmStatic
    fun verboseWithTag(tag: String, msg: String): Int {
        return verboseWithTagAndThrowable(tag, msg)
    }

    @JvmStatic
    fun print(priority: Int, msg: String): Int {
        // print and printWithTag reuse the throwable variants with tr null, returning 0 when
        // disabled and otherwise LogUtils.println's result.
        return printWithThrowable(priority, msg)
    }

    @JvmStatic
    fun printWithTag(priority: Int, tag: String, msg: String): Int {
        // Delegates to printWithTagAndThrowable, which holds the gate and passes the caller's
        // priority on unchanged.
        return printWithTagAndThrowable(priority, tag, msg)
    }
}
