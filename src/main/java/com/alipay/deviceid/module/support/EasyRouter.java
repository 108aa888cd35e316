/*
 * Static entry points to routing. getRouter and route wrap the router API, while the two
 * getService methods look up ServiceProvider implementations through ARouter, either by class or
 * by path.
 */
package com.alipay.deviceid.module.support;

import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

import com.lanrelio.libs.android.support.router.api.Router;
import com.lanrelio.libs.android.support.router.api.RouterProvider;
import com.lanrelio.libs.android.support.router.api.ServiceProvider;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 路由帮助类：采用 ARouter
 */
public final class EasyRouter {

  public static Router getRouter() {
    return RouterProvider.get();
  }

  public static RouteBuilder route(@NotNull String routePath) {
    // Returns a RouteBuilder2 typed as RouteBuilder, so callers see only the RouteBuilder API.
    return new RouteBuilder2(routePath);
  }

  public static final String TAG = "EasyRouter";

  @Nullable
  public static <T extends ServiceProvider> T getService(@NotNull Class<T> clazz) {
    ARouter router = ARouter.getInstance();
    // Fails fast with NullPointerException on a null class, before any navigation.
    Objects.requireNonNull(clazz);
    //noinspection unchecked
    return (T) router.navigation((Class) clazz);
  }

  @Nullable
  public static <T extends ServiceProvider> T getServiceByPath(@NotNull String path) {
    Objects.requireNonNull(path);
    // Resolves the path through ARouter's build-then-navigation call, without passing a Context.
    Object navigation = ARouter.getInstance().build(path).navigation();
    try {
      //noinspection unchecked
      return (T) navigation;
    } catch (ClassCastException e) {
      Log.w(TAG, "找不到路径为「" + path + "」的 ServiceProvider", e);
      return null;
    }
  }
}
