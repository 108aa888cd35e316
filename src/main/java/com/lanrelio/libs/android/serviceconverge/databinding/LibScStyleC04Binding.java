/*
 * Gives typed access to the views of layout lib_sc_style_c04, a background view and a list, by
 * inflating the layout or by wrapping an existing root. bind finds each view by id in turn and
 * throws, naming the first missing id. The root is cast to FrameLayout.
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
import androidx.viewbinding.ViewBindings;
import com.lanrelio.libs.android.serviceconverge.R;

/**
 * View binding of layout lib_sc_style_c04.
 */
public final class LibScStyleC04Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as plain View, so any view class with this id is accepted.
     */
    @NonNull
    public final View viewBackground;

    @NonNull
    public final RecyclerView rvList;

    private LibScStyleC04Binding(@NonNull FrameLayout rootView, @NonNull View viewBackground, @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.viewBackground = viewBackground;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibScStyleC04Binding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached root with no parent, so the layout_ attributes on the root are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibScStyleC04Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is created detached and added afterwards on request, so the returned binding
        // always wraps the layout's root and not the parent. A null parent with attachToParent
        // true fails at addView.
        View root = inflater.inflate(R.layout.lib_sc_style_c04, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibScStyleC04Binding bind(@NonNull View rootView) {
        int id;
        // view_background is checked before rv_list, so if both are missing the error names
        // view_background.
        missingId: {
            id = R.id.view_background;
            View viewBackground = ViewBindings.findChildViewById(rootView, id);
            if (viewBackground == null) {
                break missingId;
            }
            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }
            return new LibScStyleC04Binding((FrameLayout) rootView, viewBackground, rvList);
        }
        // Only a break reaches here, and id then holds the id of the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
