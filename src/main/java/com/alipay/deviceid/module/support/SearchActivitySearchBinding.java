/*
 * Inflates search_activity_search, or wraps a view inflated elsewhere, and exposes its root and
 * the iv_voice image. Both routes go through the private constructor, which looks the view up
 * without any check.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valnetor.android.search.R;

/** View binding of search_activity_search: ivVoice the voice button. */
public final class SearchActivitySearchBinding implements ViewBinding {
    private final View root;
    public final AppCompatImageView ivVoice;

    private SearchActivitySearchBinding(View root) {
        this.root = root;
        // findViewById answers null rather than throwing when iv_voice is absent, so ivVoice can
        // be null for a view of another layout.
        ivVoice = root.findViewById(R.id.iv_voice);
    }

    @NonNull
    public static SearchActivitySearchBinding bind(@NonNull View root) {
        // No validation happens here; it relies on the constructor's lookup.
        return new SearchActivitySearchBinding(root);
    }

    @NonNull
    public static SearchActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Inflated detached so the parent's layout params apply; the view is added only on attach,
        // and then parent must be non-null.
        View root = inflater.inflate(R.layout.search_activity_search, parent, false);
        if (attach) parent.addView(root);
        return new SearchActivitySearchBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
