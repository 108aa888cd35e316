package com.alipay.deviceid.module.support;

/**
 * A privacy dialog that can be dismissed; a() tells whether none is showing.
 */
public interface xz1 {
    boolean a();

    void dismiss();
}
