package com.alipay.deviceid.module.support;

/**
 * A privacy listener that also hears the agree answer as onAgreeAnswer(true) (PrivacyPolicyDialog with
 * allowDisagree).
 */
public interface PrivacyAgreeListener extends PrivacyActionListener {
    void onAgreeAnswer(boolean agreed);
}
