/*
 * Binds layout lib_sc_style_tt1, a LinearLayout root holding a Toolbar and a RecyclerView. inflate
 * inflates detached, optionally adds the root to the parent, and calls bind. bind looks up toolbar
 * first, then rv_list. It returns the binding only if both exist, and otherwise throws a
 * NullPointerException with the missing view's resource name.
 */
package com.lanrelio.libs.android.serviceconverge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanrelio.libs.android.serviceconverge.R;

/**
 * View binding of layout lib_sc_style_tt1.
 */
public final class LibScStyleTt1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RecyclerView rvList;

    private LibScStyleTt1Binding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibScStyleTt1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibScStyleTt1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the root is added once, through
        // addView below, and only when attachToParent is true and parent is non-null.
        View root = inflater.inflate(R.layout.lib_sc_style_tt1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibScStyleTt1Binding bind(@NonNull View rootView) {
        int id;
        // A missing toolbar breaks out before rv_list is searched, so the error always names the
        // first absent view.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }
            // The root must be a LinearLayout; the cast is unchecked.
            return new LibScStyleTt1Binding((LinearLayout) rootView, toolbar, rvList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
