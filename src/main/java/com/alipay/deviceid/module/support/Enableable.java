/*
 * Contract for objects whose enabled flag can be set and then read back.
 */
package com.alipay.deviceid.module.support;

public interface Enableable {

  void setEnabled(boolean enabled);
  boolean isEnabled();
}
