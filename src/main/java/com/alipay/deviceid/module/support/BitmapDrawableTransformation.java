/*
 * Adapts a Drawable-typed transformation so it can run on BitmapDrawable resources. The
 * constructor wraps the given Bitmap transform into the Drawable transform kept in
 * drawableTransformation. transform views the incoming resource as a Drawable resource, runs that
 * transform, and checks that a BitmapDrawable came back before returning it. The cache-key digest,
 * equals and hashCode all defer to the held transform, so two instances of this class are equal
 * exactly when their held transforms are equal.
 */
package com.alipay.deviceid.module.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

@Deprecated
public class BitmapDrawableTransformation implements BitmapTransform<BitmapDrawable> {

    /**
     * Every call below is forwarded to this one instance, which is set once in the constructor.
     */
    private final BitmapTransform<Drawable> drawableTransformation;

    @SuppressWarnings("deprecation")
    public BitmapDrawableTransformation(BitmapTransform<Bitmap> bitmapTransform) {
        this.drawableTransformation = Checks.checkNotNull(
                new com.bumptech.glide.load.resource.bitmap.n(bitmapTransform, false));
    }

    @SuppressWarnings("unchecked")
    private static ResourceWrapper<BitmapDrawable> asBitmapDrawable(ResourceWrapper<Drawable> resource) {
        // This is checked at run time because the wrapped transform is typed only to Drawable. Any
        // other Drawable subclass fails here rather than at some later cast.
        if (!(resource.get() instanceof BitmapDrawable)) {
            throw new IllegalArgumentException("Wrapped transformation unexpectedly returned a non BitmapDrawable resource: " + resource.get());
        }
        // The cast goes through the wildcard type because Java rejects a direct cast between
        // ResourceWrapper<Drawable> and ResourceWrapper<BitmapDrawable>. The same object is
        // returned.
        return (ResourceWrapper<BitmapDrawable>) (ResourceWrapper<?>) resource;
    }

    @NonNull
    @Override
    public ResourceWrapper<BitmapDrawable> transform(@NonNull Context context,
                                                     @NonNull ResourceWrapper<BitmapDrawable> resource, int outWidth, int outHeight) {
        // This only reinterprets the same wrapper, without copying, so the wrapped transform sees
        // the caller's resource directly.
        ResourceWrapper<Drawable> drawableResource = asDrawable(resource);
        ResourceWrapper<Drawable> result =
                drawableTransformation.transform(context, drawableResource, outWidth, outHeight);
        return asBitmapDrawable(result);
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        // Feeding only the held transform's digest makes this cache key match that transform's
        // key.
        drawableTransformation.updateDigest(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BitmapDrawableTransformation) {
            BitmapDrawableTransformation other = (BitmapDrawableTransformation) o;
            return drawableTransformation.equals(other.drawableTransformation);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return drawableTransformation.hashCode();
    }

    @SuppressWarnings("unchecked")
    private static ResourceWrapper<Drawable> asDrawable(ResourceWrapper<BitmapDrawable> resource) {
        return (ResourceWrapper<Drawable>) (ResourceWrapper<?>) resource;
    }
}
