/*
 * Holds one bitmap while it is in use and returns it to the given pool on recycle, so a later
 * request can reuse its memory. obtain maps a null bitmap to null; otherwise the constructor
 * rejects a null bitmap or pool.
 */
package com.alipay.deviceid.module.support;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

/**
 * A wrapped bitmap that goes back to its pool when recycled.
 */
public final class BitmapTransforms implements ResourceWrapper<Bitmap> {
    private final Bitmap bitmap;
    private final BitmapPool bitmapPool;

    private BitmapTransforms(@NonNull Bitmap bitmap, @NonNull BitmapPool bitmapPool) {
        this.bitmap = Preconditions.checkNotNull(bitmap, "Bitmap must not be null");
        this.bitmapPool = Preconditions.checkNotNull(bitmapPool, "BitmapPool must not be null");
    }

    @Nullable
    public static BitmapTransforms obtain(@Nullable Bitmap bitmap, @NonNull BitmapPool bitmapPool) {
        return bitmap == null ? null : new BitmapTransforms(bitmap, bitmapPool);
    }

    @NonNull
    @Override
    public Class<Bitmap> getResourceClass() {
        return Bitmap.class;
    }

    @NonNull
    @Override
    public Bitmap get() {
        return bitmap;
    }

    @Override
    public int getSize() {
        // Computed from the bitmap on each call by Glide's Util. For example, a freshly made
        // 100×100 ARGB_8888 bitmap at 4 bytes per pixel gives 40000.
        return Util.getBitmapByteSize(bitmap);
    }

    @Override
    public void recycle() {
        // Hands the bitmap to the pool instead of recycling it, so what get returned must not be
        // used afterwards: the pool may give the same bitmap to another user.
        bitmapPool.put(bitmap);
    }
}
