/*
 * Filter for displayed services whose accept method ignores its input and always keeps it.
 */
package com.alipay.deviceid.module.support;

import com.lanrelio.libs.android.main.services.allservice.AllServiceContract;

/**
 * 展示的服务过滤器
 */
public final class ServiceFilter {

  /**
   * 保留/过滤？
   *
   * @return 始终为true（保留）
   */
  public static boolean accept(
      AllServiceContract.DisplayFilter input) {
    return true;
  }

}
