/*
 * Converts a Drawable resource into bytes by choosing a delegate transcoder from the drawable's
 * runtime type. Bitmap drawables go to the bitmap transcoder and GIF drawables go to the GIF
 * transcoder. The bitmap pool is used only to wrap a drawable's Bitmap as a resource for the
 * bitmap delegate.
 */
package com.alipay.deviceid.module.support;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]>
{

    private final BitmapPool bitmapPool;
    private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    private final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableBytesTranscoder(
            @NonNull BitmapPool bitmapPool,
            @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
            @NonNull ResourceTranscoder<GifDrawable, byte[]> gifTranscoder)
    {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Nullable
    @Override
    public ResourceWrapper<byte[]> transcode(
            @NonNull ResourceWrapper<Drawable> resource, @NonNull com.bumptech.glide.load.Options options)
    {
        Drawable drawable = resource.get();
        // BitmapDrawable is checked first. Its Bitmap is rewrapped with the pool because the
        // bitmap transcoder takes a Bitmap resource, not a Drawable one.
        if (drawable instanceof BitmapDrawable)
        {
            return bitmapTranscoder.
                    transcode(
                            BitmapTransforms.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool),
                            options);
        } else if (drawable instanceof GifDrawable)
        {
            // Reuses the original resource under a GIF type instead of rewrapping it.
            return gifTranscoder.transcode(asGifResource(resource), options);
        } else
        {
            // Any other drawable type yields null, so callers must handle a missing result.
            return null;
        }
    }

    /**
     * Casts through the raw type because Java generics are invariant and reject a direct cast from
     * ResourceWrapper<Drawable> to ResourceWrapper<GifDrawable>. The cast is unchecked.
     */
    @NonNull
    private static ResourceWrapper<GifDrawable> asGifResource(
            @NonNull ResourceWrapper<Drawable> toConvert)
    {
        // Callers check that the drawable is a GifDrawable before converting.
        return (ResourceWrapper<GifDrawable>) (ResourceWrapper) toConvert;
    }
}
