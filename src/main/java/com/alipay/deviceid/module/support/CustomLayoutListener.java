package com.alipay.deviceid.module.support;

/**
 * What a picker built on a custom layout is handed its views through; PickerOptions only keeps it, and no caller sets or calls it.
 */
public interface CustomLayoutListener {
}
