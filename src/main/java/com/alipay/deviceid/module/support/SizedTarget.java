/*
 * Glide target that reports a size fixed at construction: getSize calls the callback at once with
 * the stored width and height. Each dimension must be positive or Integer.MIN_VALUE, Glide's
 * Target.SIZE_ORIGINAL, which the no-argument constructor uses for both. setRequest and getRequest
 * store and return the current request. The lifecycle and load callbacks here do nothing, and
 * onResourceReady and onLoadCleared are left to subclasses.
 */
package com.alipay.deviceid.module.support;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class SizedTarget<T> implements com.bumptech.glide.request.target.Target<T> {
    private final int height;
    private final int width;
    @Nullable
    private com.bumptech.glide.request.Request request;

    public SizedTarget() {
        this(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    public void onStart() {
    }

    public SizedTarget(int width2, int height2) {
        // Each value must be above zero or equal to SIZE_ORIGINAL; for example, (0, 100) fails and
        // throws below.
        if (com.bumptech.glide.util.Util.isValidDimensions(width2, height2)) {
            this.width = width2;
            this.height = height2;
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: ");
        sb.append(width2);
        sb.append(" and height: ");
        sb.append(height2);
        throw new IllegalArgumentException(sb.toString());
    }

    @Override
    @Nullable
    public final com.bumptech.glide.request.Request getRequest() {
        return this.request;
    }

    @Override
    public void onStop() {
    }

    /**
     * Empty because getSize answers immediately and never keeps the callback.
     */
    @Override
    public final void removeCallback(@NonNull com.bumptech.glide.request.target.SizeReadyCallback sizeChangedListener) {
    }

    @Override
    public final void setRequest(@Nullable com.bumptech.glide.request.Request newRequest) {
        this.request = newRequest;
    }

    @Override
    public void onLoadStarted(@Nullable Drawable drawable) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public final void getSize(@NonNull com.bumptech.glide.request.target.SizeReadyCallback cb) {
        cb.onSizeReady(this.width, this.height);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable drawable) {
    }
}
