/*
 * Binds the views of a service-market item laid out in a ConstraintLayout: a Guideline, an
 * ImageView and a ServiceItemView. inflate inflates without attaching, optionally adds the root to
 * the parent, and calls bind. bind resolves the three children in order and either builds the
 * holder or throws NullPointerException naming the first missing id, so a built instance has every
 * field set.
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
import androidx.constraintlayout.widget.Guideline;

import com.lanrelio.libs.android.main.R;

import valnetor.android.serviceconverge.widget.serviceitemview.ServiceItemView;

public final class ServiceMarketItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline centerGuideline;

    @NonNull
    public final ImageView optionIcon;

    @NonNull
    public final ServiceItemView serviceItem;

    private ServiceMarketItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline centerGuideline, @NonNull ImageView optionIcon,
            @NonNull ServiceItemView serviceItem) {
        this.rootView = rootView;
        this.centerGuideline = centerGuideline;
        this.optionIcon = optionIcon;
        this.serviceItem = serviceItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ServiceMarketItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServiceMarketItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the call returns the item root rather than the parent; attaching
        // happens separately below.
        View root = inflater.inflate(R.layout.main_item_simplify_service_market_service, parent,
                false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ServiceMarketItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.guideline_center_horizontal;
            // findChildViewById searches only below the root, so an id carried by the root itself
            // is not matched.
            Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
            if (centerGuideline == null) {
                break missingId;
            }

            id = R.id.iv_option;
            ImageView optionIcon = ViewBindings.findChildViewById(rootView, id);
            if (optionIcon == null) {
                break missingId;
            }

            id = R.id.siv;
            ServiceItemView serviceItem = ViewBindings.findChildViewById(rootView, id);
            if (serviceItem == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new ServiceMarketItemBinding((ConstraintLayout) rootView, centerGuideline,
                    optionIcon, serviceItem);
        }
        // id still holds the id of the failed lookup, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
