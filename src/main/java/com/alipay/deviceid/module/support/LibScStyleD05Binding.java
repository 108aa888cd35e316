/*
 * Binds layout lib_sc_style_d05, a ConstraintLayout root with a Group, a StyleTitleView and a
 * RecyclerView. inflate creates the tree and hands the root to bind. bind looks up these three by
 * id and returns a holder, or throws naming the first one absent.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * View binding of layout lib_sc_style_d05.
 */
public final class LibScStyleD05Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a constraint-layout Group, a helper that sets the visibility of the views it
     * references all at once.
     */
    @NonNull
    public final Group groupAllViews;

    @NonNull
    public final StyleTitleView stv;

    @NonNull
    public final RecyclerView rvList;

    private LibScStyleD05Binding(@NonNull ConstraintLayout rootView, @NonNull Group groupAllViews, @NonNull StyleTitleView stv, @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.groupAllViews = groupAllViews;
        this.stv = stv;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibScStyleD05Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is given only for layout parameters; addView attaches the root when requested,
        // and then parent must not be null.
        View root = inflater.inflate(R.layout.lib_sc_style_d05, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibScStyleD05Binding bind(@NonNull View rootView) {
        int id;
        // id follows the lookups in the order group_all_views, stv, rv_list. If only rv_list is
        // missing, the first two succeed and the message names rv_list.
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
            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }
            return new LibScStyleD05Binding((ConstraintLayout) rootView, groupAllViews, stv, rvList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
