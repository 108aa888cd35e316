/*
 * Inflates one service entry of the mine screen and keeps its icon and name. The clickable area is
 * not a separate view: clickArea and rootView are the same LinearLayout, so a click listener set
 * on either covers the whole item.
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
 * View binding of R.layout.main_item_mine_service.
 */
public final class MainItemMineServiceBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivServiceIcon;
    public final LinearLayout clickArea;
    public final TextView tvServiceName;

    private MainItemMineServiceBinding(LinearLayout rootView, ImageView ivServiceIcon, LinearLayout clickArea, TextView tvServiceName) {
        this.rootView = rootView;
        this.ivServiceIcon = ivServiceIcon;
        this.clickArea = clickArea;
        this.tvServiceName = tvServiceName;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainItemMineServiceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent to get LayoutParams but not attached; attaching follows only
        // on request.
        View root = inflater.inflate(R.layout.main_item_mine_service, parent, false);
        if (attachToParent) parent.addView(root);
        // The root is cast twice to LinearLayout, once as the root and once as clickArea.
        return new MainItemMineServiceBinding((LinearLayout) root, root.findViewById(R.id.iv_service_icon), (LinearLayout) root, root.findViewById(R.id.tv_service_name));
    }
}
