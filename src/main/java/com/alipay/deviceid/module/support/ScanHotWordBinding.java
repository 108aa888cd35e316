/*
 * Binds the three views of the lib_sc_style_j01 layout (two images and a hot-word text) to final
 * fields of a binding rooted at a ConstraintLayout. inflate inflates the layout, can add it to a
 * parent, and passes the root to bind. bind looks up each view by id and fails with the resource
 * name of the first one it cannot find.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrelio.libs.android.serviceconverge.R;

public final class ScanHotWordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView airobotImage;

    @NonNull
    public final ImageView scanImage;

    @NonNull
    public final TextView hotWordText;

    private ScanHotWordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView airobotImage,
            @NonNull ImageView scanImage, @NonNull TextView hotWordText) {
        this.rootView = rootView;
        this.airobotImage = airobotImage;
        this.scanImage = scanImage;
        this.hotWordText = hotWordText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScanHotWordBinding bind(@NonNull View rootView) {
        int id;
        // ViewBindings.findChildViewById searches the root's children, not the root itself. On the
        // first null, the break leaves id set to the missing view's id for the error message.
        missingId: {
            id = R.id.iv_airobot;
            ImageView airobotImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (airobotImage == null) {
                break missingId;
            }

            id = R.id.iv_scan;
            ImageView scanImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (scanImage == null) {
                break missingId;
            }

            id = R.id.tv_hot_word;
            TextView hotWordText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hotWordText == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new ScanHotWordBinding((ConstraintLayout) rootView, airobotImage, scanImage,
                    hotWordText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ScanHotWordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScanHotWordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the layout root, not the parent, is returned and bound. When
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.lib_sc_style_j01, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
