/*
 * Binds a ConstraintLayout card that holds a constraint Group, an image, a StyleTitleView title
 * and two text views. inflate builds the layout and calls bind. bind finds each child by ID in a
 * fixed order and stops at the first one missing, throwing. Otherwise it passes all five children
 * to the private constructor.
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
import androidx.constraintlayout.widget.Group;

import com.lanrelio.libs.android.serviceconverge.R;

import valnetor.android.serviceconverge.widget.styletitleview.StyleTitleView;

public final class DetailCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group, through which the views it references can be shown or hidden
     * together.
     */
    @NonNull
    public final Group contentGroup;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final StyleTitleView titleView;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView detailText;

    private DetailCardBinding(@NonNull ConstraintLayout rootView, @NonNull Group contentGroup,
            @NonNull ImageView iconImage, @NonNull StyleTitleView titleView,
            @NonNull TextView contentText, @NonNull TextView detailText) {
        this.rootView = rootView;
        this.contentGroup = contentGroup;
        this.iconImage = iconImage;
        this.titleView = titleView;
        this.contentText = contentText;
        this.detailText = detailText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching is done below with addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.lib_sc_style_d06, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailCardBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after an early break it names the view that was not
        // found.
        int id;
        // Leaving this block by break skips the return. For example, if the title view is missing,
        // the group and image are found and id is left at the title ID. The error below then names
        // the title without checking either text view.
        missingId: {
            id = R.id.group_all_views;
            Group contentGroup = ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.stv;
            StyleTitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_detail;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException if the root is not a ConstraintLayout.
            return new DetailCardBinding((ConstraintLayout) rootView, contentGroup, iconImage,
                    titleView, contentText, detailText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
