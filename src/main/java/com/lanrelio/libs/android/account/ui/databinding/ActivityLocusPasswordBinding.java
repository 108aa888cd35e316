/*
 * Gives typed access to six views of the account_activity_locus_password layout, namely two
 * buttons, a constraint Group, a LocusPasswordView, an EToolbar and a status TextView, plus one
 * bindable boolean, locusSetting. The getter reads the stored field directly, while writing it is
 * left to a subclass through the abstract setter. Static inflate and bind overloads all resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, using
 * DataBindingUtil's default component when none is given.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.account.ui.R;
import com.lanrelio.libs.android.base.view.EToolbar;
import com.lanrelio.libs.android.securitylock.view.LocusPasswordView;

public abstract class ActivityLocusPasswordBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonPrimary;

    @NonNull
    public final Button buttonSecondary;

    @NonNull
    public final Group group;

    @NonNull
    public final LocusPasswordView locusView;

    /**
     * The constructor leaves this false; a subclass writes it through setLocusSetting.
     */
    @Bindable
    protected boolean locusSetting;

    @NonNull
    public final EToolbar toolbar;

    @NonNull
    public final TextView tvStatus;

    protected ActivityLocusPasswordBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button buttonPrimary, Button buttonSecondary, Group group,
            LocusPasswordView locusView, EToolbar toolbar, TextView tvStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonPrimary = buttonPrimary;
        this.buttonSecondary = buttonSecondary;
        this.group = group;
        this.locusView = locusView;
        this.toolbar = toolbar;
        this.tvStatus = tvStatus;
    }

    /**
     * The concrete binding decides how a new value is stored and applied; this class only exposes
     * the getter.
     */
    public abstract void setLocusSetting(boolean value);

    public boolean getLocusSetting() {
        return this.locusSetting;
    }

    @NonNull
    public static ActivityLocusPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLocusPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates the layout by id and returns its binding typed as this class.
     */
    @Deprecated
    @NonNull
    public static ActivityLocusPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLocusPasswordBinding>inflateInternal(inflater, R.layout.account_activity_locus_password, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityLocusPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityLocusPasswordBinding>inflateInternal(inflater, R.layout.account_activity_locus_password, null, false, component);
    }

    /**
     * Binds an existing view of this layout with the default component.
     */
    public static ActivityLocusPasswordBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the library's binding for view under this layout id.
     */
    @Deprecated
    public static ActivityLocusPasswordBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ActivityLocusPasswordBinding)bind(component, view, R.layout.account_activity_locus_password);
    }
}
