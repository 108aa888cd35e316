package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valnetor.android.search.R;

/** View binding of search_item_more: the whole row opens the rest of a section. */
public final class ac2 implements ViewBinding {
    private final View root;

    private ac2(View root) {
        this.root = root;
    }

    @NonNull
    public static ac2 a(@NonNull View root) {
        return new ac2(root);
    }

    @NonNull
    public static ac2 c(@NonNull LayoutInflater inflater) {
        return d(inflater, null, false);
    }

    @NonNull
    public static ac2 d(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.search_item_more, parent, false);
        if (attach) parent.addView(root);
        return new ac2(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
