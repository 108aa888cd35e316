package com.alipay.deviceid.module.support;

import com.lanrelio.libs.android.api.webapp.WebappLauncher;

/** The webapp launcher's default members: the (deprecated) debug mode setter keeps nothing. */
public final class WebappLauncherDefaults {

  private WebappLauncherDefaults() {
  }

  public static WebappLauncher setDebugMode(WebappLauncher launcher, boolean isDebugMode) {
    return launcher;
  }
}
