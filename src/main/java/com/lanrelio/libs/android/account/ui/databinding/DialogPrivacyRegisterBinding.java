/*
 * Gives typed access to the seven views of the account_dialog_pricay_register layout: two
 * LinearLayouts, a ScrollView and four TextViews, among them tvAgree and tvUnagree. Static inflate
 * and bind overloads all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that
 * layout id, filling in DataBindingUtil's default component when none is passed.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.account.ui.R;

public abstract class DialogPrivacyRegisterBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llContent;

    /**
     * DialogPrivacyRegisterBindingImpl passes the root view, slot 0, as this field.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ScrollView scrollContent;

    @NonNull
    public final TextView tvAgree;

    @NonNull
    public final TextView tvContent1;

    @NonNull
    public final TextView tvContent2;

    @NonNull
    public final TextView tvUnagree;

    /**
     * Stores the views in the order given; a subclass passes them by position, so this parameter
     * order must be kept.
     */
    protected DialogPrivacyRegisterBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout llContent, LinearLayout rootLayout,
            ScrollView scrollContent, TextView tvAgree, TextView tvContent1, TextView tvContent2,
            TextView tvUnagree) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContent = llContent;
        this.rootLayout = rootLayout;
        this.scrollContent = scrollContent;
        this.tvAgree = tvAgree;
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
        this.tvUnagree = tvUnagree;
    }

    /**
     * Default component; attachToRoot decides whether the root is added to the given parent.
     */
    @NonNull
    public static DialogPrivacyRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent, no attaching.
     */
    @NonNull
    public static DialogPrivacyRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates account_dialog_pricay_register by id through inflateInternal and returns its
     * binding as this type.
     */
    @Deprecated
    @NonNull
    public static DialogPrivacyRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogPrivacyRegisterBinding>inflateInternal(inflater, R.layout.account_dialog_pricay_register, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogPrivacyRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DialogPrivacyRegisterBinding>inflateInternal(inflater, R.layout.account_dialog_pricay_register, null, false, component);
    }

    public static DialogPrivacyRegisterBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the library's binding for view under this layout id.
     */
    @Deprecated
    public static DialogPrivacyRegisterBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (DialogPrivacyRegisterBinding)bind(component, view, R.layout.account_dialog_pricay_register);
    }
}
