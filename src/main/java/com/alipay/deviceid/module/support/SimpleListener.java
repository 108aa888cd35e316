/*
 * Single-method callback for an event that carries no data.
 */
package com.alipay.deviceid.module.support;

public interface SimpleListener {

    void onEvent();
}
