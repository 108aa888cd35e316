/*
 * Binds a style layout's root ConstraintLayout to three required children: a Group, an ImageView
 * and a StyleTitleView. inflate builds the tree from the layout resource and passes it to bind.
 * bind finds each child by id and either returns the binding or throws, naming the first id that
 * was not found.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.lanrelio.libs.android.serviceconverge.R;

import valnetor.android.serviceconverge.widget.styletitleview.StyleTitleView;

public final class LibScStyleB12Binding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Group groupAllViews;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final StyleTitleView styleTitleView;

    /**
     * Private, so only bind creates instances, after every lookup has succeeded.
     */
    private LibScStyleB12Binding(
            @NonNull ConstraintLayout rootView,
            @NonNull Group groupAllViews,
            @NonNull ImageView ivImage,
            @NonNull StyleTitleView styleTitleView) {
        this.rootView = rootView;
        this.groupAllViews = groupAllViews;
        this.ivImage = ivImage;
        this.styleTitleView = styleTitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent: no container layout params and no attaching.
     */
    @NonNull
    public static LibScStyleB12Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibScStyleB12Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because attaching inside inflate would return the parent, not
        // the root that bind needs. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.lib_sc_style_b12, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibScStyleB12Binding bind(@NonNull View rootView) {
        // Updated before each lookup, so the error path reports the exact missing id.
        int id;
        missingId: {
            id = R.id.group_all_views;
            Group groupAllViews = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupAllViews == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            // The title view's id is stv, not a name matching the field.
            id = R.id.stv;
            StyleTitleView styleTitleView = (StyleTitleView) ViewBindings.findChildViewById(rootView, id);
            if (styleTitleView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new LibScStyleB12Binding((ConstraintLayout) rootView, groupAllViews, ivImage,
                    styleTitleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
