/*
 * Keeps an older static logging API working by forwarding each call to the logger library's
 * internal println. Every public method first asks isEnabled(), which reads Logger.isEnabled().
 * Only then does it pass a level number, an optional tag, the message text and an optional
 * Throwable. The level number is fixed for each method family: 2 for verbose, 3 for debug, 4 for
 * info, 5 for warn, 6 for error and 7 for wtf. A missing tag is sent as null, a missing message as
 * the empty string and a missing Throwable as null. The static block stores this class's name in
 * the library once, when the class is first loaded.
 */
package com.lanrelio.libs.android.support.utils;

import valnetor.android.logger.Logger;

import java.util.Objects;

/**
 * 日志工具类<br>
 * 使用 “logger” 库实现原有功能。
 */
@Deprecated
public final class LogUtils {

    static {
        // 登记本类为日志包装类
        valnetor.android.logger.internal.LogUtils.logWrapperClassAlt = LogUtils.class.getName();
    }

    /**
     * Argument-free overloads log an empty message at the family's level, with no tag and no
     * Throwable. Verbose has no Throwable overloads at all.
     */
    @Deprecated
    public static void verbose() {
        if (isEnabled()) {
            valnetor.android.logger.internal.LogUtils.println(2, null, "", null);
        }
    }

    /**
     * Objects.toString turns a null msg into "" instead of the text "null", and any other object
     * into its toString(). Because this happens inside the isEnabled() check, msg.toString() is
     * never called while logging is off.
     */
    @Deprecated
    public static void verbose(Object msg) {
        if (isEnabled()) {
            valnetor.android.logger.internal.LogUtils.println(2, null, Objects.toString(msg, ""), null);
        }
    }

    /**
     * The tag is passed on unchanged, so a null tag here is sent the same way as in the overloads
     * without a tag.
     */
    @Deprecated
    public static void verbose(String tag, Object msg) {
        if (isEnabled()) {
            valnetor.android.logger.internal.LogUtils.println(2, tag, Objects.toString(msg, ""), null);
        }
    }

    /**
     * Debug overloads mirror verbose at level 3 and add Throwable variants, which pass the
     * exception as the last argument of println.
     */
    @Deprecated
    public static void debug() {
        if (isEnabled()) {
            valnetor.android.logger.internal.LogUtils.println(3, null, "", null);
        }
    }

    @Deprecated
    public static void debug(Object msg) {
        if (isEnabled()) {
            valnetor.android.logger.internal.LogUtils.println(3, null, Objects.toString(msg, ""), null);
        }
    }

    @Deprecated
    public static void debug(Object msg, Throwable tr) {
        if (isEnabled()) {
            valnetor.android.logger.internal.LogUtils.println(3, null, Objects.toString(msg, ""), tr);
        }
    }

    @Deprecated
    public static void debug(String tag, Object msg) {
        if (isEnabled()) {
            valnetor.android.logger.internal.LogUtils.println(3, tag, Objects.toString(msg, ""), null);
        }
    }

    @Deprecated
    public static void debug(String tag, Object msg, Throwable tr) {
        if (isEnabled()) {
            valnetor.android.logger.internal.LogUtils.println(3, tag, Objects.toString(msg, ""), tr);
        }
    }

    /**
     * In the Throwable-only form the message is "" and the tag is null, so only the exception
     * carries information.
     */
    @Deprecated
    public static void debug(Throwable tr) {
        if (isEnabled()) {
            valnetor.android.logger.internal.LogUtils.println(3, null, "", tr);
        }
    }

    /**
     * Info uses level 4 and has the same overloads as debug, plus a (tag, Throwable) form.
     */
    @Deprecated
    public static void info() {
        if (isEnabled()) {
            valnetor.android.logger.internal.LogUtils.println(4, null, "", null);
        }
    }

    @Deprecated
    public static void info(Object msg) {
        if (isEnabled()) {
            valnetor.android.logger.internal.LogUtils.println(4, null, Objects.toString(msg, ""), null);
        }
    }

    @Deprecated
    public static void info(Object msg, Throwable tr) {
        if (isEnabled()) {
            valnetor.android.logger.internal.LogUtils.println(4, null, Objects.toString(msg, ""), tr);
        }
    }

    @Deprecated
    public static void info(String tag, Object msg) {
        if (isEnabled()) {
            valnetor.android.logger.internal.LogUtils.println(4, tag, Objects.toString(msg, ""), null);
        }
    }

