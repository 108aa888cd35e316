/*
 * Binds the lib_sc_style_cd1 layout, a ConstraintLayout with a RecyclerView under id rv_list and a
 * StyleTitleView under id stv. inflate and inflateWithParent inflate it detached, attach it if
 * asked and hand it to bind, which throws if either child is missing.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrelio.libs.android.serviceconverge.R;

import valnetor.android.serviceconverge.widget.styletitleview.StyleTitleView;

public final class StyleCd1Binding implements ViewBinding {


    private final ConstraintLayout root;


    public final RecyclerView recyclerView;


    public final StyleTitleView styleTitleView;


    private StyleCd1Binding(ConstraintLayout root2, RecyclerView recyclerView2, StyleTitleView stv) {
        this.root = root2;
        this.recyclerView = recyclerView2;
        this.styleTitleView = stv;
    }


    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }


    public static StyleCd1Binding bind(View rootView) {
        // The list is looked up first, so when both are missing the error names rv_list.
        int id = R.id.rv_list;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.stv;
            StyleTitleView styleTitleView = (StyleTitleView) ViewBindings.findChildViewById(rootView, id);
            if (styleTitleView != null) {
                return new StyleCd1Binding((ConstraintLayout) rootView, recyclerView, styleTitleView);
            }
        }
        // id names whichever lookup just failed, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    public static StyleCd1Binding inflate(LayoutInflater inflater) {
        // Same as inflateWithParent with no parent and no attaching.
        return inflateWithParent(inflater, null, false);
    }


    public static StyleCd1Binding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate's result the layout root; attachToParent true needs a
        // non-null parent.
        View view = inflater.inflate(R.layout.lib_sc_style_cd1, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
