/*
 * Single-method listener that is given the new width and height.
 */
package com.alipay.deviceid.module.support;

public interface SizeChangeListener {
  void onSizeChanged(int width, int height);
}
