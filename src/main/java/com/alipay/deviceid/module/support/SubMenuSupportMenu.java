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

    // The item returned by addInternal is cast to MenuItemImpl, so addInternal must produce that type. The new
    // SubMenuPresenter is passed to setSubMenu and returned.
    @Override
    @NonNull
    public SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
        MenuItemImpl item = (MenuItemImpl) this.addInternal(group, id, categoryOrder, title);
        SubMenuPresenter subMenu = new SubMenuPresenter(this.getContext(), this, item);
        item.setSubMenu(subMenu);
        return subMenu;
    }

}
