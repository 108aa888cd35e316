package com.alipay.deviceid.module.support;

/**
 * What a picker tells while its time wheels turn; PickerOptions only keeps it, and no caller sets or calls it.
 */
public interface OnTimeChangeListener {
}
