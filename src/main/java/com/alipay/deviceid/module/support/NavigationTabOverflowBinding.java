/*
 * View binding for a navigation tab overflow layout: a LinearLayout root holding an icon ImageView
 * and a TextView. inflate creates the layout and passes it to bind. bind looks up both children by
 * their platform ids and throws, naming the id, if either one is missing.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrelio.libs.android.main.R;

public final class NavigationTabOverflowBinding implements ViewBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text;

    private NavigationTabOverflowBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NavigationTabOverflowBinding bind(@NonNull View view) {
        // i holds the id currently being looked up, so that after a failed lookup the exception
        // can name exactly that missing view.
        int i = android.R.id.icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, i);
        if (icon != null) {
            i = android.R.id.text1;
            TextView text = (TextView) ViewBindings.findChildViewById(view, i);
            if (text != null) {
                // The cast assumes the bound view is the LinearLayout root; any other view type
                // throws ClassCastException.
                return new NavigationTabOverflowBinding((LinearLayout) view, icon, text);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static NavigationTabOverflowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static NavigationTabOverflowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so that bind receives the layout root itself; adding it to
        // the parent is done separately below.
        View root = layoutInflater.inflate(R.layout.main_include_unbelievable_main_navigation_tab_overflow, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
