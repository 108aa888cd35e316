package com.alipay.deviceid.module.support;

/**
 * A privacy dialog that can be dismissed; isDismissed() tells whether none is showing.
 */
public interface PrivacyDialog {
    boolean isDismissed();

    void dismiss();
}
