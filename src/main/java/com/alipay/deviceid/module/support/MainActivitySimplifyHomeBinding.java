/*
 * Inflates the simplified home layout, whose top element is itself a FloorLayout, and keeps the
 * refresh header and its title, both found by id.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.libs.android.main.R;

import valnetor.android.main.home.simplify.FloorLayout;

/**
 * View binding of R.layout.main_activity_simplify_home: the floors of the simplified home and the
 * pull-to-refresh header with its title.
 */
public final class MainActivitySimplifyHomeBinding implements ViewBinding {
    private final FloorLayout rootView;
    public final FloorLayout floorLayout;
    public final View refreshHeader;
    public final TextView tvRefreshTitle;

    private MainActivitySimplifyHomeBinding(FloorLayout rootView, View refreshHeader, TextView title) {
        this.rootView = rootView;
        // floorLayout and rootView hold the same object, so code may use either name for the root.
        this.floorLayout = rootView;
        this.refreshHeader = refreshHeader;
        this.tvRefreshTitle = title;
    }

    @NonNull
    @Override
    public FloorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainActivitySimplifyHomeBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.main_activity_simplify_home, null, false);
        // The cast makes any top element other than a FloorLayout fail with ClassCastException.
        // The header and the title are searched within that root and are null if absent.
        return new MainActivitySimplifyHomeBinding((FloorLayout) root, root.findViewById(R.id.refresh_header), root.findViewById(R.id.tv_refresh_title));
    }
}
