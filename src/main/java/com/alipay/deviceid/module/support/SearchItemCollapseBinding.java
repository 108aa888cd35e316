/*
 * Inflates search_item_collapse, or wraps an existing view. It keeps no child fields, so the root
 * is its only view, and any listener a caller sets on it covers the whole row.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valnetor.android.search.R;

/** View binding of search_item_collapse: the whole row folds a section back to three rows. */
public final class SearchItemCollapseBinding implements ViewBinding {
    private final View root;

    /**
     * Only the root is stored, with no lookups, so bind accepts any view.
     */
    private SearchItemCollapseBinding(View root) {
        this.root = root;
    }

    @NonNull
    public static SearchItemCollapseBinding bind(@NonNull View root) {
        return new SearchItemCollapseBinding(root);
    }

    @NonNull
    public static SearchItemCollapseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchItemCollapseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Inflated detached so the parent's layout params still apply.
        View root = inflater.inflate(R.layout.search_item_collapse, parent, false);
        // Added to parent only when attach is true, which then needs a non-null parent.
        if (attach) parent.addView(root);
        return new SearchItemCollapseBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
