/*
 * Holds a private string constant naming a callback action.
 */
package com.alipay.deviceid.module.support;

import org.jetbrains.annotations.NotNull;

public final class ShortcutConstants {

    @NotNull
    private final static String ACTION_CALLBACK = "ShortcutHelper.action.callback";
}
