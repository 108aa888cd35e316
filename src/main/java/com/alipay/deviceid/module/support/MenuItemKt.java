/*
 * Static helpers that set a content description or tooltip text on a SupportMenuItem. They return
 * the MenuItem that the setter returns, so calls can be chained.
 */
package com.alipay.deviceid.module.support;

import android.view.MenuItem;

public final class MenuItemKt {
  public static MenuItem applyContentDescription(androidx.core.internal.view.SupportMenuItem $this$applyContentDescription, CharSequence contentDescription) {
    return $this$applyContentDescription.setContentDescription(contentDescription);
  }

  public static MenuItem applyTooltipText(androidx.core.internal.view.SupportMenuItem $this$applyTooltipText, CharSequence tooltipText) {
    return $this$applyTooltipText.setTooltipText(tooltipText);
  }
}
