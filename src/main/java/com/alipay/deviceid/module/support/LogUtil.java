/*
 * Library-restricted helper that writes a message to the Android log at error level under the
 * given tag.
 */
package com.alipay.deviceid.module.support;

import android.util.Log;

import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public final class LogUtil {

    public static void logError(String tag, String format) {
        Log.e(tag, format);
    }
}
