/*
 * Inflates search_item_data_result, or wraps an existing view, and holds its six child views: the
 * result text, the two date rows as container and text apart, and the source. The constructor
 * looks each up by id for both routes, and nothing verifies it.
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

/** View binding of search_item_data_result: llEffectiveDate/tvEffectiveDate the effective date, llSortingDate/tvSortingDate the sorting date, tvResultFrom the source, tvScoring the result. */
public final class SearchItemDataResultBinding implements ViewBinding {
    private final View root;
    public final TextView tvScoring;
    public final LinearLayout llSortingDate;
    public final TextView tvSortingDate;
    public final LinearLayout llEffectiveDate;
    public final TextView tvEffectiveDate;
    public final TextView tvResultFrom;

    /**
     * findViewById answers null for a missing id, so a field can be null for a view of another
     * layout; the failure shows only where the field is used.
     */
    private SearchItemDataResultBinding(View root) {
        this.root = root;
        tvScoring = root.findViewById(R.id.tv_scoring);
        llSortingDate = root.findViewById(R.id.ll_sorting_date);
        tvSortingDate = root.findViewById(R.id.tv_sorting_date);
        llEffectiveDate = root.findViewById(R.id.ll_effective_date);
        tvEffectiveDate = root.findViewById(R.id.tv_effective_date);
        tvResultFrom = root.findViewById(R.id.tv_result_from);
    }

    @NonNull
    public static SearchItemDataResultBinding bind(@NonNull View root) {
        // Applies the constructor's lookups to a view the caller supplies.
        return new SearchItemDataResultBinding(root);
    }

    @NonNull
    public static SearchItemDataResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchItemDataResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Inflated with attach false so the parent's layout params are used.
        View root = inflater.inflate(R.layout.search_item_data_result, parent, false);
        // Attaching happens only here, by hand, and needs a non-null parent; the one-argument
        // inflate never attaches.
        if (attach) parent.addView(root);
        return new SearchItemDataResultBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
