/*
 * Receives a range and a progress value while they change and again once they settle.
 */
package com.alipay.deviceid.module.support;

public interface DimensionListener {

    void onRangeChanged(int range, int progress);

    void onRangeSettled(int range, int progress);
}
