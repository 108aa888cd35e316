/*
 * Inflates the external navigation dialog's layout and collects its three map icons, their three
 * labels and the cancel text into public fields in one pass. Only inflate builds it, and getRoot
 * returns the LinearLayout root.
 */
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
 * the Gaode, Baidu and Tencent map icons, their names and the cancel button.
 */
public final class LbsLocationDialogExternalNavigationBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivAmap;
    public final ImageView ivBaidu;
    public final ImageView ivTencent;
    public final TextView tvCancel;
    public final TextView tvAmap;
    public final TextView tvBaidu;
    public final TextView tvTencent;

    private LbsLocationDialogExternalNavigationBinding(LinearLayout rootView, ImageView ivAmap, ImageView ivBaidu, ImageView ivTencent, TextView tvCancel, TextView tvAmap, TextView tvBaidu, TextView tvTencent) {
        this.rootView = rootView;
        this.ivAmap = ivAmap;
        this.ivBaidu = ivBaidu;
        this.ivTencent = ivTencent;
        this.tvCancel = tvCancel;
        this.tvAmap = tvAmap;
        this.tvBaidu = tvBaidu;
        this.tvTencent = tvTencent;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LbsLocationDialogExternalNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the dialog's own root, not the
        // parent; parent only shapes LayoutParams.
        View root = inflater.inflate(R.layout.lbs_location_dialog_external_navigation, parent, false);
        // If attachToParent is true but parent is null, the request is ignored and the view stays
        // detached rather than failing.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // Views come from findViewById, which returns null for an id the layout lacks, so any
        // field can be null; the root must be a LinearLayout or the cast throws.
        return new LbsLocationDialogExternalNavigationBinding((LinearLayout) root, root.findViewById(R.id.iv_amap), root.findViewById(R.id.iv_baidu),
                root.findViewById(R.id.iv_tencent), root.findViewById(R.id.tv_cancel), root.findViewById(R.id.tv_amap),
                root.findViewById(R.id.tv_baidu), root.findViewById(R.id.tv_tencent));
    }
}
