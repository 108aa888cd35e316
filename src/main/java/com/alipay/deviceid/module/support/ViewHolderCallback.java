/*
 * Library-group-restricted callback with bind, unbind and recycle hooks. Each hook receives a
 * target View and a ViewGroup, and the interface also exposes an int id.
 */
package com.alipay.deviceid.module.support;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RestrictTo;

import org.jetbrains.annotations.NotNull;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ViewHolderCallback {

  void onBind(@NotNull View target, @NotNull ViewGroup bindDataTo);

  void onUnbind(@NotNull View target, @NotNull ViewGroup bindDataTo);

  void onRecycle(@NotNull View target, @NotNull ViewGroup bindDataTo);

  int getId();
}
