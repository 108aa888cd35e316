/*
 * Typed view holder for a web browser screen: a ProgressBar, an EToolbar and a FrameLayout under a
 * ConstraintLayout root. Inflation always ends in bind, which resolves the children one by one. It
 * throws NullPointerException with the resource name of the first id it cannot find, so a built
 * instance has every field set.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.lanrelio.libs.android.base.view.EToolbar;
import com.lanrelio.libs.android.webcontainer.webbrowser.R;

public final class WebBrowserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final EToolbar toolbar;

    @NonNull
    public final FrameLayout parentLayout;

    private WebBrowserBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
             @NonNull EToolbar toolbar, @NonNull FrameLayout parentLayout) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.parentLayout = parentLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        // Parent-less inflation: nothing is attached and no parent layout params are applied to
        // the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebBrowserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the screen root that bind expects.
        View root = inflater.inflate(R.layout.webapp_activity_web_browser, parent, false);
        if (attachToParent) {
            // A null parent here throws NullPointerException when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebBrowserBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in order progressbar, toolbar, parent layout; the first null breaks out with
        // id naming it.
        missingId: {
            id = R.id.progressbar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            EToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.webcontainer_parent_layout;
            FrameLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
            if (parentLayout == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a ConstraintLayout.
            return new WebBrowserBinding((ConstraintLayout) rootView, progressBar, toolbar,
                    parentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
