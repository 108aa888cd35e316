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
    public final LinearLayout b;
    public final ImageView c;
    public final View d;
    public final TextView e;
    public final TextView f;

    private MainItemMineMyDataBinding(FrameLayout rootView, LinearLayout b, ImageView c, View d, TextView e, TextView f) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainItemMineMyDataBinding d(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_item_mine_my_data, parent, false);
        if (attachToParent) parent.addView(root);
        return new MainItemMineMyDataBinding((FrameLayout) root, root.findViewById(R.id.ll_my_data_bg), root.findViewById(R.id.iv_my_data_eye), root.findViewById(R.id.v_my_data_click), root.findViewById(R.id.tv_my_data_amount), root.findViewById(R.id.tv_my_data_title));
    }
}
