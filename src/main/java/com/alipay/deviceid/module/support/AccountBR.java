package com.alipay.deviceid.module.support;

/**
 * Ids of the bindable variables that the account layouts declare (the data-binding BR table):
 * f for the nickname, i for the locus-setting flag. 0 stays reserved for "all".
 */
public class AccountBR {
  public static final int f = 1;

  public static final int i = 2;
}
