/*
 * Wraps the search_activity_search layout for five of its views: the search box, hint layout,
 * voice, back and clear buttons, each found once by id. getRoot returns the root of that layout,
 * of which these views are descendants.
 */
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

/** View binding of search_activity_search: the title bar: etSearch the search box, ahlSearch the hint layout around it, ivSearchVoice the voice button, ivBack back, ivDelete clear. */
public final class SearchTitleBarBinding implements ViewBinding {
    private final View root;
    public final AppCompatEditText etSearch;
    /**
     * The lookup casts to AutoHintLayout, so another view class under ahl_search throws
     * ClassCastException at construction.
     */
    public final AutoHintLayout ahlSearch;
    public final AppCompatImageView ivSearchVoice;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivDelete;

    private SearchTitleBarBinding(View root) {
        this.root = root;
        etSearch = root.findViewById(R.id.et_search);
        ahlSearch = root.findViewById(R.id.ahl_search);
        ivSearchVoice = root.findViewById(R.id.iv_search_voice);
        ivBack = root.findViewById(R.id.iv_back);
        ivDelete = root.findViewById(R.id.iv_delete);
    }

    @NonNull
    public static SearchTitleBarBinding bind(@NonNull View root) {
        return new SearchTitleBarBinding(root);
    }

    @NonNull
    public static SearchTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root's layout_ attributes are not turned into layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // The addView below is the only attach step and needs a non-null parent when attach is
        // true.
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
