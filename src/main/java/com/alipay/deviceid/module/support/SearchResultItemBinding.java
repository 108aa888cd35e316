/*
 * Wraps a search_item_result row whose container, icon, title and list are found once by id. The
 * field names differ from the ids: itemContainer is ll_result_item, iconView iv_item_icon,
 * titleView tv_item_title and listView rcv_item_list.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valnetor.android.search.R;

/** View binding of search_item_result: a result row: the row, its icon, title and list. */
public final class SearchResultItemBinding implements ViewBinding {
    private final View root;
    public final LinearLayout itemContainer;
    public final AppCompatImageView iconView;
    public final AppCompatTextView titleView;
    public final RecyclerView listView;

    private SearchResultItemBinding(View root) {
        this.root = root;
        itemContainer = root.findViewById(R.id.ll_result_item);
        iconView = root.findViewById(R.id.iv_item_icon);
        titleView = root.findViewById(R.id.tv_item_title);
        listView = root.findViewById(R.id.rcv_item_list);
    }

    @NonNull
    public static SearchResultItemBinding bind(@NonNull View root) {
        // No check that root is a search_item_result view; absent ids just leave fields null.
        return new SearchResultItemBinding(root);
    }

    @NonNull
    public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Inflates without attaching; the addView below attaches when asked and needs a non-null
        // parent then.
        View root = inflater.inflate(R.layout.search_item_result, parent, false);
        if (attach) parent.addView(root);
        return new SearchResultItemBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
