/*
 * Binds a list item whose LinearLayout root holds an icon ImageView and two TextViews, all of them
 * required. Callers get an instance only through inflate or bind. inflate builds the tree and then
 * delegates to bind. bind checks the children in a fixed order and builds the final holder, or
 * throws naming the first absent child.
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
 * View binding of layout lib_sc_style_ex1_item.
 */
public final class LibScStyleEx1ItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvDesc;

    private LibScStyleEx1ItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvName, @NonNull TextView tvDesc) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibScStyleEx1ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root that parent's layout
        // params. The manual addView below then needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.lib_sc_style_ex1_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibScStyleEx1ItemBinding bind(@NonNull View rootView) {
        // Holds the id being searched for, so that after a break the error can name the view that
        // was not found.
        int id;
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                // Stops at the first missing view. If iv_icon is absent, tv_name and tv_desc are
                // never looked up.
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }
            // All three children were found; the root must be a LinearLayout, or the cast throws.
            return new LibScStyleEx1ItemBinding((LinearLayout) rootView, ivIcon, tvName, tvDesc);
        }
        // Only one missing view is ever reported, even when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
