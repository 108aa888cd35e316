/*
 * Holds a private string constant naming the cancel-on-touch-outside dialog key.
 */
package com.alipay.deviceid.module.support;

import org.jetbrains.annotations.NotNull;

public final class DialogKeys {
    @NotNull
    private static final String CANCELED_ON_TOUCH_OUTSIDE_KEY = "isCanceledOnTouchOutside";
}
