/*
 * Binds an inflated layout to its image and text children so callers reach them without
 * findViewById. inflate creates the view and passes it to bind. bind looks up both children by ID
 * and only then builds the instance. The root is kept as a plain View, so the layout's root type
 * is never cast or checked.
 */
package com.lanrelio.libs.android.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrelio.libs.android.main.R;

/**
 * View binding of main_item_simplify_qrcode: one code page, its picture and its source line.
 */
public final class MainItemSimplifyQrcodeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivQrcode;

    @NonNull
    public final TextView tvQrcodeSource;

    private MainItemSimplifyQrcodeBinding(@NonNull View rootView, @NonNull ImageView ivQrcode,
            @NonNull TextView tvQrcodeSource) {
        this.rootView = rootView;
        this.ivQrcode = ivQrcode;
        this.tvQrcodeSource = tvQrcodeSource;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MainItemSimplifyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_item_simplify_qrcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainItemSimplifyQrcodeBinding bind(@NonNull View rootView) {
        // Lookups run image first, then text. id keeps the last ID tried, so on failure it
        // identifies the first missing child.
        int id = R.id.iv_qrcode;
        ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
        if (ivQrcode != null) {
            id = R.id.tv_qrcode_source;
            TextView tvQrcodeSource = ViewBindings.findChildViewById(rootView, id);
            if (tvQrcodeSource != null) {
                return new MainItemSimplifyQrcodeBinding(rootView, ivQrcode, tvQrcodeSource);
            }
        }
        // The numeric ID is turned into its resource name for the message. A layout missing either
        // child therefore fails here, at bind time, rather than later at first use.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
