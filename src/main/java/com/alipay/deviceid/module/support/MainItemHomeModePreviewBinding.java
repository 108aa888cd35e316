/*
 * Inflates one preview page of the home-mode pager and keeps its card and image. The parent is
 * passed to inflate so the root's layout attributes become LayoutParams for that parent, but the
 * root is attached only when attachToParent is true.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.lanrelio.libs.android.main.R;

/**
 * View binding of R.layout.main_item_home_mode_preview.
 */
public final class MainItemHomeModePreviewBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final CardView cvPreview;
    public final ImageView ivPreview;

    private MainItemHomeModePreviewBinding(FrameLayout rootView, CardView cvPreview, ImageView ivPreview) {
        this.rootView = rootView;
        this.cvPreview = cvPreview;
        this.ivPreview = ivPreview;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainItemHomeModePreviewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the inflated root itself, not the
        // parent, which the FrameLayout cast below needs.
        View root = inflater.inflate(R.layout.main_item_home_mode_preview, parent, false);
        if (attachToParent) parent.addView(root);
        return new MainItemHomeModePreviewBinding((FrameLayout) root, root.findViewById(R.id.cv_preview), root.findViewById(R.id.iv_preview));
    }
}
