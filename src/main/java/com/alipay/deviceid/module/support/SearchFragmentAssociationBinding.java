/*
 * Inflates search_fragment_association, or wraps an existing view, and exposes the loading image,
 * the loading row and the suggestions list. Construction only looks the views up; nothing checks
 * that they exist.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valnetor.android.search.R;

/** View binding of search_fragment_association: ivLoading the loading image, llLoading the loading row, rcyAssociation the suggested words. */
public final class SearchFragmentAssociationBinding implements ViewBinding {
    private final View root;
    public final AppCompatImageView ivLoading;
    public final LinearLayout llLoading;
    public final RecyclerView rcyAssociation;

    /**
     * Each lookup searches the whole tree under root by id. A missing id leaves that field null
     * instead of failing here, so the error shows only at first use.
     */
    private SearchFragmentAssociationBinding(View root) {
        this.root = root;
        ivLoading = root.findViewById(R.id.iv_loading);
        llLoading = root.findViewById(R.id.ll_loading);
        rcyAssociation = root.findViewById(R.id.rcy_association);
    }

    @NonNull
    public static SearchFragmentAssociationBinding bind(@NonNull View root) {
        // Wraps a view inflated elsewhere; it must come from this layout for the fields to be set.
        return new SearchFragmentAssociationBinding(root);
    }

    @NonNull
    public static SearchFragmentAssociationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchFragmentAssociationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Inflated detached so the parent's layout params still apply.
        View root = inflater.inflate(R.layout.search_fragment_association, parent, false);
        // attach true with a null parent fails here; the single-argument inflate always passes
        // null and false.
        if (attach) parent.addView(root);
        return new SearchFragmentAssociationBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
