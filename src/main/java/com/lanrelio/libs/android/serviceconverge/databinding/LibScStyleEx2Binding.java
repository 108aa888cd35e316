/*
 * Holds typed references to the views of layout lib_sc_style_ex2: a Group, a StyleTitleView, two
 * TextViews and a RecyclerView under a ConstraintLayout root. The one-argument inflate calls the
 * three-argument one, which ends in bind. bind looks up each child by id in a fixed order and
 * builds the binding only when all five are found. The first absent id stops the lookup and
 * becomes the message of a NullPointerException, so the layout and this class must change
 * together.
 */
package com.lanrelio.libs.android.serviceconverge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanrelio.libs.android.serviceconverge.R;
import valnetor.android.serviceconverge.widget.styletitleview.StyleTitleView;

/**
 * View binding of layout lib_sc_style_ex2.
 */
public final class LibScStyleEx2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Group groupAllViews;

    @NonNull
    public final StyleTitleView stv;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final RecyclerView rvService;

    private LibScStyleEx2Binding(@NonNull ConstraintLayout rootView, @NonNull Group groupAllViews, @NonNull StyleTitleView stv, @NonNull TextView tvName, @NonNull TextView tvDesc, @NonNull RecyclerView rvService) {
        this.rootView = rootView;
        this.groupAllViews = groupAllViews;
        this.stv = stv;
        this.tvName = tvName;
        this.tvDesc = tvDesc;
        this.rvService = rvService;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibScStyleEx2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibScStyleEx2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached, then added by hand when attachToParent is set,
        // so a null parent with attachToParent true throws at addView. Passing the parent still
        // lets the inflater build layout params for the root that fit it.
        View root = inflater.inflate(R.layout.lib_sc_style_ex2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibScStyleEx2Binding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id that
        // failed. For example, if stv is absent, the checks stop at R.id.stv and the error names
        // stv, not group_all_views.
        missingId: {
            id = R.id.group_all_views;
            Group groupAllViews = ViewBindings.findChildViewById(rootView, id);
            if (groupAllViews == null) {
                break missingId;
            }
            id = R.id.stv;
            StyleTitleView stv = ViewBindings.findChildViewById(rootView, id);
            if (stv == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }
            id = R.id.rv_service;
            RecyclerView rvService = ViewBindings.findChildViewById(rootView, id);
            if (rvService == null) {
                break missingId;
            }
            // The root is cast rather than looked up, so a layout whose root is not a
            // ConstraintLayout throws ClassCastException here.
            return new LibScStyleEx2Binding((ConstraintLayout) rootView, groupAllViews, stv, tvName, tvDesc, rvService);
        }
        // getResourceName returns the full package:type/entry form, so a missing stv gives a
        // message ending in id/stv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
