/*
 * Wraps the search_item_more layout, which binds no child views, so callers act on the whole row
 * through getRoot.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valnetor.android.search.R;

/** View binding of search_item_more: the whole row opens the rest of a section. */
public final class SearchItemMoreBinding implements ViewBinding {
    private final View root;

    private SearchItemMoreBinding(View root) {
        // No lookups are made, so bind accepts any view and only stores it.
        this.root = root;
    }

    @NonNull
    public static SearchItemMoreBinding bind(@NonNull View root) {
        return new SearchItemMoreBinding(root);
    }

    @NonNull
    public static SearchItemMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchItemMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // The view gets parent's layout params but is attached only by the addView below when
        // attach is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.search_item_more, parent, false);
        if (attach) parent.addView(root);
        return new SearchItemMoreBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
