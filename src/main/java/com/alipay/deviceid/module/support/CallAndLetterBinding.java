/*
 * Inflates a layout and collects its three required ImageViews under a ConstraintLayout root. Both
 * inflate overloads end in bind. bind checks the children in a fixed order and throws on the first
 * one it cannot find, so a returned binding never holds a missing view.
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

public final class CallAndLetterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView callPhone;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageView writeLetter;

    private CallAndLetterBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView callPhone, @NonNull final ImageView image, @NonNull final ImageView writeLetter) {
        this.rootView = rootView;
        this.callPhone = callPhone;
        this.image = image;
        this.writeLetter = writeLetter;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CallAndLetterBinding inflate(@NonNull final LayoutInflater inflater) {
        // Leaves the view detached and without layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CallAndLetterBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false, so root is the layout itself. When attachToParent is true the
        // view is added by hand, and parent must not be null.
        final View root = inflater.inflate(R.layout.lib_sc_style_b16, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CallAndLetterBinding bind(@NonNull final View rootView) {
        // The nested checks stop at the first missing child, and id still holds that child's id
        // for the error below. ViewBindings.findChildViewById searches the children of rootView,
        // not rootView itself.
        int id = R.id.iv_callphone;
        final ImageView callPhone = ViewBindings.findChildViewById(rootView, id);
        if (callPhone != null) {
            id = R.id.iv_image;
            final ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = R.id.iv_write_letter;
                final ImageView writeLetter = ViewBindings.findChildViewById(rootView, id);
                if (writeLetter != null) {
                    return new CallAndLetterBinding((ConstraintLayout) rootView, callPhone, image, writeLetter);
                }
            }
        }
        // Reached only when a lookup returned null. The message names that id's resource.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
