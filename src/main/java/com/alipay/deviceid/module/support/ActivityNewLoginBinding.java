/*
 * Wraps the new-login layout, whose only bound child is the fragment container that hosts its
 * pages. inflate inflates without a parent and passes the root to bind, which checks that the
 * container exists before it builds the binding. getRoot returns the FrameLayout root.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.lanrelio.libs.android.account.ui.R;

/** Binding of the new login screen: the navigation host of its pages. */
public final class ActivityNewLoginBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FragmentContainerView faNavgtion;

    private ActivityNewLoginBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView faNavgtion) {
        this.rootView = rootView;
        this.faNavgtion = faNavgtion;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.account_login_ui_activity_new_login, null, false));
    }

    @NonNull
    public static ActivityNewLoginBinding bind(@NonNull View rootView) {
        // The container is searched for by id among the root's children. A null result stops
        // binding with the missing id's resource name in the message.
        FragmentContainerView faNavgtion = ViewBindings.findChildViewById(rootView, R.id.fa_navgtion);
        if (faNavgtion == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.fa_navgtion)));
        }
        // The root must be a FrameLayout for this cast to succeed.
        return new ActivityNewLoginBinding((FrameLayout) rootView, faNavgtion);
    }
}
