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

/** View binding of search_item_data_result: b/e the effective date, c/h the sorting date, f the source, g the result. */
public final class SearchItemDataResultBinding implements ViewBinding {
    private final View root;
    public final TextView g;
    public final LinearLayout c;
    public final TextView h;
    public final LinearLayout b;
    public final TextView e;
    public final TextView f;

    private SearchItemDataResultBinding(View root) {
        this.root = root;
        g = root.findViewById(R.id.tv_scoring);
        c = root.findViewById(R.id.ll_sorting_date);
        h = root.findViewById(R.id.tv_sorting_date);
        b = root.findViewById(R.id.ll_effective_date);
        e = root.findViewById(R.id.tv_effective_date);
        f = root.findViewById(R.id.tv_result_from);
    }

    @NonNull
    public static SearchItemDataResultBinding bind(@NonNull View root) {
        return new SearchItemDataResultBinding(root);
    }

    @NonNull
    public static SearchItemDataResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchItemDataResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.search_item_data_result, parent, false);
        if (attach) parent.addView(root);
        return new SearchItemDataResultBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
