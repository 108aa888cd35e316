package com.alipay.deviceid.module.support;

import android.content.Context;
import android.view.SubMenu;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class SubMenuSupportMenu extends MenuBuilder {

    public SubMenuSupportMenu(Context context) {
        super(context);
    }

    // The item returned by a is cast to MenuItemImpl, so a must produce that type. The new
    // SubMenuPresenter is passed to A and returned.
    @Override
    @NonNull
    public SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
        MenuItemImpl item = (MenuItemImpl) this.a(group, id, categoryOrder, title);
        SubMenuPresenter subMenu = new SubMenuPresenter(this.x(), this, item);
        item.A(subMenu);
        return subMenu;
    }

}
