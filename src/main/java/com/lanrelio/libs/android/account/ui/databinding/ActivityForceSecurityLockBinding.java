/*
 * Gives typed access to the fourteen views of the account_activity_force_security_lock layout,
 * among them three buttons, two constraint groups, a LocusPasswordView and an EToolbar, and
 * provides static inflate and bind entry points. Each entry point ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one layout id, so the data
 * binding library picks the concrete subclass, which fills the fields through the protected
 * constructor. The shorter overloads only add the default component from DataBindingUtil and, for
 * the one-argument inflate, a null parent with no attaching.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.account.ui.R;
import com.lanrelio.libs.android.base.view.EToolbar;
import com.lanrelio.libs.android.securitylock.view.LocusPasswordView;

public abstract class ActivityForceSecurityLockBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonOptions;

    @NonNull
    public final Button buttonResetLocus;

    @NonNull
    public final Button buttonSaveLocus;

    @NonNull
    public final Group groupFingerprintIdentify;

    @NonNull
    public final Group groupSetLocus;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivFingerprint;

    @NonNull
    public final LocusPasswordView locusView;

    @NonNull
    public final FrameLayout statusBarPlaceholder;

    @NonNull
    public final EToolbar toolbar;

    @NonNull
    public final TextView tvAccount;

    @NonNull
    public final TextView tvFingerprint;

    @NonNull
    public final TextView tvLocusStatus;

    @NonNull
    public final TextView tvSafeHint;

    /**
     * Hands the component, root and number of observed local fields to ViewDataBinding first, then
     * stores each view unchanged. Callers pass the views by position, so a subclass must supply
     * them in exactly this parameter order.
     */
    protected ActivityForceSecurityLockBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button buttonOptions, Button buttonResetLocus, Button buttonSaveLocus,
            Group groupFingerprintIdentify, Group groupSetLocus, ImageView ivAvatar,
            ImageView ivFingerprint, LocusPasswordView locusView, FrameLayout statusBarPlaceholder,
            EToolbar toolbar, TextView tvAccount, TextView tvFingerprint, TextView tvLocusStatus,
            TextView tvSafeHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonOptions = buttonOptions;
        this.buttonResetLocus = buttonResetLocus;
        this.buttonSaveLocus = buttonSaveLocus;
        this.groupFingerprintIdentify = groupFingerprintIdentify;
        this.groupSetLocus = groupSetLocus;
        this.ivAvatar = ivAvatar;
        this.ivFingerprint = ivFingerprint;
        this.locusView = locusView;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.toolbar = toolbar;
        this.tvAccount = tvAccount;
        this.tvFingerprint = tvFingerprint;
        this.tvLocusStatus = tvLocusStatus;
        this.tvSafeHint = tvSafeHint;
    }

    /**
     * Uses the default component; with attachToRoot false the parent, if given, only supplies
     * layout parameters for the root view.
     */
    @NonNull
    public static ActivityForceSecurityLockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Routes through the two-argument overload, which inflates with no parent and without
     * attaching.
     */
    @NonNull
    public static ActivityForceSecurityLockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates the layout by id and returns the binding the library creates for
     * it, typed as this class.
     */
    @Deprecated
    @NonNull
    public static ActivityForceSecurityLockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityForceSecurityLockBinding>inflateInternal(inflater, R.layout.account_activity_force_security_lock, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityForceSecurityLockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityForceSecurityLockBinding>inflateInternal(inflater, R.layout.account_activity_force_security_lock, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static ActivityForceSecurityLockBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Asks the library for the binding of view under this layout id and casts it to this class.
     */
    @Deprecated
    public static ActivityForceSecurityLockBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ActivityForceSecurityLockBinding)bind(component, view, R.layout.account_activity_force_security_lock);
    }
}
