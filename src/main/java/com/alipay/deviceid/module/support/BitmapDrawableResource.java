/*
 * Adapts a bitmap resource into a drawable resource. Each get wraps the current bitmap in a new
 * BitmapDrawable built with the given Resources, while size and recycle pass straight through to
 * the wrapped bitmap resource. obtain is the only way to get an instance and maps a null bitmap
 * resource to null.
 */
package com.alipay.deviceid.module.support;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.Preconditions;

/**
 * A BitmapDrawable over a wrapped bitmap, made anew on each get; size and recycling are the bitmap's.
 */
public final class BitmapDrawableResource implements ResourceWrapper<BitmapDrawable> {
    private final Resources resources;
    private final ResourceWrapper<Bitmap> bitmapResource;

    private BitmapDrawableResource(@NonNull Resources resources, @NonNull ResourceWrapper<Bitmap> bitmapResource) {
        this.resources = Preconditions.checkNotNull(resources);
        this.bitmapResource = Preconditions.checkNotNull(bitmapResource);
    }

    @Nullable
    public static ResourceWrapper<BitmapDrawable> obtain(@NonNull Resources resources, @Nullable ResourceWrapper<Bitmap> bitmapResource) {
        // A null input yields null rather than a wrapper, so callers must check the result.
        return bitmapResource == null ? null : new BitmapDrawableResource(resources, bitmapResource);
    }

    @NonNull
    @Override
    public Class<BitmapDrawable> getResourceClass() {
        return BitmapDrawable.class;
    }

    @NonNull
    @Override
    public BitmapDrawable get() {
        // A new drawable on each call means callers do not share drawable state such as bounds or
        // alpha, while all of them draw the same bitmap.
        return new BitmapDrawable(resources, bitmapResource.get());
    }

    @Override
    public int getSize() {
        return bitmapResource.getSize();
    }

    @Override
    public void recycle() {
        // Recycling is left entirely to the wrapped resource, and drawables handed out earlier
        // still refer to its bitmap.
        bitmapResource.recycle();
    }
}
