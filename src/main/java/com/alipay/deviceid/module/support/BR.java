package com.alipay.deviceid.module.support;

/**
 * Ids of bindable properties used by the webapp menu item binding. 0 (_all) stands for every
 * property and 1 is isLoading in the webapp mapper, so selected follows as 2.
 */
public class BR {
  public static final int _all = 0;

  public static final int selected = 2;
}
