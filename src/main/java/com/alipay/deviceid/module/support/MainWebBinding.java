/*
 * Binds the web channel screen's app bar, progress bar, toolbar and web container to typed fields.
 * inflate creates the layout detached, optionally adds it to a parent, then passes it to bind.
 * bind looks up the four children by id in a fixed order and wraps them with the passed view as
 * the CoordinatorLayout root. The first missing child aborts binding with an exception that names
 * its resource.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.lanrelio.libs.android.base.view.EToolbar;
import com.lanrelio.libs.android.main.R;

public final class MainWebBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    public final @NonNull AppBarLayout appBar;

    public final @NonNull ProgressBar progressBar;

    public final @NonNull EToolbar toolbar;

    public final @NonNull FrameLayout webContainer;

    private MainWebBinding(
        @NonNull CoordinatorLayout rootView,
        @NonNull AppBarLayout appBar,
        @NonNull ProgressBar progressBar,
        @NonNull EToolbar toolbar,
        @NonNull FrameLayout webContainer
    ) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webContainer = webContainer;
    }

    @Override
    public @NonNull CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * The lookup order is appbar, progressbar, toolbar, webcontainer_parent. If toolbar is absent,
     * id still holds R.id.toolbar when control falls to the throw, so the message names toolbar
     * even if webcontainer_parent is missing too.
     */
    public static @NonNull MainWebBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.appbar;
            AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
            if (appBar != null) {
                id = R.id.progressbar;
                ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                if (progressBar != null) {
                    id = R.id.toolbar;
                    EToolbar toolbar = ViewBindings.findChildViewById(view, id);
                    if (toolbar != null) {
                        id = R.id.webcontainer_parent;
                        FrameLayout webContainer = ViewBindings.findChildViewById(view, id);
                        if (webContainer != null) {
                            // The cast requires the root view to be a CoordinatorLayout; any other
                            // type throws ClassCastException.
                            return new MainWebBinding((CoordinatorLayout) view, appBar, progressBar, toolbar, webContainer);
                        }
                    }
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static @NonNull MainWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it. The
     * layout is inflated with attachToRoot false so that root is the layout's own top view.
     */
    public static @NonNull MainWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_fragment_web_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
