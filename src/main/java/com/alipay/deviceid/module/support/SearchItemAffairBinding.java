/*
 * Inflates search_item_affair, or wraps an existing row, and holds its eight child views, each
 * found by id in the constructor. Each time row comes as a container and a text view apart, so
 * callers can set the container's visibility and the text on their own.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valnetor.android.search.R;

/** View binding of search_item_affair: tvAffairOnline the online mark, llLawTime/tvLawTime the legal time, llAgreeTime/tvAgreeTime the promised time, tvAffairSubject the department, tvAffairName the name, viewAffairLine the divider. */
public final class SearchItemAffairBinding implements ViewBinding {
    private final View root;
    public final TextView tvAffairName;
    public final TextView tvAffairOnline;
    public final TextView tvAffairSubject;
    public final LinearLayout llLawTime;
    public final TextView tvLawTime;
    public final LinearLayout llAgreeTime;
    public final TextView tvAgreeTime;
    public final View viewAffairLine;

    /**
     * findViewById returns null for an id the view does not have, so a field can be null when bind
     * gets a view of another layout, and nothing here reports that.
     */
    private SearchItemAffairBinding(View root) {
        this.root = root;
        tvAffairName = root.findViewById(R.id.tv_affair_name);
        tvAffairOnline = root.findViewById(R.id.tv_affair_online);
        tvAffairSubject = root.findViewById(R.id.tv_affair_subject);
        llLawTime = root.findViewById(R.id.ll_law_time);
        tvLawTime = root.findViewById(R.id.tv_law_time);
        llAgreeTime = root.findViewById(R.id.ll_agree_time);
        tvAgreeTime = root.findViewById(R.id.tv_agree_time);
        viewAffairLine = root.findViewById(R.id.view_affair_line);
    }

    @NonNull
    public static SearchItemAffairBinding bind(@NonNull View root) {
        // Performs the same lookups as inflate, on a view the caller supplies.
        return new SearchItemAffairBinding(root);
    }

    @NonNull
    public static SearchItemAffairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchItemAffairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Inflated with attach false so the parent's layout params are used, then added by hand.
        View root = inflater.inflate(R.layout.search_item_affair, parent, false);
        // Added only when attach is true, which needs a non-null parent; inflate(inflater) passes
        // null and false.
        if (attach) parent.addView(root);
        return new SearchItemAffairBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
