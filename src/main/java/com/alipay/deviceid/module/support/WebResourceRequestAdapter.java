/*
 * Wraps a Chromium support-library boundary object and forwards the redirect query to it.
 */
package com.alipay.deviceid.module.support;

import org.chromium.support_lib_boundary.WebResourceRequestBoundaryInterface;

public class WebResourceRequestAdapter {
  /**
   * Stored exactly as passed in, so a null boundary only fails when isRedirect is called.
   */
  private final WebResourceRequestBoundaryInterface boundary;

  public WebResourceRequestAdapter(final WebResourceRequestBoundaryInterface boundary) {
    this.boundary = boundary;
  }

  /**
   * 判断是否为重定向请求
   */
  public boolean isRedirect() {
    return this.boundary.isRedirect();
  }
}
