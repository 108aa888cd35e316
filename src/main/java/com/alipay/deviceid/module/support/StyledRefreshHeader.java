package com.alipay.deviceid.module.support;

import android.annotation.SuppressLint;
import android.view.View;

import com.alipay.deviceid.module.support.u32;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Wraps an existing view. The lint check is suppressed because only this wrapping constructor
 * exists.
 */
@SuppressLint("ViewConstructor")
public class StyledRefreshHeader extends SimpleComponent
        implements u32 {
  public StyledRefreshHeader(View view) {
    super(view);
  }
}
