package com.alipay.deviceid.module.support;

/**
 * The dialog a picker shown as a dialog sits in; PickerOptions only keeps it, and no caller sets or reads it.
 */
public interface DialogHolder {
}
