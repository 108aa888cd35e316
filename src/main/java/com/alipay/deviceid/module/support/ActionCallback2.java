/*
 * Callback with a single execute method that takes no arguments and returns nothing.
 */
package com.alipay.deviceid.module.support;

public interface ActionCallback2 {
    void execute();
}
