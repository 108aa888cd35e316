package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valnetor.android.search.R;

/** View binding of search_activity_search: b the voice button. */
public final class y92 implements ViewBinding {
    private final View root;
    public final AppCompatImageView b;

    private y92(View root) {
        this.root = root;
        b = root.findViewById(R.id.iv_voice);
    }

    @NonNull
    public static y92 a(@NonNull View root) {
        return new y92(root);
    }

    @NonNull
    public static y92 c(@NonNull LayoutInflater inflater) {
        return d(inflater, null, false);
    }

    @NonNull
    public static y92 d(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.search_activity_search, parent, false);
        if (attach) parent.addView(root);
        return new y92(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
