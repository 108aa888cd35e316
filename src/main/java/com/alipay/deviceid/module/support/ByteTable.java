/*
 * Reads single bytes from a flatbuffer vector whose elements are one byte wide.
 */
package com.alipay.deviceid.module.support;

import java.nio.ByteBuffer;

public final class ByteTable extends androidx.emoji2.text.flatbuffer.BaseVector {
  public ByteTable init(int _i, ByteBuffer _bb) {
    __reset(_i, 1, _bb);  return this; }

  public byte getByte(int idx) {
    return bb.get(__element(idx));
  }

  public int getUnsignedByte(int idx) {
    // Masking with 0xff turns a signed byte such as -1 into 255.
    return getByte(idx) & 0xff;
  }
}
