package com.alipay.deviceid.module.support;

/**
 * What a date picker tells once a date is chosen; PickerOptions only keeps it, and no caller sets or calls it.
 */
public interface DateSelectListener {
}
