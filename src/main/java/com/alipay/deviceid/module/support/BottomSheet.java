package com.alipay.deviceid.module.support;

/**
 * A sheet that BottomSheetStateKt expands and collapses.
 */
public interface BottomSheet {
    void setExpanded(boolean expanded);
}
