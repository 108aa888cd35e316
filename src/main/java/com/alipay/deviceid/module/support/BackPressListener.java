/*
 * Deprecated single-method callback for back presses that returns a boolean.
 */
package com.alipay.deviceid.module.support;

@Deprecated
public interface BackPressListener {

    boolean onBackPressed();
}
