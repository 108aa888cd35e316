/*
 * Returns a new FontFamilyResolver on every call; nothing is cached or shared.
 */
package com.alipay.deviceid.module.support;

import org.jetbrains.annotations.NotNull;

public final class ComposeTextPlatformKt {
  @NotNull
  public static final FontFamilyResolver createFontFamilyResolver() {
    return new androidx.compose.ui.text.platform.e();
  }
}
