/*
 * Declares the typed view holder for cf_activity_user_auth_method, a layout with a title bar, a
 * back image, a title text and a ListView. The four views are public final fields that the
 * constructor sets once. Instances come from the static inflate and bind factories, which pass the
 * layout id to ViewDataBinding and cast the result. Overloads without a component forward
 * DataBindingUtil.getDefaultComponent(). UserAuthMethodBindingImpl is the subclass that finds the
 * views and supplies them.
 */
package com.lanrelio.certification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.certification.R;

public abstract class UserAuthMethodBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final FrameLayout titleBarLayout;
    @NonNull
    public final ListView methodList;
    @NonNull
    public final TextView titleText;

    /**
     * Parameters map to fields by position: btnViewBack to backButton, flTitleBar to
     * titleBarLayout, lvMethod to methodList and activitytitle to titleText.
     */
    protected UserAuthMethodBinding(final Object component, final View rootView, final int localFieldCount, final ImageView btnViewBack, final FrameLayout flTitleBar, final ListView lvMethod, final TextView activitytitle) {
        super(component, rootView, localFieldCount);
        this.backButton = btnViewBack;
        this.titleBarLayout = flTitleBar;
        this.methodList = lvMethod;
        this.titleText = activitytitle;
    }

    @NonNull
    public static UserAuthMethodBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserAuthMethodBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {
        // Inflates with no parent and no attach, so the returned tree is detached until the caller
        // adds it.
        return (UserAuthMethodBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cf_activity_user_auth_method, null, false, component);
    }

    @NonNull
    public static UserAuthMethodBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserAuthMethodBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component
    ) {
        // With attachToRoot true the tree is added to root; otherwise root only supplies layout
        // parameters.
        return (UserAuthMethodBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cf_activity_user_auth_method, root, attachToRoot, component);
    }

    public static UserAuthMethodBinding bind(@NonNull final View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserAuthMethodBinding bind(@NonNull final View view, @Nullable final Object component) {
        // The layout id picks the binding class the library builds for view; the cast assumes that
        // class is this type.
        return (UserAuthMethodBinding)ViewDataBinding.bind(component, view, R.layout.cf_activity_user_auth_method);
    }
}
