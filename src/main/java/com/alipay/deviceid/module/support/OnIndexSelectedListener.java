/*
 * Callback that receives the int index of a selection.
 */
package com.alipay.deviceid.module.support;

public interface OnIndexSelectedListener {
    void onIndexSelected(int index);
}
