/*
 * Holds the scan service's answer for a decoded code: a target URL, a type code and a validity
 * flag. ZBScanActivity returns the URL directly when valid is 0. @Keep stops code shrinking from
 * removing or renaming the class.
 */
package com.lanrelio.libs.android.scancode;

import androidx.annotation.Keep;

@Keep
public class ZBScanResultBean {
  private String targetUrl;

  private String typeCode;

  /**
   * 是否可用，0可用，1不可用
   */
  private int valid;

  public String getTargetUrl() {
    return targetUrl;
  }

  public String getTypeCode() {
    return typeCode;
  }

  public int getValid() {
    return valid;
  }

  public void setTargetUrl(String targetUrl) {
    this.targetUrl = targetUrl;
  }

  public void setTypeCode(String typeCode) {
    this.typeCode = typeCode;
  }

  public void setValid(int valid) {
    this.valid = valid;
  }
}