    @Deprecated
    public static void info(String tag, Object msg, Throwable tr) {
        if (isEnabled()) {
            valnetor.android.logger.internal.LogUtils.println(4, tag, Objects.toString(msg, ""), tr);
        }
    }

    /**
     * The message slot is "" here because only a tag and a Throwable are given.
     */
    @Deprecated
    public static void info(String tag, Throwable tr) {
        if (isEnabled()) {
            valnetor.android.logger.internal.LogUtils.println(4, tag, "", tr);
        }
    }

    @Deprecated
    public static void info(Throwable tr) {
        if (isEnabled()) {
            valnetor.android.logger.internal.LogUtils.println(4, null, "", tr);
        }
    }

    /**
     * Warn repeats the info overload set at level 5.
     */
    @Deprecated
    public static void warn() {
        if (isEnabled()) {
            valnetor.android.logger.internal.LogUtils.println(5, null, "", null);
        }
    }

    @Deprecated
    public static void warn(Object msg) {
        if (isEnabled()) {
            valnetor.android.logger.internal.LogUtils.println(5, null, Objects.toString(msg, ""), null);
        }
    }

    @Deprecated
    public static void warn(Object msg, Throwable tr) {
        if (isEnabled()) {
            valnetor.android.logger.internal.LogUtils.println(5, null, Objects.toString(msg, ""), tr);
        }
    }

    @Deprecated
    public static void warn(String tag, Object msg) {
        if (isEnabled()) {
            valnetor.android.logger.internal.LogUtils.println(5, tag, Objects.toString(msg, ""), null);
        }
    }

    @Deprecated
    public static void warn(String tag, Object msg, Throwable tr) {
        if (isEnabled()) {
            valnetor.android.logger.internal.LogUtils.println(5, tag, Objects.toString(msg, ""), tr);
        }
    }

    @Deprecated
    public static void warn(String tag, Throwable tr) {
        if (isEnabled()) {
            valnetor.android.logger.internal.LogUtils.println(5, tag, "", tr);
        }
    }

    @Deprecated
    public static void warn(Throwable tr) {
        if (isEnabled()) {
            valnetor.android.logger.internal.LogUtils.println(5, null, "", tr);
        }
    }

    /**
     * Error repeats the info overload set at level 6.
     */
    @Deprecated
    public static void error() {
        if (isEnabled()) {
            valnetor.android.logger.internal.LogUtils.println(6, null, "", null);
        }
    }

    @Deprecated
    public static void error(Object msg) {
        if (isEnabled()) {
            valnetor.android.logger.internal.LogUtils.println(6, null, Objects.toString(msg, ""), null);
        }
    }

    @Deprecated
    public static void error(Object msg, Throwable tr) {
        if (isEnabled()) {
            valnetor.android.logger.internal.LogUtils.println(6, null, Objects.toString(msg, ""), tr);
        }
    }

    @Deprecated
    public static void error(String tag, Object msg) {
        if (isEnabled()) {
            valnetor.android.logger.internal.LogUtils.println(6, tag, Objects.toString(msg, ""), null);
        }
    }

    @Deprecated
    public static void error(String tag, Object msg, Throwable tr) {
        if (isEnabled()) {
            valnetor.android.logger.internal.LogUtils.println(6, tag, Objects.toString(msg, ""), tr);
        }
    }

    @Deprecated
    public static void error(String tag, Throwable tr) {
        if (isEnabled()) {
            valnetor.android.logger.internal.LogUtils.println(6, tag, "", tr);
        }
    }

    @Deprecated
    public static void error(Throwable tr) {
        if (isEnabled()) {
            valnetor.android.logger.internal.LogUtils.println(6, null, "", tr);
        }
    }

    /**
     * wtf uses level 7, the highest here, and has no Throwable overloads.
     */
    @Deprecated
    public static void wtf() {
        if (isEnabled()) {
            valnetor.android.logger.internal.LogUtils.println(7, null, "", null);
        }
    }

    @Deprecated
    public static void wtf(Object msg) {
        if (isEnabled()) {
            valnetor.android.logger.internal.LogUtils.println(7, null, Objects.toString(msg, ""), null);
        }
    }

    @Deprecated
    public static void wtf(String tag, Object msg) {
        if (isEnabled()) {
            valnetor.android.logger.internal.LogUtils.println(7, tag, Objects.toString(msg, ""), null);
        }
    }

    
    /**
     * This is the single gate for every method above. It reads the Logger state on each call, so
     * switching logging on or off takes effect on the next log call.
     */
    @Deprecated
    public static boolean isEnabled() {
        return Logger.isEnabled();
    }
}
