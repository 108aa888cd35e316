/*
 * Inflates the simplified service market's collected-services row and keeps its list and its edit
 * text. The parent may be null, and then it neither shapes the LayoutParams nor receives the row.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.libs.android.main.R;

/**
 * View binding of the simplified service market's "my services" row
 * (main_item_simplify_service_market_collects): d the services grid, f the edit button.
 */
public final class MainItemSimplifyServiceMarketCollectsBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final RecyclerView rvCollects;
    @NonNull
    public final TextView tvEdit;

    private MainItemSimplifyServiceMarketCollectsBinding(@NonNull View rootView, @NonNull RecyclerView rvCollects, @NonNull TextView tvEdit) {
        this.rootView = rootView;
        this.rvCollects = rvCollects;
        this.tvEdit = tvEdit;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MainItemSimplifyServiceMarketCollectsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_item_simplify_service_market_collects, parent, false);
        // The null check lets callers pass attachToParent true without a parent, and the row is
        // then returned detached.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // Both views are looked up inside the row. The constructor's NonNull marks are not checked
        // at runtime, so a missing id still yields null fields.
        return new MainItemSimplifyServiceMarketCollectsBinding(root, root.findViewById(R.id.rv_collects), root.findViewById(R.id.tv_edit));
    }
}
