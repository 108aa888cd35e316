/*
 * Submenu that, whenever its items change, also passes the change to its parent menu's
 * onItemsChanged.
 */
package com.alipay.deviceid.module.support;

import android.content.Context;

import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class SubMenuPresenter extends androidx.appcompat.view.menu.SubMenuBuilder {
    public SubMenuPresenter(Context context, SubMenuSupportMenu subMenuSupportMenu, androidx.appcompat.view.menu.MenuItemImpl item) {
        super(context, subMenuSupportMenu, item);
    }

    // Runs the submenu's own handling first and then forwards the same flag to the parent menu, so
    // a change here also reaches the menu that contains it.
    @Override
    public void onItemsChanged(boolean changed) {
        // The cast to MenuBuilder throws if getParentMenu() returns another type.
        super.onItemsChanged(changed);
        ((androidx.appcompat.view.menu.MenuBuilder) getParentMenu()).onItemsChanged(changed);
    }
}
