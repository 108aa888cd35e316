/*
 * Fluent sink for primitive values, byte arrays and ranges, byte buffers and character sequences.
 * Each put returns the writer so calls can be chained, and the return value may be ignored.
 */
package com.alipay.deviceid.module.support;

import com.google.common.annotations.Beta;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

@Beta
@CanIgnoreReturnValue
public interface PrimitiveWriter {

  PrimitiveWriter putBoolean(boolean value);

  PrimitiveWriter putByte(byte value);

  PrimitiveWriter putBytes(byte[] bytes);

  /**
   * Writes len bytes of the array starting at offset off.
   */
  PrimitiveWriter putBytesRange(byte[] bytes, int off, int len);

  PrimitiveWriter putByteBuffer(ByteBuffer buffer);

  PrimitiveWriter putShort(short value);

  PrimitiveWriter putChar(char value);

  PrimitiveWriter putInt(int value);

  PrimitiveWriter putLong(long value);

  PrimitiveWriter putFloat(float value);

  PrimitiveWriter putDouble(double value);

  PrimitiveWriter putCharSequence(CharSequence chars);

  PrimitiveWriter putCharSequenceWithCharset(CharSequence chars, Charset charset);
}
