/*
 * View binding for the lib_sc_style_cd1_item layout, whose root is a FixedRatioView holding one
 * required ImageView. Inflate builds the tree and passes its root to bind. Bind finds iv_image and
 * wraps it with the root, or fails with a NullPointerException that names that ID.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrelio.libs.android.serviceconverge.R;

import valnetor.android.support.widget.fixedratioview.FixedRatioView;

public final class ScStyleCd1ItemBinding implements ViewBinding {

    @NonNull
    private final FixedRatioView rootView;

    @NonNull
    public final ImageView image;

    /**
     * Private, so only bind creates instances, and only after the image was found.
     */
    private ScStyleCd1ItemBinding(@NonNull FixedRatioView rootView, @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public FixedRatioView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScStyleCd1ItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScStyleCd1ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached, so that attaching below happens at most once; parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.lib_sc_style_cd1_item, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScStyleCd1ItemBinding bind(@NonNull View rootView) {
        // Only one lookup is needed, so the failure is thrown directly instead of through a
        // labeled block.
        int id = R.id.iv_image;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the layout root is not a FixedRatioView.
        return new ScStyleCd1ItemBinding((FixedRatioView) rootView, image);
    }
}
