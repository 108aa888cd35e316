/*
 * Holds a byte array as a resource whose size is the array length, whose recycle does nothing, and
 * whose get returns the same stored array every time.
 */
package com.alipay.deviceid.module.support;

import androidx.annotation.NonNull;
import com.bumptech.glide.util.Preconditions;

/**
 * A simple resource wrapping an array of bytes.
 */
public class ByteArrayResource implements ResourceWrapper<byte[]> {
  private final byte[] data;

  public ByteArrayResource(byte[] data) {
    // Null data is rejected here, so getSize and get never dereference null.
    this.data = Preconditions.checkNotNull(data);
  }

  @Override
  public void recycle() {
    // Do nothing.
  }

  @Override
  public int getSize() {
    return data.length;
  }

  @NonNull
  @Override
  public byte[] get() {
    return data;
  }

  @NonNull
  @Override
  public Class<byte[]> getResourceClass() {
    return byte[].class;
  }
}
