/*
 * Gives typed access to the two views of the account_dialog_third_unbind layout, the root
 * LinearLayout and the tvSure TextView, and provides static inflate and bind entry points. All of
 * them end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, adding
 * DataBindingUtil's default component when the caller gives none.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.account.ui.R;

public abstract class DialogThirdUnbindBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tvSure;

    /**
     * Views arrive by position, rootLayout first, then tvSure.
     */
    protected DialogThirdUnbindBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout rootLayout, TextView tvSure) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.tvSure = tvSure;
    }

    /**
     * With attachToRoot false the parent only lends layout parameters.
     */
    @NonNull
    public static DialogThirdUnbindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogThirdUnbindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates account_dialog_third_unbind and returns its binding typed as this
     * class.
     */
    @Deprecated
    @NonNull
    public static DialogThirdUnbindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogThirdUnbindBinding>inflateInternal(inflater, R.layout.account_dialog_third_unbind, root, attachToRoot, component);
    }

    /**
     * Null parent, not attached.
     */
    @Deprecated
    @NonNull
    public static DialogThirdUnbindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DialogThirdUnbindBinding>inflateInternal(inflater, R.layout.account_dialog_third_unbind, null, false, component);
    }

    /**
     * Uses the default component.
     */
    public static DialogThirdUnbindBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the binding the library finds for view under this layout id.
     */
    @Deprecated
    public static DialogThirdUnbindBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogThirdUnbindBinding)bind(component, view, R.layout.account_dialog_third_unbind);
    }
}
