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

/** View binding of search_item_affair: c the online mark, e/h the legal time, f/i the promised time, g the department, j the name, k the divider. */
public final class SearchItemAffairBinding implements ViewBinding {
    private final View root;
    public final TextView j;
    public final TextView c;
    public final TextView g;
    public final LinearLayout e;
    public final TextView h;
    public final LinearLayout f;
    public final TextView i;
    public final View k;

    private SearchItemAffairBinding(View root) {
        this.root = root;
        j = root.findViewById(R.id.tv_affair_name);
        c = root.findViewById(R.id.tv_affair_online);
        g = root.findViewById(R.id.tv_affair_subject);
        e = root.findViewById(R.id.ll_law_time);
        h = root.findViewById(R.id.tv_law_time);
        f = root.findViewById(R.id.ll_agree_time);
        i = root.findViewById(R.id.tv_agree_time);
        k = root.findViewById(R.id.view_affair_line);
    }

    @NonNull
    public static SearchItemAffairBinding bind(@NonNull View root) {
        return new SearchItemAffairBinding(root);
    }

    @NonNull
    public static SearchItemAffairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchItemAffairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.search_item_affair, parent, false);
        if (attach) parent.addView(root);
        return new SearchItemAffairBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
