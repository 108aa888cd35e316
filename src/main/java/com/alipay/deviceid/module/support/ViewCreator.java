/*
 * Deprecated factory hook that creates a view from a name, parent, context and attributes.
 */
package com.alipay.deviceid.module.support;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

@Deprecated
public interface ViewCreator {
  View onCreateView(View parent, String name, Context context, AttributeSet attrs);
}
