/*
 * Callback that receives a view's window insets and returns the insets to apply.
 */
package com.alipay.deviceid.module.support;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public interface InsetsListener {
    WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets);
}
