/*
 * Declares the typed views of the account_activity_security_settings layout and the static calls
 * that inflate it or bind an existing tree. The views are an app bar with its toolbar, a
 * NestedScrollView and seven PreferenceItem rows. Short overloads supply
 * DataBindingUtil.getDefaultComponent() and forward to deprecated forms that give the layout id to
 * ViewDataBinding. ViewDataBinding returns a concrete subclass, since this class is abstract, and
 * that subclass sets every final field through the protected constructor. Each binding therefore
 * keeps the same views for its whole life.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SecuritySettingsBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    /**
     * The seven PreferenceItem fields are declared in name order, not in their slot order.
     * accountDeleteItem comes first but SecuritySettingsBindingImpl takes it from slot 10.
     */
    @NonNull
    public final valnetor.android.widget.preferenceitem.PreferenceItem accountDeleteItem;
    @NonNull
    public final valnetor.android.widget.preferenceitem.PreferenceItem accountPasswordItem;
    @NonNull
    public final valnetor.android.widget.preferenceitem.PreferenceItem fingerprintSwitchItem;
    @NonNull
    public final valnetor.android.widget.preferenceitem.PreferenceItem locusSwitchItem;
    @NonNull
    public final valnetor.android.widget.preferenceitem.PreferenceItem locusUpdateItem;
    @NonNull
    public final valnetor.android.widget.preferenceitem.PreferenceItem mobileBindItem;
    @NonNull
    public final valnetor.android.widget.preferenceitem.PreferenceItem mobileUpdateItem;
    /**
     * The scroll view holds the content below the app bar, taken from slot 3 in
     * SecuritySettingsBindingImpl.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView contentScrollView;
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;

    /**
     * Seven PreferenceItem parameters sit side by side, so swapping any two still compiles but
     * misroutes rows; keep this order in step with the field assignments and with
     * SecuritySettingsBindingImpl.
     */
    protected SecuritySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBar, valnetor.android.widget.preferenceitem.PreferenceItem accountDeleteItem, valnetor.android.widget.preferenceitem.PreferenceItem accountPasswordItem, valnetor.android.widget.preferenceitem.PreferenceItem fingerprintSwitchItem, valnetor.android.widget.preferenceitem.PreferenceItem locusSwitchItem, valnetor.android.widget.preferenceitem.PreferenceItem locusUpdateItem, valnetor.android.widget.preferenceitem.PreferenceItem mobileBindItem, valnetor.android.widget.preferenceitem.PreferenceItem mobileUpdateItem, androidx.core.widget.NestedScrollView contentScrollView, com.google.android.material.appbar.MaterialToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.accountDeleteItem = accountDeleteItem;
        this.accountPasswordItem = accountPasswordItem;
        this.fingerprintSwitchItem = fingerprintSwitchItem;
        this.locusSwitchItem = locusSwitchItem;
        this.locusUpdateItem = locusUpdateItem;
        this.mobileBindItem = mobileBindItem;
        this.mobileUpdateItem = mobileUpdateItem;
        this.contentScrollView = contentScrollView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static SecuritySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SecuritySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent and false attachToRoot leave the tree unattached for the caller to place.
        return ViewDataBinding.<SecuritySettingsBinding>inflateInternal(inflater, com.lanrelio.libs.android.account.ui.R.layout.account_activity_security_settings, null, false, bindingComponent);
    }

    @NonNull
    public static SecuritySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root provides layout params, and attachToRoot true also adds the tree to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SecuritySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<SecuritySettingsBinding>inflateInternal(inflater, com.lanrelio.libs.android.account.ui.R.layout.account_activity_security_settings, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SecuritySettingsBinding bind(@NonNull View view) {
        // Attaches to a tree that is already inflated instead of creating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SecuritySettingsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of this layout; the cast narrows the ViewDataBinding that bind
        // returns.
        return (SecuritySettingsBinding)bind(bindingComponent, view, com.lanrelio.libs.android.account.ui.R.layout.account_activity_security_settings);
    }
}
