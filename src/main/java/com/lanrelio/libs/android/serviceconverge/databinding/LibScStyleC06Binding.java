/*
 * Gives typed access to layout lib_sc_style_c06 and its list, either by inflating the layout under
 * an optional parent or by wrapping an existing root. bind finds the list with findViewById on the
 * root and casts the root to FrameLayout.
 */
package com.lanrelio.libs.android.serviceconverge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.libs.android.serviceconverge.R;

/**
 * View binding of layout lib_sc_style_c06 (style C06, the five-column service grid).
 */
public final class LibScStyleC06Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvList;

    private LibScStyleC06Binding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibScStyleC06Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached and added afterwards on request, so bind gets the layout's own
        // root. parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.lib_sc_style_c06, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibScStyleC06Binding bind(@NonNull View rootView) {
        // findViewById searches the root and its descendants for rv_list. If the root is not a
        // FrameLayout, the cast throws ClassCastException.
        return new LibScStyleC06Binding((FrameLayout) rootView, rootView.findViewById(R.id.rv_list));
    }
}
