/*
 * Marker type that joins an extended menu with the Android SubMenu interface, adding no members.
 */
package com.alipay.deviceid.module.support;

import android.view.SubMenu;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface MenuSubMenuHost extends ExtendedMenu, SubMenu {
}
