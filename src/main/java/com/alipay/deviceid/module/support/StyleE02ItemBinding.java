/*
 * Binds the lib_sc_style_e02_item layout: a ConstraintLayout root with a background view, a logo
 * ImageView and count and name TextViews. The root is exposed twice, through getRoot and through
 * container, as the same object. inflate goes through inflateWithParent, which inflates detached,
 * attaches on request and calls bind; bind throws when any child is missing.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrelio.libs.android.serviceconverge.R;

public final class StyleE02ItemBinding implements ViewBinding {

    @androidx.annotation.NonNull
    private final ConstraintLayout root;


    @androidx.annotation.NonNull
    public final View backgroundView;

    @androidx.annotation.NonNull
    public final ConstraintLayout container;

    @androidx.annotation.NonNull
    public final ImageView logo;

    @androidx.annotation.NonNull
    public final TextView countText;

    @androidx.annotation.NonNull
    public final TextView nameText;

    private StyleE02ItemBinding(@androidx.annotation.NonNull ConstraintLayout root, View backgroundView, ConstraintLayout container,
                                ImageView logo, TextView countText, TextView nameText) {
        this.root = root;
        this.backgroundView = backgroundView;
        this.container = container;
        this.logo = logo;
        this.countText = countText;
        this.nameText = nameText;
    }

    public static StyleE02ItemBinding bind(View rootView) {
        // bg is looked up with no cast, since it is kept as a plain View.
        int id = R.id.bg;
        View backgroundView = ViewBindings.findChildViewById(rootView, id);
        if (backgroundView != null) {
            // The root is cast only after bg is found, so a root of another type fails with
            // ClassCastException only in that case, and with the missing-view exception otherwise.
            ConstraintLayout container = (ConstraintLayout) rootView;
            id = R.id.iv_logo;
            ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (logo != null) {
                // id advances to each lookup in turn so the message names the first missing one,
                // for example tv_count when the logo is found but the count is not.
                id = R.id.tv_count;
                TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (countText != null) {
                    id = R.id.tv_name;
                    TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (nameText != null) {
                        return new StyleE02ItemBinding(container, backgroundView, container, logo, countText, nameText);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static StyleE02ItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }


    @androidx.annotation.NonNull
    public static StyleE02ItemBinding inflateWithParent(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the item layout itself, which bind requires; attaching is
        // done separately and needs a non-null parent.
        View view = inflater.inflate(R.layout.lib_sc_style_e02_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
