/*
 * Declares the views of the account_activity_clipimage layout and static calls that inflate it or
 * bind an existing tree. The views are an action button, a ClipImageLayout, and an included header
 * held as an AccountHeaderBinding. The short overloads add DataBindingUtil.getDefaultComponent()
 * and forward to deprecated forms that hand the layout id to ViewDataBinding. Because the class is
 * abstract, the returned object is a subclass that fills the final fields through the protected
 * constructor.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alipay.deviceid.module.support.AccountHeaderBinding;

public abstract class ClipImageActivityBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button actionButton;
    @NonNull
    public final com.lanrelio.libs.android.base.view.clip.ClipImageLayout clipImageLayout;
    /**
     * Holds a binding object, not a raw view, so the header's own views are reached through it.
     */
    @NonNull
    public final AccountHeaderBinding clipHeadInclude;

    /**
     * _localFieldCount is forwarded unchanged; ClipImageActivityBindingImpl passes 0. The three
     * view arguments have distinct types, so a misordered call fails to compile.
     */
    protected ClipImageActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button actionButton, com.lanrelio.libs.android.base.view.clip.ClipImageLayout clipImageLayout, AccountHeaderBinding clipHeadInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.clipImageLayout = clipImageLayout;
        this.clipHeadInclude = clipHeadInclude;
    }

    @NonNull
    public static ClipImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ClipImageActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent and no attachment: the caller places binding.getRoot() itself.
        return ViewDataBinding.<ClipImageActivityBinding>inflateInternal(inflater, com.lanrelio.libs.android.account.ui.R.layout.account_activity_clipimage, null, false, bindingComponent);
    }

    @NonNull
    public static ClipImageActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root provides layout params; with attachToRoot true the inflated tree is also added to
        // it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ClipImageActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ClipImageActivityBinding>inflateInternal(inflater, com.lanrelio.libs.android.account.ui.R.layout.account_activity_clipimage, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ClipImageActivityBinding bind(@NonNull View view) {
        // Binds to an already inflated tree rather than creating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ClipImageActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of account_activity_clipimage; the cast narrows the base type
        // that bind returns.
        return (ClipImageActivityBinding)bind(bindingComponent, view, com.lanrelio.libs.android.account.ui.R.layout.account_activity_clipimage);
    }
}
