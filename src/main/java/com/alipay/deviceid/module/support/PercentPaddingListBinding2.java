/*
 * Binds a page layout whose root is a PercentPaddingView holding one required RecyclerView.
 * inflate builds the tree with attachToRoot false, adds it to parent only if asked, and passes it
 * to bind. bind throws with the list id's resource name if the list is missing, and casts the
 * root.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrelio.libs.android.serviceconverge.R;

import valnetor.android.support.widget.percentpaddingview.PercentPaddingView;

public final class PercentPaddingListBinding2 implements ViewBinding {
    @NonNull
    private final PercentPaddingView rootView;
    @NonNull
    public final RecyclerView rvList;

    private PercentPaddingListBinding2(@NonNull final PercentPaddingView rootView, @NonNull final RecyclerView rvList) {
        this.rootView = rootView;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public PercentPaddingView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PercentPaddingListBinding2 inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PercentPaddingListBinding2 inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToParent true needs a non-null parent, because the view is added to it by hand.
        final View root = inflater.inflate(R.layout.lib_sc_style_c10_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PercentPaddingListBinding2 bind(@NonNull final View rootView) {
        // The list is the only required child, so a failed lookup reports its id directly.
        final int id = R.id.rv_list;
        final RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
        if (rvList == null) {
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Any root view that is not a PercentPaddingView fails this cast with ClassCastException.
        return new PercentPaddingListBinding2((PercentPaddingView) rootView, rvList);
    }
}
