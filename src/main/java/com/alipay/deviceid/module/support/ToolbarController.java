/*
 * Declares what a toolbar wrapper offers a window-based action bar: window title and callback,
 * icons and logo, navigation icon, split options, action view collapse, overflow menu state and
 * dismissal, menu setup, and saving and restoring view hierarchy state. Access is limited to the
 * library group.
 */
package com.alipay.deviceid.module.support;

import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.Menu;
import android.view.Window;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface ToolbarController {
    void setWindowTitle(CharSequence title);

    CharSequence getTitle();

    void setWindowCallback(Window.Callback cb);

    boolean hasExpandedActionView();

    void collapseActionView();

    void setIcon(int resId);

    void setIcon(Drawable icon);

    boolean hasIcon();

    void setLogo(int resId);

    boolean hasLogo();

    void setNavigationIcon(int resId);

    void setUiOptions(int isSplit);

    boolean isSplit();

    boolean isOverflowMenuShowing();

    boolean canShowOverflowMenu();

    void dismissPopupMenus();

    void saveHierarchyState(SparseArray<Parcelable> outState);

    void restoreHierarchyState(SparseArray<Parcelable> toolbarStates);

    void setMenu(Menu menu, androidx.appcompat.view.menu.MenuPresenter.Callback cb);

    boolean isMenuPrepared();
}
