/*
 * Gives direct access to the name, price and unit texts of a search_item_information row. The
 * three views are found by id once, so filling a row is plain field access.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valnetor.android.search.R;

/** View binding of search_item_information: tvInfoUnit the unit, tvInfoPrice the price, tvInfoName the name. */
public final class SearchItemInformationBinding implements ViewBinding {
    private final View root;
    public final TextView tvInfoName;
    public final TextView tvInfoPrice;
    public final TextView tvInfoUnit;

    private SearchItemInformationBinding(View root) {
        this.root = root;
        // The three lookups are independent; an id missing from the inflated layout leaves only
        // its own field null.
        tvInfoName = root.findViewById(R.id.tv_info_name);
        tvInfoPrice = root.findViewById(R.id.tv_info_price);
        tvInfoUnit = root.findViewById(R.id.tv_info_unit);
    }

    @NonNull
    public static SearchItemInformationBinding bind(@NonNull View root) {
        // Wraps a root inflated elsewhere without checking that it comes from
        // search_item_information.
        return new SearchItemInformationBinding(root);
    }

    @NonNull
    public static SearchItemInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchItemInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // The third argument stays false so the view is attached at most once, by the addView
        // below when attach asks for it.
        View root = inflater.inflate(R.layout.search_item_information, parent, false);
        if (attach) parent.addView(root);
        return new SearchItemInformationBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
