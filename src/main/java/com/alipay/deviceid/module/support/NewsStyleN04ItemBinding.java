/*
 * Binds the lib_sc_style_n04_notice layout, whose root is itself a single TextView used as the
 * title. Inflate adds the view to a parent only on request, then binds it.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lanrelio.libs.android.serviceconverge.R;

/**
 * View binding of layout lib_sc_style_n04_notice.
 */
public final class NewsStyleN04ItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView title;

    private NewsStyleN04ItemBinding(@NonNull TextView rootView, @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsStyleN04ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsStyleN04ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added manually, so bind gets the TextView root rather than the
        // parent.
        View root = inflater.inflate(R.layout.lib_sc_style_n04_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsStyleN04ItemBinding bind(@NonNull View rootView) {
        // There is no child lookup: the root is the title, so both fields refer to the same view,
        // and the cast throws ClassCastException if the layout's root is not a TextView.
        return new NewsStyleN04ItemBinding((TextView) rootView, (TextView) rootView);
    }
}
