/*
 * Inflates one category title row of the simplified service market and keeps its title text. With
 * a null parent it returns the row unattached and without parent-derived LayoutParams.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.libs.android.main.R;

/**
 * View binding of a category title row of the simplified service market
 * (main_item_simplify_service_market_title): b the category's name.
 */
public final class MainItemSimplifyServiceMarketTitleBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView tvTitle;

    private MainItemSimplifyServiceMarketTitleBinding(@NonNull View rootView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MainItemSimplifyServiceMarketTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false sizes the row for that parent while still
        // returning the row itself.
        View root = inflater.inflate(R.layout.main_item_simplify_service_market_title, parent, false);
        // Attaching needs both the request and a parent, so a null parent skips it without error.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new MainItemSimplifyServiceMarketTitleBinding(root, root.findViewById(R.id.tv_title));
    }
}
