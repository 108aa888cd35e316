/*
 * Gives typed access to thirteen views of the account_activity_forget_pwd layout, among them the
 * AppBarLayout and MaterialToolbar, the username and auth code EditTexts with their clear icons,
 * and the next button, and provides static inflate and bind entry points. All of them resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, leaving the library
 * to create the concrete subclass that fills the fields. Overloads without a component argument
 * supply DataBindingUtil's default component.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.lanrelio.libs.android.account.ui.R;

public abstract class ActivityForgetPwdBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final Button btnNextForgetPwd;

    @NonNull
    public final EditText etAuthCode;

    @NonNull
    public final EditText etUsername;

    @NonNull
    public final ImageView ivAuthCode;

    @NonNull
    public final ImageView ivClearAuth;

    @NonNull
    public final ImageView ivClearUsername;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView tvImageValidCodeTips;

    @NonNull
    public final TextView tvSafeHint;

    /**
     * viewLine, viewLine2 and viewLine4 are held as plain View, so widget-specific methods need a
     * cast.
     */
    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewLine2;

    @NonNull
    public final View viewLine4;

    /**
     * Base state goes to ViewDataBinding before any field is set; the view parameters are taken by
     * position, so a subclass must supply them in exactly this order.
     */
    protected ActivityForgetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appbar, Button btnNextForgetPwd, EditText etAuthCode, EditText etUsername,
            ImageView ivAuthCode, ImageView ivClearAuth, ImageView ivClearUsername,
            MaterialToolbar toolbar, TextView tvImageValidCodeTips, TextView tvSafeHint,
            View viewLine, View viewLine2, View viewLine4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.btnNextForgetPwd = btnNextForgetPwd;
        this.etAuthCode = etAuthCode;
        this.etUsername = etUsername;
        this.ivAuthCode = ivAuthCode;
        this.ivClearAuth = ivClearAuth;
        this.ivClearUsername = ivClearUsername;
        this.toolbar = toolbar;
        this.tvImageValidCodeTips = tvImageValidCodeTips;
        this.tvSafeHint = tvSafeHint;
        this.viewLine = viewLine;
        this.viewLine2 = viewLine2;
        this.viewLine4 = viewLine4;
    }

    /**
     * Default component; attachToRoot decides whether the inflated root is added to the given
     * parent.
     */
    @NonNull
    public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent and no attaching, through the two-argument overload.
     */
    @NonNull
    public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates account_activity_forget_pwd and returns the binding made for it as
     * this type.
     */
    @Deprecated
    @NonNull
    public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityForgetPwdBinding>inflateInternal(inflater, R.layout.account_activity_forget_pwd, root, attachToRoot, component);
    }

    /**
     * Same path with a null parent and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityForgetPwdBinding>inflateInternal(inflater, R.layout.account_activity_forget_pwd, null, false, component);
    }

    public static ActivityForgetPwdBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts whatever binding the library returns for view under this layout id.
     */
    @Deprecated
    public static ActivityForgetPwdBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityForgetPwdBinding)bind(component, view, R.layout.account_activity_forget_pwd);
    }
}
