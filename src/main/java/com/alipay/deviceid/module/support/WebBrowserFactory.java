package com.alipay.deviceid.module.support;

import com.lanrelio.libs.android.api.webapp.WebBrowser;

/**
 * Finds the app's web browser (the router's service at {@link WebBrowser#WEB_BROWSER_PATH});
 * without one the default implementation answers, which opens nothing.
 */
public final class WebBrowserFactory {

  private WebBrowserFactory() {
  }

  public static WebBrowser getInstance() {
    WebBrowser browser = EasyRouter.getService(WebBrowser.class);
    return browser != null ? browser : new WebBrowser.Impl();
  }

  public static WebBrowser createBrowser() {
    return getInstance();
  }
}
