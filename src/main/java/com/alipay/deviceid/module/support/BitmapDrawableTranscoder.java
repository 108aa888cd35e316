/*
 * Turns a wrapped Bitmap into a wrapped BitmapDrawable that is bound to one Resources instance.
 * Every constructor ends in the Resources constructor, which rejects null through Preconditions.
 * transcode ignores its options and passes the Bitmap wrapper and the Resources to
 * BitmapDrawableResource.obtain.
 */
package com.alipay.deviceid.module.support;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.util.Preconditions;

public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
  private final Resources resources;

  @Deprecated
  public BitmapDrawableTranscoder(@NonNull Resources resources, BitmapPool bitmapPool) {
    // The pool argument is dropped; only resources is kept.
    this(resources);
  }

  public BitmapDrawableTranscoder(@NonNull Context context) {
    this(context.getResources());
  }

  public BitmapDrawableTranscoder(@NonNull Resources resources) {
    this.resources = Preconditions.checkNotNull(resources);
  }

  @Nullable
  @Override
  public ResourceWrapper<BitmapDrawable> transcode(@NonNull ResourceWrapper<Bitmap> toTranscode, @NonNull com.bumptech.glide.load.Options options) {
    // The options are unused, and the result comes straight from BitmapDrawableResource.obtain.
    return BitmapDrawableResource.obtain(resources, toTranscode);
  }
}
