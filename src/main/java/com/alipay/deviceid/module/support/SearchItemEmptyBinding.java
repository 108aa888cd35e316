/*
 * View binding for a layout with no bound children. It only wraps the ConstraintLayout root, so
 * binding succeeds whenever the root has that type.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import valnetor.android.search.R;

public final class SearchItemEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private SearchItemEmptyBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, then added to the parent when requested, so the binding
        // wraps the inflated root rather than the parent. A true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.search_item_empty_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchItemEmptyBinding bind(@NonNull View rootView) {
        // The explicit check gives a null root a NullPointerException naming the argument, before
        // the cast is attempted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here.
        return new SearchItemEmptyBinding((ConstraintLayout) rootView);
    }
}
