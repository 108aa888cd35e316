/*
 * Gives typed access to the error image and description views of the web error page layout.
 * inflate builds the layout without attaching it, optionally adds it to the parent, then hands it
 * to bind. bind checks that both children exist and uses the passed view itself as the
 * ConstraintLayout root.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import valnetor.android.webcontainer.R;

public final class ErrorPageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    public final @NonNull ImageView errorImage;

    public final @NonNull TextView errorDescription;

    private ErrorPageBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView errorImage,
        @NonNull TextView errorDescription
    ) {
        this.rootView = rootView;
        this.errorImage = errorImage;
        this.errorDescription = errorDescription;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks iv_error_image before tv_error_description; a missing child throws
     * NullPointerException naming the first absent id. The view itself must be a ConstraintLayout,
     * or the cast throws ClassCastException.
     */
    public static @NonNull ErrorPageBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.iv_error_image;
            ImageView errorImage = ViewBindings.findChildViewById(view, id);
            if (errorImage != null) {
                id = R.id.tv_error_description;
                TextView errorDescription = ViewBindings.findChildViewById(view, id);
                if (errorDescription != null) {
                    return new ErrorPageBinding((ConstraintLayout) view, errorImage, errorDescription);
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static @NonNull ErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull ErrorPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the returned view is the layout's own root rather than parent,
        // so bind receives the ConstraintLayout. parent still supplies the layout params.
        View root = inflater.inflate(R.layout.webcontainer_core_include_web_error_page, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }
}
