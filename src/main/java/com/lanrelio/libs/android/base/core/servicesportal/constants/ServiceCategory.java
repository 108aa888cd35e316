/*
 * Lists four service categories. Each constant holds a fixed Chinese display label in its public
 * `label` field, which the constructor sets once.
 */
package com.lanrelio.libs.android.base.core.servicesportal.constants;

/**
 * 服务分类
 */
public enum ServiceCategory {

  /**
   * 核心服务
   */
  SERVICE_CORE("核心服务"),
  /**
   * 服务超市
   */
  SERVICE_MARKET("服务超市"),

  /**
   * 用户常用服务
   */
  SERVICE_USER_FAVORITE("用户常用服务"),

  SERVICE_SEARCH("服务搜索");

  public final String label;

  ServiceCategory(String label) {
    this.label = label;
  }
}
