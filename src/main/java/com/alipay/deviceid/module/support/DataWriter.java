/*
 * Closeable sink that writes bytes, strings, doubles and longs against an int index, with separate
 * writeEnd and flush calls.
 */
package com.alipay.deviceid.module.support;

import java.io.Closeable;

public interface DataWriter extends Closeable {
  void writeEnd(int index);

  void writeBytes(int index, byte[] value);

  void flush();

  void writeString(int index, String value);

  void writeDouble(int index, double value);

  void writeLong(int index, long value);
}
