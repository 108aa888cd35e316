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

/** View binding of search_item_facilities: b the icon, c the title, d the facilities. */
public final class SearchItemFacilitiesBinding implements ViewBinding {
    private final View root;
    public final ImageView b;
    public final TextView c;
    public final RecyclerView d;

    private SearchItemFacilitiesBinding(View root) {
        this.root = root;
        b = root.findViewById(R.id.iv_section_icon);
        c = root.findViewById(R.id.tv_section_title);
        d = root.findViewById(R.id.rcv_section);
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
