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
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout cl1;

    @NonNull
    public final ImageView ivService1;

    @NonNull
    public final TextView title1;

    @NonNull
    public final TextView desc1;

    @NonNull
    public final View divider1;

    @NonNull
    public final ConstraintLayout cl2;

    @NonNull
    public final ImageView ivService2;

    @NonNull
    public final TextView title2;

    @NonNull
    public final TextView desc2;

    @NonNull
    public final View divider2;

    @NonNull
    public final ConstraintLayout cl3;

    @NonNull
    public final ImageView ivService3;

    @NonNull
    public final TextView title3;

    @NonNull
    public final TextView desc3;

    private StyleE01ItemBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout cl1, @NonNull ImageView ivService1, @NonNull TextView title1, @NonNull TextView desc1, @NonNull View divider1, @NonNull ConstraintLayout cl2, @NonNull ImageView ivService2, @NonNull TextView title2, @NonNull TextView desc2, @NonNull View divider2, @NonNull ConstraintLayout cl3, @NonNull ImageView ivService3, @NonNull TextView title3, @NonNull TextView desc3) {
        this.rootView = rootView;
        this.cl1 = cl1;
        this.ivService1 = ivService1;
        this.title1 = title1;
        this.desc1 = desc1;
        this.divider1 = divider1;
        this.cl2 = cl2;
        this.ivService2 = ivService2;
        this.title2 = title2;
        this.desc2 = desc2;
        this.divider2 = divider2;
        this.cl3 = cl3;
        this.ivService3 = ivService3;
        this.title3 = title3;
        this.desc3 = desc3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StyleE01ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StyleE01ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lib_sc_style_e01_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyleE01ItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cl1;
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
            TextView title1 = ViewBindings.findChildViewById(rootView, id);
            if (title1 == null) {
                break missingId;
            }
            id = R.id.tv_desc1;
            TextView desc1 = ViewBindings.findChildViewById(rootView, id);
            if (desc1 == null) {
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
            TextView title2 = ViewBindings.findChildViewById(rootView, id);
            if (title2 == null) {
                break missingId;
            }
            id = R.id.tv_desc2;
            TextView desc2 = ViewBindings.findChildViewById(rootView, id);
            if (desc2 == null) {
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
            TextView title3 = ViewBindings.findChildViewById(rootView, id);
            if (title3 == null) {
                break missingId;
            }
            id = R.id.tv_desc3;
            TextView desc3 = ViewBindings.findChildViewById(rootView, id);
            if (desc3 == null) {
                break missingId;
            }
            return new StyleE01ItemBinding((LinearLayout) rootView, cl1, ivService1, title1, desc1, divider1, cl2, ivService2, title2, desc2, divider2, cl3, ivService3, title3, desc3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
