/*
 * Deprecated holder for four string route-path constants that are used as global routes.
 */
package com.alipay.deviceid.module.support;

/**
 * 定义全局路由路径常量。
 */
@Deprecated
public final class RoutePaths {

  public static final String ENTRANCE_MAIN = "/entrance/main";

  public static final String MAIN_SCREENSHOT = "/main/screenshot";

  public static final String MESSAGES_LIST = "/messages/list";

  public static final String SEARCH_SERVICE = "/search/service";

  /**
   * The private constructor keeps the class from being instantiated.
   */
  private RoutePaths() {
  }

}
