/*
 * Inflates one code card item, a FrameLayout that holds the card image, and adds it to the given
 * parent on request. The parent is used during inflation so that the root's layout attributes take
 * effect for it.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.lanrelio.libs.android.main.R;

/**
 * View binding of R.layout.main_item_one_code_card.
 */
public final class MainItemOneCodeCardBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView ivCodeCard;

    private MainItemOneCodeCardBinding(FrameLayout rootView, ImageView ivCodeCard) {
        this.rootView = rootView;
        this.ivCodeCard = ivCodeCard;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainItemOneCodeCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_item_one_code_card, parent, false);
        if (attachToParent) parent.addView(root);
        // The image is looked up within the inflated root; if the id is missing, ivCodeCard is
        // null.
        return new MainItemOneCodeCardBinding((FrameLayout) root, root.findViewById(R.id.iv_code_card));
    }
}
