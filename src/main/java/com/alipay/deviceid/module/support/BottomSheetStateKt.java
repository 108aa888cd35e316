/*
 * Deprecated static helpers that open or close a BottomSheet by calling setExpanded with true or
 * false.
 */
package com.alipay.deviceid.module.support;

public final class BottomSheetStateKt {
    @Deprecated
    public static void expand(BottomSheet bottomSheet) {
        bottomSheet.setExpanded(true);
    }

    @Deprecated
    public static void collapse(BottomSheet bottomSheet) {
        bottomSheet.setExpanded(false);
    }
}
