/*
 * Callback for a panel being shown, hidden or released.
 */
package com.alipay.deviceid.module.support;

public interface PanelCallback {

    void onHide();

    void onShow();

    void onRelease();
}
