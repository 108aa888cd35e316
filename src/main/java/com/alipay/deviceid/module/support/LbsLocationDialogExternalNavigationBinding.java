package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import valnetor.android.sdk.lbs.location.api.R;

/**
 * View binding of R.layout.lbs_location_dialog_external_navigation (ExternalNavigationDialog):
 * c, d, e the Gaode, Baidu and Tencent map icons, h, i, j their names, f the cancel button.
 */
public final class LbsLocationDialogExternalNavigationBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView c;
    public final ImageView d;
    public final ImageView e;
    public final TextView f;
    public final TextView h;
    public final TextView i;
    public final TextView j;

    private LbsLocationDialogExternalNavigationBinding(LinearLayout rootView, ImageView c, ImageView d, ImageView e, TextView f, TextView h, TextView i, TextView j) {
        this.rootView = rootView;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.h = h;
        this.i = i;
        this.j = j;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LbsLocationDialogExternalNavigationBinding d(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lbs_location_dialog_external_navigation, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new LbsLocationDialogExternalNavigationBinding((LinearLayout) root, root.findViewById(R.id.iv_amap), root.findViewById(R.id.iv_baidu),
                root.findViewById(R.id.iv_tencent), root.findViewById(R.id.tv_cancel), root.findViewById(R.id.tv_amap),
                root.findViewById(R.id.tv_baidu), root.findViewById(R.id.tv_tencent));
    }
}
