/*
 * Wraps the single FrameLayout root of a padding row with no child lookups, built the same way as
 * the bottom padding row's binding.
 */
package com.lanrelio.libs.android.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.libs.android.main.R;

/**
 * View binding of R.layout.main_item_top_padding: an empty row that holds the list's top padding.
 */
public final class MainItemTopPaddingBinding implements ViewBinding {
    private final FrameLayout rootView;

    private MainItemTopPaddingBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainItemTopPaddingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A true attachToParent needs a non-null parent for addView. The root must be a
        // FrameLayout, or the cast below throws.
        View root = inflater.inflate(R.layout.main_item_top_padding, parent, false);
        if (attachToParent) parent.addView(root);
        return new MainItemTopPaddingBinding((FrameLayout) root);
    }
}
