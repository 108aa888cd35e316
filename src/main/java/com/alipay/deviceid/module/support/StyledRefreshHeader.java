/*
 * Refresh header built by wrapping a supplied view in SimpleComponent; it adds no behavior, and
 * the lint suppression allows its view-taking constructor.
 */
package com.alipay.deviceid.module.support;

import android.annotation.SuppressLint;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

@SuppressLint("ViewConstructor")
public class StyledRefreshHeader extends SimpleComponent
        implements RefreshHeader {
  public StyledRefreshHeader(View view) {
    super(view);
  }
}
