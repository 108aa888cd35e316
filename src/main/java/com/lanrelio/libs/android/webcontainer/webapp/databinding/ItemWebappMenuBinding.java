/*
 * Binds one menu item layout, webapp_item_webapp_menu, exposing its icon and label views plus a
 * bindable selected flag. Callers change the flag through setSelected, which the subclass
 * implements to record the value and schedule a rebind. getSelected reads the stored value back.
 * The inflate and bind overloads resolve the default component and delegate to ViewDataBinding by
 * layout id.
 */
package com.lanrelio.libs.android.webcontainer.webapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.webcontainer.webapp.R;

public abstract class ItemWebappMenuBinding extends ViewDataBinding {
    @NonNull
    public final TextView itvMenuName;

    @NonNull
    public final ImageView ivMenuIcon;

    @Bindable
    protected boolean mSelected;

    /**
     * The label comes before the icon, matching the alphabetical order of the field names
     * itvMenuName and ivMenuIcon.
     */
    protected ItemWebappMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView itvMenuName, ImageView ivMenuIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itvMenuName = itvMenuName;
        this.ivMenuIcon = ivMenuIcon;
    }

    /**
     * The subclass stores the value in mSelected, marks it dirty and requests a rebind.
     */
    public abstract void setSelected(boolean selected);

    /**
     * Returns the last value passed to setSelected, or false if it was never called.
     */
    public boolean getSelected() {
        return mSelected;
    }

    @NonNull
    public static ItemWebappMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with the default component; the caller places getRoot().
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemWebappMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, a parent only supplies layout params, and the item is not added
        // to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemWebappMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.webapp_item_webapp_menu, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemWebappMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.webapp_item_webapp_menu, null, false, component);
    }

    public static ItemWebappMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemWebappMenuBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only for views inflated from this layout.
        return (ItemWebappMenuBinding)ViewDataBinding.bind(component, view, R.layout.webapp_item_webapp_menu);
    }
}
