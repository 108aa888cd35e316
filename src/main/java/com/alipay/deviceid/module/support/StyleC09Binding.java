/*
 * Binds the layout lib_sc_style_c09: a ConstraintLayout root with two guidelines, a services list
 * and a StyleTitleView. inflate inflates the layout and passes its root to bind; bind can also
 * take a root view that already exists. bind checks the four views in order and throws on the
 * first one absent, so every returned binding has non-null fields. getRoot returns the root typed
 * as ConstraintLayout.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrelio.libs.android.serviceconverge.R;

import valnetor.android.serviceconverge.widget.styletitleview.StyleTitleView;

public final class StyleC09Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Guidelines are invisible positioning helpers of ConstraintLayout, yet the binding still
     * requires both of them to exist.
     */
    @NonNull
    public final Guideline beginGuideline;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final RecyclerView servicesList;

    @NonNull
    public final StyleTitleView styleTitleView;

    /**
     * Private, so bind is the only way to build a binding, and it runs only after all four views
     * were found.
     */
    private StyleC09Binding(@NonNull ConstraintLayout rootView, @NonNull Guideline beginGuideline,
            @NonNull Guideline endGuideline, @NonNull RecyclerView servicesList,
            @NonNull StyleTitleView styleTitleView) {
        this.rootView = rootView;
        this.beginGuideline = beginGuideline;
        this.endGuideline = endGuideline;
        this.servicesList = servicesList;
        this.styleTitleView = styleTitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StyleC09Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no layout parameters come from a container, and the root is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StyleC09Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is not passed to the inflater, because inflate would then return the
        // parent rather than the root that bind must receive. The root is added with addView
        // afterwards when asked, and in that case the parent must not be null.
        View root = inflater.inflate(R.layout.lib_sc_style_c09, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyleC09Binding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // ViewBindings.findChildViewById searches only the root's descendants. Every failed lookup
        // breaks out of this block with id still set to that view's id, and success returns from
        // inside it.
        missingId: {
            id = R.id.guideline_begin;
            Guideline beginGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (beginGuideline == null) {
                break missingId;
            }

            id = R.id.guideline_end;
            Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            // rv_services is the list of services drawn between the two guidelines found above.
            id = R.id.rv_services;
            RecyclerView servicesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (servicesList == null) {
                break missingId;
            }

            id = R.id.stv;
            StyleTitleView styleTitleView = (StyleTitleView) ViewBindings.findChildViewById(rootView, id);
            if (styleTitleView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so bind throws ClassCastException for a root
            // of any other type.
            return new StyleC09Binding((ConstraintLayout) rootView, beginGuideline, endGuideline,
                    servicesList, styleTitleView);
        }
        // getResourceName turns the id into "package:id/name" form. Example: a missing
        // guideline_end gives "Missing required view with ID: <package>:id/guideline_end".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
