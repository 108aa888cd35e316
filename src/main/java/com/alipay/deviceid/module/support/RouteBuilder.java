/*
 * Declares a chainable navigation request built around an ARouter Postcard. The with* methods set
 * flags, animations, extras, priority, action, tag or request code and return a RouteBuilder, so
 * calls can be chained. The get* and is* methods read the collected state back. The navigate*
 * methods start navigation with no host, a Context or a Fragment, some of them reporting to a
 * NavigationCallback.
 */
package com.alipay.deviceid.module.support;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RouteBuilder {
  @Deprecated
  void navigate();

  void navigateFragment(@NotNull Fragment fragment);

  void navigateFromWithCallback(@NotNull Context context,
      @Nullable com.alibaba.android.arouter.facade.callback.NavigationCallback callback);

  @Deprecated
  void navigateWithCallback(@Nullable com.alibaba.android.arouter.facade.callback.NavigationCallback callback);

  void navigateFrom(@NotNull Context context);

  int getTimeout();

  int getFlags();

  void navigateFragmentWithCallback(@NotNull Fragment fragment, @Nullable com.alibaba.android.arouter.facade.callback.NavigationCallback callback);

  int getExitAnim();

  @NotNull
  RouteBuilder withActivityOptions(
      @Nullable androidx.core.app.ActivityOptionsCompat compat);

  @NotNull
  RouteBuilder withAction(@NotNull String action);

  @NotNull
  Postcard getPostcard();

  /**
   * Sets both animations in one call, whereas withEnterAnim sets only the entering one.
   */
  @NotNull
  RouteBuilder withTransition(int enterAnim, int exitAnim);

  int getPriority();

  @NotNull
  String getDestination();

  RouteBuilder withString(@NotNull String key);

  int getDelay();

  /**
   * Lets the caller fill the extras BundleBuilder through a Consumer, as an alternative to handing
   * a ready bundle to withExtras.
   */
  @NotNull
  RouteBuilder withExtrasInitializer(
      @NotNull androidx.core.util.Consumer<BundleBuilder> initializer);

  @NotNull
  RouteBuilder withPriority(int priority);

  @NotNull
  BundleBuilder getExtras();

  @NotNull
  RouteBuilder withRequestCode(int requestCode);

  @Nullable
  Bundle getOptionsBundle();

  boolean isGreenChannel();

  @NotNull
  String getPath();

  @NotNull
  RouteBuilder withFlags(int flags);

  @NotNull
  RouteBuilder withExtras(@NotNull BundleBuilder bundle);

  @NotNull
  RouteBuilder withBooleanFlag(boolean value);

  String getGroup();

  @NotNull
  RouteBuilder withTag(@Nullable String tag);

  @NotNull
  RouteBuilder withEnterAnim(int enterAnim);
}
