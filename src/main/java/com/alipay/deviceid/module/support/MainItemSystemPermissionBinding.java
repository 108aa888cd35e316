/*
 * Inflates one row of the system permission list and keeps its title, description, settings icon
 * and action text. The parent shapes the row's LayoutParams during inflation. The row is added to
 * the parent only when attachToParent is true, and the caller must then not add it again, since
 * adding a view that already has a parent throws IllegalStateException.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.lanrelio.libs.android.main.R;

/**
 * View binding of R.layout.main_item_system_permission.
 */
public final class MainItemSystemPermissionBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView tvDescription;
    public final ImageView ivSetting;
    public final TextView tvAction;

    private MainItemSystemPermissionBinding(LinearLayout rootView, TextView tvTitle, TextView tvDescription, ImageView ivSetting, TextView tvAction) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.ivSetting = ivSetting;
        this.tvAction = tvAction;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainItemSystemPermissionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation itself never attaches, so the returned root is always the row and not the
        // parent.
        View root = inflater.inflate(R.layout.main_item_system_permission, parent, false);
        if (attachToParent) parent.addView(root);
        // The cast requires a LinearLayout as the top element.
        return new MainItemSystemPermissionBinding((LinearLayout) root, root.findViewById(R.id.tv_title), root.findViewById(R.id.tv_description), root.findViewById(R.id.iv_setting), root.findViewById(R.id.tv_action));
    }
}
