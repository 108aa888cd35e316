/*
 * Holds one static setter whose body ignores its boolean argument and changes no state.
 */
package com.alipay.deviceid.module.support;

public final class DebugFlagsKt {
    public static final void setFlag(boolean z) {
    }
}
