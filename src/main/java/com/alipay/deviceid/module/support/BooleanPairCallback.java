/*
 * Listener that receives two boolean values together in one change notification.
 */
package com.alipay.deviceid.module.support;

public interface BooleanPairCallback {
  /**
   * 两个布尔值变量监听
   */
  void onChanged(boolean first, boolean second);
}
