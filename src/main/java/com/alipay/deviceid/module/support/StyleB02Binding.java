/*
 * Binds the lib_sc_style_b02 layout: a ConstraintLayout root holding a ViewPagerIndicator and a
 * LoopBanner. inflate and inflateWithParent inflate the layout detached, add it to the parent on
 * request, and pass it to bind. bind finds both children by id and throws when either is missing.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrelio.libs.android.serviceconverge.R;
import com.lanrelio.libs.android.support.ui.widget.loopbanner.LoopBanner;

import valnetor.android.serviceconverge.widget.viewpagerindicator.ViewPagerIndicator;

public final class StyleB02Binding implements ViewBinding {


    private final ConstraintLayout root;


    public final ViewPagerIndicator bannerIndicator;


    public final LoopBanner loopBanner;


    private StyleB02Binding(ConstraintLayout root2, ViewPagerIndicator bannerIndicator2, LoopBanner transmissionRoot) {
        this.root = root2;
        this.bannerIndicator = bannerIndicator2;
        this.loopBanner = transmissionRoot;
    }


    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }


    public static StyleB02Binding bind(View rootView) {
        // Lookups run in order and id tracks the current one, so the exception names the first
        // missing view.
        int id = R.id.banner_indicator;
        ViewPagerIndicator bannerIndicator = (ViewPagerIndicator) ViewBindings.findChildViewById(rootView, id);
        if (bannerIndicator != null) {
            id = R.id.loop_banner;
            LoopBanner loopBanner = (LoopBanner) ViewBindings.findChildViewById(rootView, id);
            if (loopBanner != null) {
                // The root itself is cast, so bind must be given the layout's top ConstraintLayout
                // and not an ancestor.
                return new StyleB02Binding((ConstraintLayout) rootView, bannerIndicator, loopBanner);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static StyleB02Binding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static StyleB02Binding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the new view rather than the parent, which bind
        // needs; the parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.lib_sc_style_b02, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
