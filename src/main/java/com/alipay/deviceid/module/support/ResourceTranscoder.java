package com.alipay.deviceid.module.support;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

/**
 * Turns a wrapped resource of type Z into one of type R.
 */
public interface ResourceTranscoder<Z, R> {
    @Nullable
    ResourceWrapper<R> transcode(@NonNull ResourceWrapper<Z> toTranscode, @NonNull Options options);
}
