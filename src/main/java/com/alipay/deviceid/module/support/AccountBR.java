package com.alipay.deviceid.module.support;

/**
 * Ids of the bindable variables that the account layouts declare (the data-binding BR table):
 * the nickname and the locus-setting flag. 0 stays reserved for "all".
 */
public class AccountBR {
  public static final int nickname = 1;

  public static final int locusSetting = 2;
}
