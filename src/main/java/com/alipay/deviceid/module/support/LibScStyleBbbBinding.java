package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanrelio.libs.android.serviceconverge.R;
import com.lanrelio.libs.android.support.ui.widget.loopbanner.LoopBanner;
import valnetor.android.serviceconverge.widget.serviceitemview.ServiceItemView;
import valnetor.android.serviceconverge.widget.viewpagerindicator.ViewPagerIndicator;

/**
 * View binding of layout lib_sc_style_bbb.
 */
public final class LibScStyleBbbBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LoopBanner i;

    @NonNull
    public final ViewPagerIndicator b;

    @NonNull
    public final View c;

    @NonNull
    public final TextView n;

    @NonNull
    public final ImageView h;

    @NonNull
    public final ServiceItemView j;

    @NonNull
    public final ServiceItemView k;

    @NonNull
    public final ServiceItemView l;

    @NonNull
    public final ServiceItemView m;

    private LibScStyleBbbBinding(@NonNull ConstraintLayout rootView, @NonNull LoopBanner i, @NonNull ViewPagerIndicator b, @NonNull View c, @NonNull TextView n, @NonNull ImageView h, @NonNull ServiceItemView j, @NonNull ServiceItemView k, @NonNull ServiceItemView l, @NonNull ServiceItemView m) {
        this.rootView = rootView;
        this.i = i;
        this.b = b;
        this.c = c;
        this.n = n;
        this.h = h;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibScStyleBbbBinding d(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lib_sc_style_bbb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibScStyleBbbBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.loop_banner;
            LoopBanner i = ViewBindings.findChildViewById(rootView, id);
            if (i == null) {
                break missingId;
            }
            id = R.id.banner_indicator;
            ViewPagerIndicator b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }
            id = R.id.view_indicator_bg;
            View c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }
            id = R.id.tv_weather;
            TextView n = ViewBindings.findChildViewById(rootView, id);
            if (n == null) {
                break missingId;
            }
            id = R.id.iv_message;
            ImageView h = ViewBindings.findChildViewById(rootView, id);
            if (h == null) {
                break missingId;
            }
            id = R.id.service_item1;
            ServiceItemView j = ViewBindings.findChildViewById(rootView, id);
            if (j == null) {
                break missingId;
            }
            id = R.id.service_item2;
            ServiceItemView k = ViewBindings.findChildViewById(rootView, id);
            if (k == null) {
                break missingId;
            }
            id = R.id.service_item3;
            ServiceItemView l = ViewBindings.findChildViewById(rootView, id);
            if (l == null) {
                break missingId;
            }
            id = R.id.service_item4;
            ServiceItemView m = ViewBindings.findChildViewById(rootView, id);
            if (m == null) {
                break missingId;
            }
            return new LibScStyleBbbBinding((ConstraintLayout) rootView, i, b, c, n, h, j, k, l, m);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
