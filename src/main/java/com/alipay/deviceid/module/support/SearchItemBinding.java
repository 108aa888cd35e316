/*
 * Wraps the search_item_comprehensive layout with no child fields, so the binding only keeps the
 * root view. inflate creates the layout detached, attaches it to parent when asked, then passes
 * the root to bind.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import valnetor.android.search.R;

import java.util.Objects;

public final class SearchItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private SearchItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    public @NonNull View getRoot() {
        return this.rootView;
    }

    public static @NonNull SearchItemBinding bind(@NonNull View rootView) {
        // With no child lookups to make, the only check is that rootView is non-null; a null root
        // throws NullPointerException with the message rootView.
        Objects.requireNonNull(rootView, "rootView");
        return new SearchItemBinding(rootView);
    }

    public static @NonNull SearchItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull SearchItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_item_comprehensive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
