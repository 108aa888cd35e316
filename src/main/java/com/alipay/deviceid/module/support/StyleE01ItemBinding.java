/*
 * Holds the views of a three-row item layout and finds them by id when bound. Each row has a
 * container, icon, title and description, with dividers after the first two rows. Both inflate
 * methods end in bind, which throws if any required view is absent.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanrelio.libs.android.serviceconverge.R;

/**
 * View binding of layout lib_sc_style_e01_item.
 */
public final class StyleE01ItemBinding implements ViewBinding {
    /**
     * The layout's root, cast to LinearLayout in bind, so the layout's root element has to be one.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Row one: container, icon, title and description; rows two and three follow the same pattern.
     */
    @NonNull
    public final ConstraintLayout cl1;

    @NonNull
    public final ImageView ivService1;

    @NonNull
    public final TextView tvTitle1;

    @NonNull
    public final TextView tvDesc1;

    /**
     * Divider between rows one and two; divider2 separates rows two and three, and row three has
     * none.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final ConstraintLayout cl2;

    @NonNull
    public final ImageView ivService2;

    @NonNull
    public final TextView tvTitle2;

    @NonNull
    public final TextView tvDesc2;

    @NonNull
    public final View divider2;

    @NonNull
    public final ConstraintLayout cl3;

    @NonNull
    public final ImageView ivService3;

    @NonNull
    public final TextView tvTitle3;

    @NonNull
    public final TextView tvDesc3;

    /**
     * Only bind calls this, after every view has been found, so each field is non-null.
     */
    private StyleE01ItemBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout cl1, @NonNull ImageView ivService1, @NonNull TextView tvTitle1, @NonNull TextView tvDesc1, @NonNull View divider1, @NonNull ConstraintLayout cl2, @NonNull ImageView ivService2, @NonNull TextView tvTitle2, @NonNull TextView tvDesc2, @NonNull View divider2, @NonNull ConstraintLayout cl3, @NonNull ImageView ivService3, @NonNull TextView tvTitle3, @NonNull TextView tvDesc3) {
        this.rootView = rootView;
        this.cl1 = cl1;
        this.ivService1 = ivService1;
        this.tvTitle1 = tvTitle1;
        this.tvDesc1 = tvDesc1;
        this.divider1 = divider1;
        this.cl2 = cl2;
        this.ivService2 = ivService2;
        this.tvTitle2 = tvTitle2;
        this.tvDesc2 = tvDesc2;
        this.divider2 = divider2;
        this.cl3 = cl3;
        this.ivService3 = ivService3;
        this.tvTitle3 = tvTitle3;
        this.tvDesc3 = tvDesc3;
    }

    /**
     * Returns the same root view that bind received.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from one and is not attached.
     */
    @NonNull
    public static StyleE01ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StyleE01ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so that the returned view is the layout's own root,
        // which bind needs; when attaching is asked for, it is done by hand afterwards.
        View root = inflater.inflate(R.layout.lib_sc_style_e01_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyleE01ItemBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a break it names the first view that
        // was missing.
        int id;
        // The lookups run in field order inside a labelled block; any null breaks out to the throw
        // below, and reaching the end returns the binding.
        missingId: {
            id = R.id.cl1;
            // findChildViewById searches the views under rootView for this id.
            ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
            if (cl1 == null) {
                break missingId;
            }
            id = R.id.iv_service1;
            ImageView ivService1 = ViewBindings.findChildViewById(rootView, id);
            if (ivService1 == null) {
                break missingId;
            }
            id = R.id.tv_title1;
            TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle1 == null) {
                break missingId;
            }
            id = R.id.tv_desc1;
            TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc1 == null) {
                break missingId;
            }
            id = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }
            id = R.id.cl2;
            ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
            if (cl2 == null) {
                break missingId;
            }
            id = R.id.iv_service2;
            ImageView ivService2 = ViewBindings.findChildViewById(rootView, id);
            if (ivService2 == null) {
                break missingId;
            }
            id = R.id.tv_title2;
            TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle2 == null) {
                break missingId;
            }
            id = R.id.tv_desc2;
            TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc2 == null) {
                break missingId;
            }
            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }
            id = R.id.cl3;
            ConstraintLayout cl3 = ViewBindings.findChildViewById(rootView, id);
            if (cl3 == null) {
                break missingId;
            }
            id = R.id.iv_service3;
            ImageView ivService3 = ViewBindings.findChildViewById(rootView, id);
            if (ivService3 == null) {
                break missingId;
            }
            id = R.id.tv_title3;
            TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle3 == null) {
                break missingId;
            }
            id = R.id.tv_desc3;
            TextView tvDesc3 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc3 == null) {
                break missingId;
            }
            // The cast fails with ClassCastException if the root is not a LinearLayout.
            return new StyleE01ItemBinding((LinearLayout) rootView, cl1, ivService1, tvTitle1, tvDesc1, divider1, cl2, ivService2, tvTitle2, tvDesc2, divider2, cl3, ivService3, tvTitle3, tvDesc3);
        }
        // getResourceName turns the id into its full resource name for the message; for example, a
        // missing title in row two is reported under the tv_title2 name.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here rather than returning a partial binding keeps every public field non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
