/*
 * Glide transcoder that turns a decoded GifDrawable resource into raw bytes. It takes the
 * drawable's ByteBuffer, converts it with ByteBufferUtil.toBytes and wraps the resulting array in
 * a ByteArrayResource.
 */
package com.alipay.deviceid.module.support;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;

import java.nio.ByteBuffer;

/**
 * Transcodes a {@link GifDrawable} into a byte array holding its buffer.
 */
public class GifBytesTranscoder
        implements ResourceTranscoder<GifDrawable, byte[]> {
    @Nullable
    @Override
    public ResourceWrapper<byte[]> transcode(@NonNull ResourceWrapper<GifDrawable> toTranscode, @NonNull com.bumptech.glide.load.Options options) {
        GifDrawable gifData = toTranscode.get();
        ByteBuffer byteBuffer = gifData.getBuffer();
        return new ByteArrayResource(ByteBufferUtil.toBytes(byteBuffer));
    }
}
