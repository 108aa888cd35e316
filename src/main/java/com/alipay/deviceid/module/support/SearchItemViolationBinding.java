/*
 * Holds the five texts of a search_item_violation row: car, fine, points, count and source. Each
 * is found by id once in the constructor, so filling a row is plain field access.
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

/** View binding of search_item_violation: tvCar the car, tvFine the fine, tvViolationFrom the source, tvScore the points, tvFrequency the count. */
public final class SearchItemViolationBinding implements ViewBinding {
    private final View root;
    public final TextView tvCar;
    public final TextView tvFine;
    public final TextView tvScore;
    public final TextView tvFrequency;
    public final TextView tvViolationFrom;

    private SearchItemViolationBinding(View root) {
        this.root = root;
        // The five lookups are independent, and any id missing from the root leaves just that
        // field null.
        tvCar = root.findViewById(R.id.tv_car);
        tvFine = root.findViewById(R.id.tv_fine);
        tvScore = root.findViewById(R.id.tv_score);
        tvFrequency = root.findViewById(R.id.tv_frequency);
        tvViolationFrom = root.findViewById(R.id.tv_violation_from);
    }

    @NonNull
    public static SearchItemViolationBinding bind(@NonNull View root) {
        return new SearchItemViolationBinding(root);
    }

    @NonNull
    public static SearchItemViolationBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root gets no layout params from a container until
        // something adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchItemViolationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // The addView below is the only attach step; with attach true, parent must be non-null.
        View root = inflater.inflate(R.layout.search_item_violation, parent, false);
        if (attach) parent.addView(root);
        return new SearchItemViolationBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
