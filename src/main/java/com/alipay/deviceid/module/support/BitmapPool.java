/*
 * Declares a reusable Bitmap pool: callers get bitmaps by size and config, hand them back with
 * put, and trim or clear the memory held.
 */
package com.alipay.deviceid.module.support;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public interface BitmapPool {
    void clearMemory();

    long getCurrentSize();

    @NonNull
    Bitmap getDirty(int width, int height, Bitmap.Config config);

    @NonNull
    Bitmap get(int width, int height, Bitmap.Config config);

    void put(Bitmap bitmap);

    void setSizeMultiplier(float multiplier);

    void trimToSize(int level);
}
