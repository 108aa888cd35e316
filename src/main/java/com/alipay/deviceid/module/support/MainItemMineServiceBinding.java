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
    public final ImageView b;
    public final LinearLayout c;
    public final TextView d;

    private MainItemMineServiceBinding(LinearLayout rootView, ImageView b, LinearLayout c, TextView d) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainItemMineServiceBinding d(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_item_mine_service, parent, false);
        if (attachToParent) parent.addView(root);
        return new MainItemMineServiceBinding((LinearLayout) root, root.findViewById(R.id.iv_service_icon), (LinearLayout) root, root.findViewById(R.id.tv_service_name));
    }
}
