/*
 * Binds the main_fragment_home_no_data layout. inflate expands it and passes the root to bind,
 * which finds the Button, ImageView and TextView it requires and builds the binding around the
 * ConstraintLayout root. A missing child stops binding with a NullPointerException naming its ID,
 * so a returned binding always has every field set.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.lanrelio.libs.android.main.R;

public final class MainFragmentHomeNoDataBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnReload;

    @NonNull
    public final ImageView ivNoData;

    @NonNull
    public final TextView tvNoDataHint;

    private MainFragmentHomeNoDataBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnReload, @NonNull ImageView ivNoData, @NonNull TextView tvNoDataHint) {
        this.rootView = rootView;
        this.btnReload = btnReload;
        this.ivNoData = ivNoData;
        this.tvNoDataHint = tvNoDataHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainFragmentHomeNoDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller places the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainFragmentHomeNoDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only supplies layout params. attachToParent
        // true needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.main_fragment_home_no_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainFragmentHomeNoDataBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // id is updated before each lookup, so after a break it names the absent view. With
        // btn_reload present and iv_no_data missing, the message names iv_no_data.
        missingId: {
            id = R.id.btn_reload;
            Button btnReload = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnReload == null) {
                break missingId;
            }

            id = R.id.iv_no_data;
            ImageView ivNoData = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNoData == null) {
                break missingId;
            }

            id = R.id.tv_no_data_hint;
            TextView tvNoDataHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNoDataHint == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new MainFragmentHomeNoDataBinding((ConstraintLayout) rootView, btnReload,
                    ivNoData, tvNoDataHint);
        }
        // getResourceName converts the numeric ID into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
