/*
 * Binds a section layout whose LinearLayout root holds a StyleTitleView and three ImageViews, all
 * of them required. Every inflate overload passes the new tree to bind. bind looks up the four
 * children in a fixed order and builds the immutable holder. If any child is absent, it throws
 * instead, naming the first one that is missing.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanrelio.libs.android.serviceconverge.R;
import valnetor.android.serviceconverge.widget.styletitleview.StyleTitleView;

/**
 * View binding of layout lib_sc_style_d10.
 */
public final class LibScStyleD10Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final StyleTitleView stv;

    @NonNull
    public final ImageView ivViewOne;

    @NonNull
    public final ImageView ivViewTwo;

    @NonNull
    public final ImageView ivViewThree;

    private LibScStyleD10Binding(@NonNull LinearLayout rootView, @NonNull StyleTitleView stv, @NonNull ImageView ivViewOne, @NonNull ImageView ivViewTwo, @NonNull ImageView ivViewThree) {
        this.rootView = rootView;
        this.stv = stv;
        this.ivViewOne = ivViewOne;
        this.ivViewTwo = ivViewTwo;
        this.ivViewThree = ivViewThree;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibScStyleD10Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not turned into layout params, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibScStyleD10Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent here gives the root matching layout params. Attaching happens
        // separately just after, and that step needs a non-null parent.
        View root = inflater.inflate(R.layout.lib_sc_style_d10, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibScStyleD10Binding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a break it names the view that failed. For
        // example, if stv is found but iv_view_one is not, id holds R.id.iv_view_one and the last
        // two images are never checked.
        int id;
        missingId: {
            id = R.id.stv;
            StyleTitleView stv = ViewBindings.findChildViewById(rootView, id);
            if (stv == null) {
                break missingId;
            }
            id = R.id.iv_view_one;
            ImageView ivViewOne = ViewBindings.findChildViewById(rootView, id);
            if (ivViewOne == null) {
                break missingId;
            }
            id = R.id.iv_view_two;
            ImageView ivViewTwo = ViewBindings.findChildViewById(rootView, id);
            if (ivViewTwo == null) {
                break missingId;
            }
            id = R.id.iv_view_three;
            ImageView ivViewThree = ViewBindings.findChildViewById(rootView, id);
            if (ivViewThree == null) {
                break missingId;
            }
            // Reached only when all four lookups succeeded; the cast requires a LinearLayout root.
            return new LibScStyleD10Binding((LinearLayout) rootView, stv, ivViewOne, ivViewTwo, ivViewThree);
        }
        // Turns the numeric id into its resource name for the message, in package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
