package com.alipay.deviceid.module.support;

import com.lanrelio.libs.android.api.webapp.WebBrowser;

/** The web browser's static and default members: the locator and the cache setter's default. */
public final class WebBrowserDefaults {

  private WebBrowserDefaults() {
  }

  public static WebBrowser browser() {
    return WebBrowserFactory.getInstance();
  }

  /** The default keeps no cache setting and goes on with the same browser. */
  public static WebBrowser setCacheEnabled(WebBrowser browser, boolean enable) {
    return browser;
  }
}
