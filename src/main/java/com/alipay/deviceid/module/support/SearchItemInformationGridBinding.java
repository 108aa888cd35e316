/*
 * Wraps the search_item_information_grid layout, whose only bound child is one RecyclerView; the
 * constructor keeps the root for getRoot and resolves the list once.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valnetor.android.search.R;

/** View binding of search_item_information_grid: rcvInformation the grid. */
public final class SearchItemInformationGridBinding implements ViewBinding {
    private final View root;
    public final RecyclerView rcvInformation;

    private SearchItemInformationGridBinding(View root) {
        this.root = root;
        // Null if rcv_information is not in the root, since findViewById does not throw.
        rcvInformation = root.findViewById(R.id.rcv_information);
    }

    @NonNull
    public static SearchItemInformationGridBinding bind(@NonNull View root) {
        return new SearchItemInformationGridBinding(root);
    }

    @NonNull
    public static SearchItemInformationGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchItemInformationGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // The parent gives layout params; the view is attached only by the addView that follows,
        // when attach is true.
        View root = inflater.inflate(R.layout.search_item_information_grid, parent, false);
        if (attach) parent.addView(root);
        return new SearchItemInformationGridBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the view passed to bind or created by inflate, unchanged.
        return root;
    }
}
