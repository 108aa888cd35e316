/*
 * Stand-in for the Baidu OCR UI's CameraNativeHelper (not served by any registry): the native ID
 * card quality model isn't here, so init always reports that it could not be loaded (a non-zero
 * code), and the camera runs without the native check.
 */
package com.baidu.ocr.ui.camera;

import android.content.Context;

public final class CameraNativeHelper {
    /** The native quality library could not be loaded. */
    public static final int NATIVE_INIT_FAIL = 12;

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    private CameraNativeHelper() {
    }

    public static void init(Context context, String license, CameraNativeInitCallback callback) {
        callback.onError(NATIVE_INIT_FAIL, new UnsupportedOperationException("no native OCR quality model"));
    }

    public static void release() {
    }
}
