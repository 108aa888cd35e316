package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import valnetor.android.search.view.AutoHintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valnetor.android.search.R;

/** View binding of search_activity_search: the title bar: c the search box, d the hint layout around it, e the voice button, f back, g clear. */
public final class SearchTitleBarBinding implements ViewBinding {
    private final View root;
    public final AppCompatEditText c;
    public final AutoHintLayout d;
    public final AppCompatImageView e;
    public final AppCompatImageView f;
    public final AppCompatImageView g;

    private SearchTitleBarBinding(View root) {
        this.root = root;
        c = root.findViewById(R.id.et_search);
        d = root.findViewById(R.id.ahl_search);
        e = root.findViewById(R.id.iv_search_voice);
        f = root.findViewById(R.id.iv_back);
        g = root.findViewById(R.id.iv_delete);
    }

    @NonNull
    public static SearchTitleBarBinding bind(@NonNull View root) {
        return new SearchTitleBarBinding(root);
    }

    @NonNull
    public static SearchTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.search_activity_search, parent, false);
        if (attach) parent.addView(root);
        return new SearchTitleBarBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
