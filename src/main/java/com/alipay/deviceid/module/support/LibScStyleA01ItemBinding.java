/*
 * Binds the a01 item layout's icon and text. inflate creates the view and hands it to bind, which
 * checks each required child and either builds the binding or throws naming the missing id.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanrelio.libs.android.serviceconverge.R;

/**
 * View binding of layout lib_sc_style_a01_item.
 */
public final class LibScStyleA01ItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvText;

    private LibScStyleA01ItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibScStyleA01ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the item's own root, which bind needs, while
        // parent still shapes its LayoutParams.
        View root = inflater.inflate(R.layout.lib_sc_style_a01_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibScStyleA01ItemBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this labelled block by break skips the return and falls through to the throw; id
        // still holds the id whose lookup just failed.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.tv_text;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }
            // rootView must be a LinearLayout, else this cast throws ClassCastException.
            return new LibScStyleA01ItemBinding((LinearLayout) rootView, ivIcon, tvText);
        }
        // For example, a missing tv_text gives a message ending in id/tv_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
