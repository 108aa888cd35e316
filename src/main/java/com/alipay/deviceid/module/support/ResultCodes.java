/*
 * Holds integer business result codes, with 200 named as success.
 */
package com.alipay.deviceid.module.support;

/**
 * 业务返回码
 */
public interface ResultCodes {

  int CODE_OK = 200;

  int CODE_CUSTOM_20029 = 20029;

}
