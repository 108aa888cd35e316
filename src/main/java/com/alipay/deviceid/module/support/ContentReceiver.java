/*
 * Receives a ContentInfoCompat payload for a view and returns a ContentInfoCompat result that may
 * be null.
 */
package com.alipay.deviceid.module.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ContentInfoCompat;

public interface ContentReceiver {
  @Nullable
  ContentInfoCompat onReceiveContent(@NonNull View view, @NonNull ContentInfoCompat payload);
}
