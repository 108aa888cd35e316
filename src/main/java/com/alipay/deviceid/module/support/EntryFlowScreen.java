package com.alipay.deviceid.module.support;

/**
 * Implemented by the launch, login and lock screens.
 */
public interface EntryFlowScreen {
    boolean F();
}
