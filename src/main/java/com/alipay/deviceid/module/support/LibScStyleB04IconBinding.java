/*
 * Binds the b04 icon layout's single image. inflate builds the view and passes it to bind, which
 * either wraps the FrameLayout root with the image or throws naming the missing id.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanrelio.libs.android.serviceconverge.R;

/**
 * View binding of layout lib_sc_style_b04_icon.
 */
public final class LibScStyleB04IconBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivImage;

    private LibScStyleB04IconBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImage) {
        this.rootView = rootView;
        this.ivImage = ivImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibScStyleB04IconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the icon's own root for bind; the manual addView
        // then attaches it when asked.
        View root = inflater.inflate(R.layout.lib_sc_style_b04_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibScStyleB04IconBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_image;
            // findChildViewById looks only below rootView, so rootView itself never matches
            // iv_image.
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }
            // The cast requires the layout root to be a FrameLayout.
            return new LibScStyleB04IconBinding((FrameLayout) rootView, ivImage);
        }
        // Reached only after the break, with id equal to R.id.iv_image.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
