/*
 * Wraps an inflated search_item_result_section view and looks up its icon, title and result list
 * once, in the constructor. bind wraps an existing view, and both inflate variants build the
 * binding through the same constructor.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valnetor.android.search.R;

/** View binding of search_item_result_section: a section of results: its icon, title and list. */
public final class ItemSearchResultBinding implements ViewBinding {
    private final View root;
    public final AppCompatImageView iconView;
    public final AppCompatTextView titleView;
    public final RecyclerView resultList;

    /**
     * Uses findViewById, which returns null for an id the layout lacks, so any of the three fields
     * can be null.
     */
    private ItemSearchResultBinding(View root) {
        this.root = root;
        iconView = root.findViewById(R.id.iv_result_icon);
        titleView = root.findViewById(R.id.tv_result_title);
        resultList = root.findViewById(R.id.rcv_result_list);
    }

    @NonNull
    public static ItemSearchResultBinding bind(@NonNull View root) {
        return new ItemSearchResultBinding(root);
    }

    @NonNull
    public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Inflates with attachToRoot false so that inflate returns the section's root rather than
        // the parent, while parent still shapes its LayoutParams; attaching is done by hand below.
        View root = inflater.inflate(R.layout.search_item_result_section, parent, false);
        if (attach) parent.addView(root);
        return new ItemSearchResultBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
