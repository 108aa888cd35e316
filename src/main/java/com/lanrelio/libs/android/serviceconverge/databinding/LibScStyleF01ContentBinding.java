/*
 * Binds layout lib_sc_style_f01_content, whose LinearLayout root also serves as the container
 * field, to an ImageView and a RecyclerView found by id. inflate always inflates detached and adds
 * the root to the parent itself when asked, then hands it to bind. bind checks iv_image, then
 * rv_list. The first id not found is named in a NullPointerException, and no binding is built.
 */
package com.lanrelio.libs.android.serviceconverge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanrelio.libs.android.serviceconverge.R;

/**
 * View binding of layout lib_sc_style_f01_content.
 */
public final class LibScStyleF01ContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final RecyclerView rvList;

    private LibScStyleF01ContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull ImageView ivImage, @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.container = container;
        this.ivImage = ivImage;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibScStyleF01ContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibScStyleF01ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false here, so the only attach is the explicit addView below;
        // that call needs a non-null parent.
        View root = inflater.inflate(R.layout.lib_sc_style_f01_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibScStyleF01ContentBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block skips the return and leaves id set to the view that was not
        // found, which the error message then names.
        missingId: {
            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }
            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }
            // The root LinearLayout is passed twice because container is the root view itself, so
            // container needs no lookup and can never be reported missing.
            return new LibScStyleF01ContentBinding((LinearLayout) rootView, (LinearLayout) rootView, ivImage, rvList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
