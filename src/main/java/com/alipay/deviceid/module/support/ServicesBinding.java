/*
 * Binds a layout whose root is a PercentPaddingView wrapping a RecyclerView. bind reuses the root
 * as the paddingView field and looks up only the recycler. Both inflate overloads and bind
 * therefore yield the root reference twice plus the list.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrelio.libs.android.serviceconverge.R;

import valnetor.android.support.widget.percentpaddingview.PercentPaddingView;

public final class ServicesBinding implements ViewBinding {
    @NonNull
    private final PercentPaddingView rootView;

    @NonNull
    public final PercentPaddingView paddingView;

    @NonNull
    public final RecyclerView servicesRecycler;

    private ServicesBinding(@NonNull PercentPaddingView rootView,
            @NonNull PercentPaddingView paddingView, @NonNull RecyclerView servicesRecycler) {
        this.rootView = rootView;
        this.paddingView = paddingView;
        this.servicesRecycler = servicesRecycler;
    }

    @Override
    @NonNull
    public PercentPaddingView getRoot() {
        return rootView;
    }

    @NonNull
    public static ServicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServicesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. The root is attached below when attachToParent
        // is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.lib_sc_style_c05, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ServicesBinding bind(@NonNull View rootView) {
        // The root itself is the padding view, so paddingView and getRoot return one object. The
        // cast throws ClassCastException for any other root type.
        PercentPaddingView paddingView = (PercentPaddingView) rootView;

        int id;
        missingId: {
            id = R.id.rv_services;
            RecyclerView servicesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (servicesRecycler == null) {
                break missingId;
            }

            return new ServicesBinding((PercentPaddingView) rootView, paddingView, servicesRecycler);
        }
        // Reached only when the recycler lookup returns null, so the message always names that one
        // ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
