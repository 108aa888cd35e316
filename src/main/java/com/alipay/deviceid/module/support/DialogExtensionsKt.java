/*
 * Static helpers on RouteBuilder that each start navigation with a null callback: with no source,
 * from a Context, or from a Fragment.
 */
package com.alipay.deviceid.module.support;

import android.content.Context;

import androidx.fragment.app.Fragment;

public final class DialogExtensionsKt {
  @Deprecated
  public static void dismiss(RouteBuilder $this$dismiss) {
    $this$dismiss.navigateWithCallback(null);
  }

  public static void showIn(RouteBuilder $this$showIn, Context from) {
    $this$showIn.navigateFromWithCallback(from, null);
  }

  public static void showFragment(RouteBuilder $this$showFragment, Fragment from) {
    $this$showFragment.navigateFragmentWithCallback(from, null);
  }
}
