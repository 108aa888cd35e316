/*
 * Holds the views of the search_item_facilities layout so a section can fill its icon, title and
 * list without looking them up again. Every factory ends in the private constructor, which
 * resolves each view once by id.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valnetor.android.search.R;

/** View binding of search_item_facilities: ivSectionIcon the icon, tvSectionTitle the title, rcvSection the facilities. */
public final class SearchItemFacilitiesBinding implements ViewBinding {
    private final View root;
    public final ImageView ivSectionIcon;
    public final TextView tvSectionTitle;
    public final RecyclerView rcvSection;

    private SearchItemFacilitiesBinding(View root) {
        this.root = root;
        // findViewById yields null for an id the root lacks, so binding a view from another layout
        // leaves that field null rather than failing here.
        ivSectionIcon = root.findViewById(R.id.iv_section_icon);
        tvSectionTitle = root.findViewById(R.id.tv_section_title);
        rcvSection = root.findViewById(R.id.rcv_section);
    }

    @NonNull
    public static SearchItemFacilitiesBinding bind(@NonNull View root) {
        return new SearchItemFacilitiesBinding(root);
    }

    @NonNull
    public static SearchItemFacilitiesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchItemFacilitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // The parent supplies layout params, but the view is attached only by the next line, which
        // needs a non-null parent when attach is true.
        View root = inflater.inflate(R.layout.search_item_facilities, parent, false);
        if (attach) parent.addView(root);
        return new SearchItemFacilitiesBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
