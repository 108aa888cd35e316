/*
 * Binds layout lib_sc_style_d02, whose LinearLayout root carries three ImageView children. inflate
 * inflates the layout and calls bind, which fetches the images by id in a fixed order and returns
 * a holder or throws an exception.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanrelio.libs.android.serviceconverge.R;

/**
 * View binding of layout lib_sc_style_d02.
 */
public final class LibScStyleD02Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivImage1;

    /**
     * The order ivImage1, ivImage3, ivImage2 is kept by the fields, the constructor parameters and
     * the lookups alike.
     */
    @NonNull
    public final ImageView ivImage3;

    @NonNull
    public final ImageView ivImage2;

    private LibScStyleD02Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage1, @NonNull ImageView ivImage3, @NonNull ImageView ivImage2) {
        this.rootView = rootView;
        this.ivImage1 = ivImage1;
        this.ivImage3 = ivImage3;
        this.ivImage2 = ivImage2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibScStyleD02Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Nothing is attached during inflation; parent only informs the root's layout parameters.
        // When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.lib_sc_style_d02, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibScStyleD02Binding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first null and leave id at that view. With iv_image1 present and
        // iv_image3 absent, the message names iv_image3 and iv_image2 is never checked.
        missingId: {
            id = R.id.iv_image1;
            ImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
            if (ivImage1 == null) {
                break missingId;
            }
            id = R.id.iv_image3;
            ImageView ivImage3 = ViewBindings.findChildViewById(rootView, id);
            if (ivImage3 == null) {
                break missingId;
            }
            id = R.id.iv_image2;
            ImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
            if (ivImage2 == null) {
                break missingId;
            }
            return new LibScStyleD02Binding((LinearLayout) rootView, ivImage1, ivImage3, ivImage2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
