/*
 * Inflates search_item_association, or wraps an existing view, and holds its root and the single
 * text view of a suggested word. The private constructor does the one lookup for both routes.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valnetor.android.search.R;

/** View binding of search_item_association: tvAssociation the word. */
public final class SearchItemAssociationBinding implements ViewBinding {
    private final View root;
    public final AppCompatTextView tvAssociation;

    private SearchItemAssociationBinding(View root) {
        this.root = root;
        // Left null when the view has no tv_association; no exception is raised here.
        tvAssociation = root.findViewById(R.id.tv_association);
    }

    @NonNull
    public static SearchItemAssociationBinding bind(@NonNull View root) {
        // Accepts any view without checking; the field is valid only for a view of this layout.
        return new SearchItemAssociationBinding(root);
    }

    @NonNull
    public static SearchItemAssociationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchItemAssociationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Inflated detached so the parent's layout params apply, and added below only when attach
        // is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.search_item_association, parent, false);
        if (attach) parent.addView(root);
        return new SearchItemAssociationBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
