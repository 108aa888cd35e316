/*
 * Wraps an existing View as a SimpleComponent. Lint's ViewConstructor check is suppressed because
 * no Context-based constructor exists.
 */
package com.alipay.deviceid.module.support;

import android.annotation.SuppressLint;
import android.view.View;

import com.scwang.smart.refresh.layout.simple.SimpleComponent;

@SuppressLint("ViewConstructor")
public class HeaderWrapperView extends SimpleComponent implements RestrictedCallback {
   public HeaderWrapperView(View view) {
      super(view);
   }
}
