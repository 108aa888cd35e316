package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valnetor.android.search.R;

/** View binding of search_item_violation: d the car, f the fine, g the source, i the points, k the count. */
public final class SearchItemViolationBinding implements ViewBinding {
    private final View root;
    public final TextView d;
    public final TextView f;
    public final TextView i;
    public final TextView k;
    public final TextView g;

    private SearchItemViolationBinding(View root) {
        this.root = root;
        d = root.findViewById(R.id.tv_car);
        f = root.findViewById(R.id.tv_fine);
        i = root.findViewById(R.id.tv_score);
        k = root.findViewById(R.id.tv_frequency);
        g = root.findViewById(R.id.tv_violation_from);
    }

    @NonNull
    public static SearchItemViolationBinding bind(@NonNull View root) {
        return new SearchItemViolationBinding(root);
    }

    @NonNull
    public static SearchItemViolationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchItemViolationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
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
