package com.alipay.deviceid.module.support;

/**
 * A privacy dialog that can be dismissed; a() tells whether none is showing.
 */
public interface PrivacyDialog {
    boolean a();

    void dismiss();
}
