package com.lanrelio.libs.android.base.bean;

import androidx.annotation.Keep;

/**
 * The app's maintenance state: status 1 while under maintenance, with the page to show.
 */
@Keep
public class MaintenanceMeta {
  private int status;
  private String url;

  public int getStatus() {
    return status;
  }

  public String getUrl() {
    return url;
  }
}
