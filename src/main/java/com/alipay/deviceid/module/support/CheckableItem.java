/*
 * Lets an item report its checked state and have it set.
 */
package com.alipay.deviceid.module.support;

public interface CheckableItem {
    boolean setChecked(boolean checked);
    boolean isChecked();
}
