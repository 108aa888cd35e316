/*
 * Int kind codes; DOUBLE and DOUBLE_ALT are both 2, so comparisons cannot tell them apart.
 */
package com.alipay.deviceid.module.support;

public interface Kind {
  int NONE = 0;
  int SINGLE = 1;
  int DOUBLE = 2;
  int DOUBLE_ALT = 2;
}
