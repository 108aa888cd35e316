/*
 * Inflates one item of the mine screen's data section and keeps its background row, eye icon,
 * click overlay, amount text and title text. The parent shapes the root's LayoutParams during
 * inflation, and addView runs only when attachToParent is true.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.lanrelio.libs.android.main.R;

/**
 * View binding of R.layout.main_item_mine_my_data.
 */
public final class MainItemMineMyDataBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final LinearLayout llMyDataBg;
    public final ImageView ivMyDataEye;
    public final View vMyDataClick;
    public final TextView tvMyDataAmount;
    public final TextView tvMyDataTitle;

    private MainItemMineMyDataBinding(FrameLayout rootView, LinearLayout llMyDataBg, ImageView ivMyDataEye, View vMyDataClick, TextView tvMyDataAmount, TextView tvMyDataTitle) {
        this.rootView = rootView;
        this.llMyDataBg = llMyDataBg;
        this.ivMyDataEye = ivMyDataEye;
        this.vMyDataClick = vMyDataClick;
        this.tvMyDataAmount = tvMyDataAmount;
        this.tvMyDataTitle = tvMyDataTitle;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainItemMineMyDataBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_item_mine_my_data, parent, false);
        // Attaching is done by hand after inflate, so the binding always wraps the item root and
        // never the parent. When attachToParent is true, the parent has to be non-null.
        if (attachToParent) parent.addView(root);
        // The top element must be a FrameLayout for the cast.
        return new MainItemMineMyDataBinding((FrameLayout) root, root.findViewById(R.id.ll_my_data_bg), root.findViewById(R.id.iv_my_data_eye), root.findViewById(R.id.v_my_data_click), root.findViewById(R.id.tv_my_data_amount), root.findViewById(R.id.tv_my_data_title));
    }
}
