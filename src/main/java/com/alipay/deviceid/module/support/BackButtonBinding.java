/*
 * Holds typed references into an inflated back-button layout whose root is a LinearLayout with one
 * required ImageView. Either call an inflate overload, or pass an existing root to bind. Both
 * paths end in bind, which looks up the image and builds the binding.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.lanrelio.libs.android.account.ui.R;

public final class BackButtonBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backButton;

    private BackButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton) {
        this.rootView = rootView;
        this.backButton = backButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BackButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BackButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater only so that its layout parameters apply. Attaching
        // happens separately, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.account_pop_example_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BackButtonBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.btn_view_back;
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
        // A missing child fails at once, and the message carries the resource name of the id.
        if (backButton == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root passed to bind must be a LinearLayout, or this cast throws.
        return new BackButtonBinding((LinearLayout) rootView, backButton);
    }
}
