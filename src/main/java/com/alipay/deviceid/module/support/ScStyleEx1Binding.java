/*
 * View binding for the lib_sc_style_ex1 layout. Inflate builds the tree and passes its root to
 * bind. Bind resolves three required children, a RecyclerView, a StyleTitleView and a TextView,
 * and holds them with the ConstraintLayout root in final fields. A missing child stops binding
 * with a NullPointerException that names the first missing resource in lookup order.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrelio.libs.android.serviceconverge.R;

import valnetor.android.serviceconverge.widget.styletitleview.StyleTitleView;

public final class ScStyleEx1Binding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.rv_services.
     */
    @NonNull
    public final RecyclerView servicesList;

    /**
     * Bound from R.id.stv.
     */
    @NonNull
    public final StyleTitleView titleView;

    /**
     * Bound from R.id.tv_show_more.
     */
    @NonNull
    public final TextView showMoreText;

    /**
     * Private, so instances come only from bind, after every child was found; fields are never
     * null.
     */
    private ScStyleEx1Binding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView servicesList,
            @NonNull StyleTitleView titleView, @NonNull TextView showMoreText) {
        this.rootView = rootView;
        this.servicesList = servicesList;
        this.titleView = titleView;
        this.showMoreText = showMoreText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScStyleEx1Binding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScStyleEx1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached; the explicit addView below is the only attach, which avoids adding
        // the root twice.
        View root = inflater.inflate(R.layout.lib_sc_style_ex1, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScStyleEx1Binding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a failed lookup breaks out with id holding the missing ID, which the code
        // after the block reports.
        missingId: {
            id = R.id.rv_services;
            RecyclerView servicesList = ViewBindings.findChildViewById(rootView, id);
            if (servicesList == null) {
                break missingId;
            }

            id = R.id.stv;
            StyleTitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.tv_show_more;
            TextView showMoreText = ViewBindings.findChildViewById(rootView, id);
            if (showMoreText == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new ScStyleEx1Binding((ConstraintLayout) rootView, servicesList, titleView, showMoreText);
        }
        // Example: if rv_services exists but stv does not, id equals R.id.stv and its resource
        // name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
