/*
 * Binds the lib_sc_style_bb5 layout, whose ConstraintLayout root holds a banner indicator, a
 * LoopBanner, two Guidelines and five ServiceItemView entries. Instances come from inflate or
 * inflateWithParent, which inflate the layout detached, add it to a parent if asked, and call
 * bind. bind resolves all nine children by id in a fixed order and builds the binding only when
 * every lookup succeeds, so each public field is non-null.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.lanrelio.libs.android.serviceconverge.R;
import com.lanrelio.libs.android.support.ui.widget.loopbanner.LoopBanner;

import valnetor.android.serviceconverge.widget.serviceitemview.ServiceItemView;
import valnetor.android.serviceconverge.widget.viewpagerindicator.ViewPagerIndicator;

public final class StyleBb5Binding implements ViewBinding {


    private final ConstraintLayout root;


    public final ViewPagerIndicator bannerIndicator;


    public final Guideline guidelineServiceItemEnd;


    public final Guideline guidelineServiceItemStart;


    public final LoopBanner loopBanner;


    public final ServiceItemView serviceItem1;


    public final ServiceItemView serviceItem2;


    public final ServiceItemView serviceItem3;


    public final ServiceItemView serviceItem4;


    public final ServiceItemView serviceItem5;


    /**
     * Parameters arrive in the order bind finds them: indicator, end guideline, start guideline,
     * banner, then items one to five; the two Guidelines and the five items share types, so a swap
     * here would cross fields without a compile error.
     */
    private StyleBb5Binding(ConstraintLayout root2, ViewPagerIndicator bannerIndicator2, Guideline guidelineServiceItemEnd2, Guideline guidelineServiceItemStart2, LoopBanner transmissionRoot, ServiceItemView serviceItem12, ServiceItemView serviceItem22, ServiceItemView serviceItem32, ServiceItemView serviceItem42, ServiceItemView serviceItem52) {
        this.root = root2;
        this.bannerIndicator = bannerIndicator2;
        this.guidelineServiceItemEnd = guidelineServiceItemEnd2;
        this.guidelineServiceItemStart = guidelineServiceItemStart2;
        this.loopBanner = transmissionRoot;
        this.serviceItem1 = serviceItem12;
        this.serviceItem2 = serviceItem22;
        this.serviceItem3 = serviceItem32;
        this.serviceItem4 = serviceItem42;
        this.serviceItem5 = serviceItem52;
    }


    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }


    public static StyleBb5Binding bind(View rootView) {
        // Each nested check reassigns id before its lookup, so when one fails id still holds that
        // view's id and the later views are not looked up.
        int id = R.id.banner_indicator;
        ViewPagerIndicator bannerIndicator = (ViewPagerIndicator) ViewBindings.findChildViewById(rootView, id);
        if (bannerIndicator != null) {
            id = R.id.guideline_service_item_end;
            Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd != null) {
                id = R.id.guideline_service_item_start;
                Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
                if (guidelineStart != null) {
                    id = R.id.loop_banner;
                    LoopBanner loopBanner = (LoopBanner) ViewBindings.findChildViewById(rootView, id);
                    if (loopBanner != null) {
                        id = R.id.service_item1;
                        ServiceItemView item1 = (ServiceItemView) ViewBindings.findChildViewById(rootView, id);
                        if (item1 != null) {
                            id = R.id.service_item2;
                            ServiceItemView item2 = (ServiceItemView) ViewBindings.findChildViewById(rootView, id);
                            if (item2 != null) {
                                id = R.id.service_item3;
                                ServiceItemView item3 = (ServiceItemView) ViewBindings.findChildViewById(rootView, id);
                                if (item3 != null) {
                                    id = R.id.service_item4;
                                    ServiceItemView item4 = (ServiceItemView) ViewBindings.findChildViewById(rootView, id);
                                    if (item4 != null) {
                                        id = R.id.service_item5;
                                        ServiceItemView item5 = (ServiceItemView) ViewBindings.findChildViewById(rootView, id);
                                        if (item5 != null) {
                                            // Reached only after all nine lookups succeed; the
                                            // root is cast to ConstraintLayout, so bind throws
                                            // ClassCastException for any other root type.
                                            return new StyleBb5Binding((ConstraintLayout) rootView, bannerIndicator, guidelineEnd, guidelineStart, loopBanner, item1, item2, item3, item4, item5);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed lookup falls through to here; getResourceName turns the stored id into its
        // full resource name for the message, so one naming service_item3 appears when only the
        // third item is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    public static StyleBb5Binding inflate(LayoutInflater inflater) {
        // With no parent, the layout root's params are not resolved against a parent and nothing
        // is attached.
        return inflateWithParent(inflater, null, false);
    }


    public static StyleBb5Binding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is false so inflate returns the layout itself, and adding it by hand
        // afterwards keeps bind working on the inflated root; a null parent with attachToParent
        // true would throw.
        View view = inflater.inflate(R.layout.lib_sc_style_bb5, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
