/*
 * A Menu with constants that split an int into a low 16-bit user field and a high 16-bit category
 * field.
 */
package com.alipay.deviceid.module.support;

import android.view.Menu;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface ExtendedMenu extends Menu {
    int USER_MASK = 0x0000ffff;
    int USER_SHIFT = 0;

    int CATEGORY_MASK = 0xffff0000;
    int CATEGORY_SHIFT = 16;

    int SUPPORTED_MASK = 0x0001100F;

    int ORDER_FLAG = 1 << 2;

    @Override
    void setGroupDividerEnabled(boolean enabled);
}
