/*
 * Binds a list item layout that holds one required ImageView inside a ConstraintLayout root. Both
 * inflate overloads create the view and pass it to bind. bind throws with the image id's resource
 * name if the child is absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrelio.libs.android.serviceconverge.R;

public final class ImageItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView image;

    private ImageItemBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false, so root is the inflated layout. If attachToParent is true the
        // view is added by hand, which needs a non-null parent.
        final View root = inflater.inflate(R.layout.lib_sc_style_d11_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageItemBinding bind(@NonNull final View rootView) {
        // With only one required child, id never changes and no nesting is needed. A root that is
        // not a ConstraintLayout fails at the cast below with ClassCastException.
        final int id = R.id.iv_image;
        final ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ImageItemBinding((ConstraintLayout) rootView, image);
    }
}
