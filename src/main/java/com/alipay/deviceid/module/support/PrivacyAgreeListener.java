package com.alipay.deviceid.module.support;

/**
 * A privacy listener that also hears the agree answer as c(true) (PrivacyPolicyDialog with
 * allowDisagree).
 */
public interface PrivacyAgreeListener extends PrivacyActionListener {
    void c(boolean agreed);
}
