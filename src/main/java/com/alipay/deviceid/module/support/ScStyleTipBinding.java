/*
 * Wraps the lib_sc_style_m02 layout, whose ConstraintLayout root holds one TextView with id tip.
 * inflate builds the layout detached, adds it to the parent only on request, then binds it. bind
 * checks that the tip child exists before casting the root.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrelio.libs.android.serviceconverge.R;

public final class ScStyleTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    public final @NonNull TextView tip;

    private ScStyleTipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tip) {
        this.rootView = rootView;
        this.tip = tip;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * A missing tip child throws NullPointerException naming the tip resource. A root that is not
     * a ConstraintLayout fails the cast with ClassCastException.
     */
    public static @NonNull ScStyleTipBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.tip;
            TextView tip = ViewBindings.findChildViewById(view, id);
            if (tip != null) {
                return new ScStyleTipBinding((ConstraintLayout) view, tip);
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static @NonNull ScStyleTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, a null parent fails at addView. With false, parent only supplies
     * layout params during inflation.
     */
    public static @NonNull ScStyleTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lib_sc_style_m02, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
