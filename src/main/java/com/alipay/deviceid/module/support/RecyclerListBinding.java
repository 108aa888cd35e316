/*
 * Binds the lib_sc_style_c14 layout, a ConstraintLayout holding a RecyclerView with id list.
 * inflateInto inflates the view and optionally attaches it. bind then finds the list and wraps
 * both, throwing if the list is absent.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrelio.libs.android.serviceconverge.R;

/**
 * 视图绑定类。
 * <p>
 * 布局文件: <code>lib_sc_style_c14.xml</code>
 */
public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * The RecyclerView found under the root with id list; it is set once and never replaced.
     */
    @NonNull
    public final RecyclerView list;

    private RecyclerListBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    @NonNull
    public static RecyclerListBinding inflateInto(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false so the inflated root, not parent, reaches bind. Attaching happens
        // below and needs a non-null parent.
        View view = inflater.inflate(R.layout.lib_sc_style_c14, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RecyclerListBinding bind(@NonNull View rootView) {
        int id;
        // Even with a single lookup, a break leaves id set to R.id.list, which feeds the error
        // message below.
        missingId:
        {
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout, or a ClassCastException
            // is thrown.
            return new RecyclerListBinding((ConstraintLayout) rootView, list);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
