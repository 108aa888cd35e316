/*
 * Holds direct references to the views of an inflated layout whose root is a LinearLayout. inflate
 * creates the view and passes it to bind. bind can also take a view that already exists. It looks
 * up each required child by ID and builds the binding only when all three are found, so every
 * public field of an instance is non-null.
 */
package com.lanrelio.libs.android.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanrelio.libs.android.base.view.EToolbar;
import com.lanrelio.libs.android.main.R;

/** View binding of main_fragment_web_channel: the app bar with its toolbar and the page's progress bar. */
public final class MainFragmentWebChannelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final EToolbar toolbar;

    private MainFragmentWebChannelBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull ProgressBar progressBar, @NonNull EToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainFragmentWebChannelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and then added by hand. A true attachToParent therefore
        // needs a non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.main_fragment_web_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainFragmentWebChannelBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup. When a lookup fails, it still holds that view's ID,
        // which the exception below names. Checks run app bar, progress bar, toolbar and stop at
        // the first missing one.
        int id = R.id.app_bar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = R.id.toolbar;
                EToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    // The root passed to bind must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    return new MainFragmentWebChannelBinding((LinearLayout) rootView, appBar, progressBar, toolbar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
