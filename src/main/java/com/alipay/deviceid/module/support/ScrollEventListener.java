/*
 * Listener for scroll amounts with a source value, for dismissal, and for scroll end.
 */
package com.alipay.deviceid.module.support;

public interface ScrollEventListener {

  void onScrolled(long available, long consumed, float source);

  void dismiss();
  void onScrollEnd();
}
