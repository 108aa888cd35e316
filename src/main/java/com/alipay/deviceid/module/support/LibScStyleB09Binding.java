/*
 * Binds the b09 layout: four image views and a more text in a LinearLayout root. inflate creates
 * the view and hands it to bind, which checks the five ids one after another and throws naming the
 * first one not found, so a returned binding has all five.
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
import androidx.viewbinding.ViewBindings;
import com.lanrelio.libs.android.serviceconverge.R;

/**
 * View binding of layout lib_sc_style_b09.
 */
public final class LibScStyleB09Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivImage1;

    @NonNull
    public final ImageView ivImage2;

    @NonNull
    public final ImageView ivImage3;

    @NonNull
    public final ImageView ivImage4;

    @NonNull
    public final TextView tvMore;

    private LibScStyleB09Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage1, @NonNull ImageView ivImage2, @NonNull ImageView ivImage3, @NonNull ImageView ivImage4, @NonNull TextView tvMore) {
        this.rootView = rootView;
        this.ivImage1 = ivImage1;
        this.ivImage2 = ivImage2;
        this.ivImage3 = ivImage3;
        this.ivImage4 = ivImage4;
        this.tvMore = tvMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibScStyleB09Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflation returns the layout's own root for bind; addView attaches it
        // afterwards when attachToParent is true.
        View root = inflater.inflate(R.layout.lib_sc_style_b09, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibScStyleB09Binding bind(@NonNull View rootView) {
        // id tracks the lookup in progress; the labelled block below is left early on the first
        // null.
        int id;
        missingId: {
            id = R.id.iv_image1;
            ImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
            if (ivImage1 == null) {
                break missingId;
            }
            id = R.id.iv_image2;
            ImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
            if (ivImage2 == null) {
                break missingId;
            }
            id = R.id.iv_image3;
            ImageView ivImage3 = ViewBindings.findChildViewById(rootView, id);
            if (ivImage3 == null) {
                break missingId;
            }
            // For example, with iv_image1 to iv_image3 found and iv_image4 absent, the break comes
            // here with id set to R.id.iv_image4, and tv_more is never searched.
            id = R.id.iv_image4;
            ImageView ivImage4 = ViewBindings.findChildViewById(rootView, id);
            if (ivImage4 == null) {
                break missingId;
            }
            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }
            // The cast throws ClassCastException unless the root is a LinearLayout.
            return new LibScStyleB09Binding((LinearLayout) rootView, ivImage1, ivImage2, ivImage3, ivImage4, tvMore);
        }
        // The message reads "Missing required view with ID: " followed by the package:id/name form
        // of the failing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
