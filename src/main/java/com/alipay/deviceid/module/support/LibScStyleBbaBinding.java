/*
 * Binds layout lib_sc_style_bba. inflate creates the views, and bind resolves an ImageView, a
 * TextView and five ServiceItemView children by id, then keeps them with the ConstraintLayout root
 * in final fields. The lookups run in a fixed order, and the first one that returns null aborts
 * binding with an exception.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanrelio.libs.android.serviceconverge.R;
import valnetor.android.serviceconverge.widget.serviceitemview.ServiceItemView;

/**
 * View binding of layout lib_sc_style_bba.
 */
public final class LibScStyleBbaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final ServiceItemView serviceItem1;

    @NonNull
    public final ServiceItemView serviceItem2;

    @NonNull
    public final ServiceItemView serviceItem3;

    @NonNull
    public final ServiceItemView serviceItem4;

    @NonNull
    public final ServiceItemView serviceItem5;

    /**
     * Private, so every instance comes from bind after all seven views were found non-null.
     */
    private LibScStyleBbaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage, @NonNull TextView tvContent, @NonNull ServiceItemView serviceItem1, @NonNull ServiceItemView serviceItem2, @NonNull ServiceItemView serviceItem3, @NonNull ServiceItemView serviceItem4, @NonNull ServiceItemView serviceItem5) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.tvContent = tvContent;
        this.serviceItem1 = serviceItem1;
        this.serviceItem2 = serviceItem2;
        this.serviceItem3 = serviceItem3;
        this.serviceItem4 = serviceItem4;
        this.serviceItem5 = serviceItem5;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibScStyleBbaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is fixed to false here, so the parent shapes the root's layout parameters
        // without adding it. The explicit addView then attaches the root only on request, and in
        // that case parent must be non-null.
        View root = inflater.inflate(R.layout.lib_sc_style_bba, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibScStyleBbaBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so at the break id names the view that was missing.
        // Example: iv_image and tv_content are found and service_item1 is absent; the block exits
        // with id = R.id.service_item1 and skips the remaining four lookups.
        missingId: {
            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.service_item1;
            ServiceItemView serviceItem1 = ViewBindings.findChildViewById(rootView, id);
            if (serviceItem1 == null) {
                break missingId;
            }
            id = R.id.service_item2;
            ServiceItemView serviceItem2 = ViewBindings.findChildViewById(rootView, id);
            if (serviceItem2 == null) {
                break missingId;
            }
            id = R.id.service_item3;
            ServiceItemView serviceItem3 = ViewBindings.findChildViewById(rootView, id);
            if (serviceItem3 == null) {
                break missingId;
            }
            id = R.id.service_item4;
            ServiceItemView serviceItem4 = ViewBindings.findChildViewById(rootView, id);
            if (serviceItem4 == null) {
                break missingId;
            }
            id = R.id.service_item5;
            ServiceItemView serviceItem5 = ViewBindings.findChildViewById(rootView, id);
            if (serviceItem5 == null) {
                break missingId;
            }
            // Reached only when all seven lookups succeed; the root must be a ConstraintLayout or
            // the cast throws.
            return new LibScStyleBbaBinding((ConstraintLayout) rootView, ivImage, tvContent, serviceItem1, serviceItem2, serviceItem3, serviceItem4, serviceItem5);
        }
        // getResourceName turns the numeric id into its full resource name for the message, which
        // is thrown as a NullPointerException to match the null lookup that caused it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
