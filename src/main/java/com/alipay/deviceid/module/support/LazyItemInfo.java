/*
 * Describes one item by its index, offset, size and non-null key.
 */
package com.alipay.deviceid.module.support;

import org.jetbrains.annotations.NotNull;

public interface LazyItemInfo {
  int getIndex();

  int getOffset();

  int getSize();

  @NotNull
  Object getKey();
}
