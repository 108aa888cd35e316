/*
 * Binds the layout lib_sc_style_b14, which holds a Group, a list and a StyleTitleView inside a
 * ConstraintLayout root. inflate inflates that layout and passes the root to bind. bind finds each
 * of the three views among the root's descendants and throws at the first one missing, so a
 * returned binding has all three views.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrelio.libs.android.serviceconverge.R;

import valnetor.android.serviceconverge.widget.styletitleview.StyleTitleView;

public final class StyleB14Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Group allViewsGroup;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final StyleTitleView styleTitleView;

    /**
     * Private; instances come only from bind after all three lookups succeed.
     */
    private StyleB14Binding(@NonNull ConstraintLayout rootView, @NonNull Group allViewsGroup,
            @NonNull RecyclerView listView, @NonNull StyleTitleView styleTitleView) {
        this.rootView = rootView;
        this.allViewsGroup = allViewsGroup;
        this.listView = listView;
        this.styleTitleView = styleTitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StyleB14Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StyleB14Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so that inflate returns the new root; attaching to the
        // parent would make it return the parent instead. addView then attaches it when asked,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.lib_sc_style_b14, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyleB14Binding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Unlike findViewById, ViewBindings.findChildViewById looks only among the root's
        // descendants and never matches the root itself. Leaving the labeled block through a break
        // is the only way to reach the error path after it.
        missingId: {
            // A ConstraintLayout Group is a non-drawing helper that holds references to other
            // views; it is still a required entry here.
            id = R.id.group_all_views;
            Group allViewsGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (allViewsGroup == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            // The id stv comes from this library's R class, so it is resolved against this
            // layout's own resources.
            id = R.id.stv;
            StyleTitleView styleTitleView = (StyleTitleView) ViewBindings.findChildViewById(rootView, id);
            if (styleTitleView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so bind expects a root inflated from this
            // layout.
            return new StyleB14Binding((ConstraintLayout) rootView, allViewsGroup, listView,
                    styleTitleView);
        }
        // Example: if rv_list is missing, id still holds R.id.rv_list, and the message reads
        // "Missing required view with ID: <package>:id/rv_list".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
