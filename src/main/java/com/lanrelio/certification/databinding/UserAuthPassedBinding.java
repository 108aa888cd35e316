/*
 * Declares the typed view holder for cf_activity_user_auth_passed and exposes four TextViews as
 * public final fields that the constructor fills once. Instances come from the static bind and
 * inflate factories. Those factories hand the layout id to ViewDataBinding and cast the result to
 * this type. Overloads without a component pass DataBindingUtil.getDefaultComponent() instead.
 * Nothing here observes the views or holds any other state, so callers set the texts directly.
 */
package com.lanrelio.certification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.certification.R;

public abstract class UserAuthPassedBinding extends ViewDataBinding {
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final TextView tertiaryText;
    @NonNull
    public final TextView quaternaryText;

    /**
     * Parameters map to fields by position: name to primaryText, nameVal to secondaryText, idCard
     * to tertiaryText and idcardVal to quaternaryText.
     */
    protected UserAuthPassedBinding(
            final Object component,
            final View rootView,
            final int localFieldCount,
            final TextView name,
            final TextView nameVal,
            final TextView idCard,
            final TextView idcardVal
    ) {
        super(component, rootView, localFieldCount);
        this.primaryText = name;
        this.secondaryText = nameVal;
        this.tertiaryText = idCard;
        this.quaternaryText = idcardVal;
    }

    public static UserAuthPassedBinding bind(@NonNull final View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserAuthPassedBinding bind(@NonNull final View view, @Nullable final Object component) {
        // The layout id picks the binding class for view, and the cast assumes that class is this
        // type.
        return (UserAuthPassedBinding)ViewDataBinding.bind(component, view, R.layout.cf_activity_user_auth_passed);
    }

    @NonNull
    public static UserAuthPassedBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserAuthPassedBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {
        // No parent and no attach, so the caller must add getRoot() to a hierarchy itself.
        return (UserAuthPassedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cf_activity_user_auth_passed, null, false, component);
    }

    @NonNull
    public static UserAuthPassedBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserAuthPassedBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component
    ) {
        // With attachToRoot true the tree is added to root; otherwise root only supplies layout
        // parameters.
        return (UserAuthPassedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cf_activity_user_auth_passed, root, attachToRoot, component);
    }
}
