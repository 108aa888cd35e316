/*
 * Inflates the home-mode screen and keeps its back arrow, title, preview pager, bottom space and
 * apply button in final fields. The public inflate passes no parent, so the root gets no
 * parent-derived layout params and stays detached. The private overload holds the shared steps:
 * inflate first, then attach only if asked.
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
import androidx.viewpager2.widget.ViewPager2;
import com.lanrelio.libs.android.main.R;

/**
 * View binding of R.layout.main_activity_home_mode.
 */
public final class MainActivityHomeModeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivNavUp;
    public final TextView tvTitle;
    public final ViewPager2 vpPreviews;
    public final FrameLayout bottomSpace;
    public final TextView tvApply;

    private MainActivityHomeModeBinding(LinearLayout rootView, ImageView ivNavUp, TextView tvTitle, ViewPager2 vpPreviews, FrameLayout bottomSpace, TextView tvApply) {
        this.rootView = rootView;
        this.ivNavUp = ivNavUp;
        this.tvTitle = tvTitle;
        this.vpPreviews = vpPreviews;
        this.bottomSpace = bottomSpace;
        this.tvApply = tvApply;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainActivityHomeModeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller adds getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    private static MainActivityHomeModeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here and attaching is done by hand below, because inflate with
        // attachToRoot true would return the parent instead of the inflated root that the binding
        // wraps.
        View root = inflater.inflate(R.layout.main_activity_home_mode, parent, false);
        if (attachToParent) parent.addView(root);
        return new MainActivityHomeModeBinding((LinearLayout) root, root.findViewById(R.id.iv_nav_up), root.findViewById(R.id.tv_title), root.findViewById(R.id.vp_previews), root.findViewById(R.id.bottom_space), root.findViewById(R.id.tv_apply));
    }
}
