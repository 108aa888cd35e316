/*
 * One selectable option: a non-null title and whether it is currently selected.
 */
package com.alipay.deviceid.module.support;

import androidx.annotation.NonNull;

public interface OptionItem {

    @NonNull
    String getTitle();

    boolean isSelected();
}
