/*
 * Holds one process-wide boolean behind a singleton, and because the field is static every caller
 * sees the same value.
 */
package com.lanrelio.libs.android.main.utils;

import org.jetbrains.annotations.NotNull;

public final class GlobalFlag {
    @NotNull
    public static final GlobalFlag INSTANCE = new GlobalFlag();

    private static boolean flag;

    private GlobalFlag() {
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        GlobalFlag.flag = flag;
    }
}
