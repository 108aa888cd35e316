/*
 * Contract for something that can be dismissed and can report whether it has been.
 */
package com.alipay.deviceid.module.support;

public interface Dismissible {

    void dismiss();

    boolean isDismissed();
}
