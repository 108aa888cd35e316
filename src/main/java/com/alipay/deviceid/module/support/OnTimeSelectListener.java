package com.alipay.deviceid.module.support;

/**
 * What a time picker tells once a time is chosen; PickerOptions only keeps it, and no caller sets or calls it.
 */
public interface OnTimeSelectListener {
}
