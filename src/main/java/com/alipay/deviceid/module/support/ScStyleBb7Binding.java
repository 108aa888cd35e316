/*
 * View binding for the lib_sc_style_bb7 layout. Inflate creates the view tree and passes its root
 * to bind. Bind resolves thirteen required children in a fixed order, one per final field, and
 * then builds the holder through the private constructor. The root must be a ConstraintLayout. A
 * missing child aborts binding with a NullPointerException that names its resource. Adding or
 * removing a view means changing the field, the constructor parameter, the constructor assignment
 * and the lookup together.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.lanrelio.libs.android.serviceconverge.R;
import com.lanrelio.libs.android.support.ui.widget.loopbanner.LoopBanner;

import valnetor.android.serviceconverge.widget.serviceitemview.ServiceItemView;
import valnetor.android.serviceconverge.widget.viewpagerindicator.ViewPagerIndicator;

public final class ScStyleBb7Binding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.banner_indicator; the field name differs from the ID.
     */
    @NonNull
    public final ViewPagerIndicator indicator;

    /**
     * Bound from R.id.barrier_icon_end.
     */
    @NonNull
    public final Barrier barrier;

    /**
     * Bound from R.id.cl_msg: a second ConstraintLayout nested under the root.
     */
    @NonNull
    public final ConstraintLayout msgLayout;

    @NonNull
    public final Guideline guidelineServiceItemEnd;

    @NonNull
    public final Guideline guidelineServiceItemStart;

    /**
     * Bound from R.id.iv_message.
     */
    @NonNull
    public final ImageView messageIcon;

    @NonNull
    public final LoopBanner loopBanner;

    /**
     * The five service items each come from their own ID, service_item1 through service_item5.
     */
    @NonNull
    public final ServiceItemView serviceItem1;

    @NonNull
    public final ServiceItemView serviceItem2;

    @NonNull
    public final ServiceItemView serviceItem3;

    @NonNull
    public final ServiceItemView serviceItem4;

    @NonNull
    public final ServiceItemView serviceItem5;

    /**
     * Bound from R.id.tv_vehicle_restriction_numbers; any TextView subtype satisfies it.
     */
    @NonNull
    public final TextView vehicleRestrictionNumbers;

    /**
     * Bound from R.id.tv_weather. The view must be an AppCompatTextView or a subclass, otherwise
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatTextView weatherText;

    /**
     * Private, so instances exist only after bind has found every view; all fields are therefore
     * non-null.
     */
    private ScStyleBb7Binding(@NonNull ConstraintLayout rootView, @NonNull ViewPagerIndicator indicator,
            @NonNull Barrier barrier, @NonNull ConstraintLayout msgLayout,
            @NonNull Guideline guidelineServiceItemEnd, @NonNull Guideline guidelineServiceItemStart,
            @NonNull ImageView messageIcon, @NonNull LoopBanner loopBanner,
            @NonNull ServiceItemView serviceItem1, @NonNull ServiceItemView serviceItem2,
            @NonNull ServiceItemView serviceItem3, @NonNull ServiceItemView serviceItem4,
            @NonNull ServiceItemView serviceItem5, @NonNull TextView vehicleRestrictionNumbers,
            @NonNull AppCompatTextView weatherText) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.barrier = barrier;
        this.msgLayout = msgLayout;
        this.guidelineServiceItemEnd = guidelineServiceItemEnd;
        this.guidelineServiceItemStart = guidelineServiceItemStart;
        this.messageIcon = messageIcon;
        this.loopBanner = loopBanner;
        this.serviceItem1 = serviceItem1;
        this.serviceItem2 = serviceItem2;
        this.serviceItem3 = serviceItem3;
        this.serviceItem4 = serviceItem4;
        this.serviceItem5 = serviceItem5;
        this.vehicleRestrictionNumbers = vehicleRestrictionNumbers;
        this.weatherText = weatherText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScStyleBb7Binding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScStyleBb7Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated unattached, with parent supplying only layout params. The explicit
        // addView below is the single attach point.
        View root = inflater.inflate(R.layout.lib_sc_style_bb7, parent, false);
        if (attachToParent) {
            // When attachToParent is true, a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScStyleBb7Binding bind(@NonNull View rootView) {
        int id;
        // Every lookup stores its ID in id before searching, so a break leaves id naming the view
        // that failed.
        missingId: {
            // Lookups run in field order. If several views are missing, only the first one reached
            // is reported; for example, a missing banner_indicator hides a missing tv_weather.
            id = R.id.banner_indicator;
            ViewPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.barrier_icon_end;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.cl_msg;
            ConstraintLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
            if (msgLayout == null) {
                break missingId;
            }

            // Guidelines and the barrier are looked up like any other view, so deleting one from
            // the layout makes binding fail even though it draws nothing.
            id = R.id.guideline_service_item_end;
            Guideline guidelineServiceItemEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineServiceItemEnd == null) {
                break missingId;
            }

            id = R.id.guideline_service_item_start;
            Guideline guidelineServiceItemStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineServiceItemStart == null) {
                break missingId;
            }

            id = R.id.iv_message;
            ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
            if (messageIcon == null) {
                break missingId;
            }

            id = R.id.loop_banner;
            LoopBanner loopBanner = ViewBindings.findChildViewById(rootView, id);
            if (loopBanner == null) {
                break missingId;
            }

            // Adding a sixth service item needs a new field, a constructor parameter, an
            // assignment and a lookup block here.
            id = R.id.service_item1;
            ServiceItemView serviceItem1 = ViewBindings.findChildViewById(rootView, id);
            if (serviceItem1 == null) {
                break missingId;
            }

            id = R.id.service_item2;
            ServiceItemView serviceItem2 = ViewBindings.findChildViewById(rootView, id);
            if (serviceItem2 == null) {
                break missingId;
            }

            id = R.id.service_item3;
            ServiceItemView serviceItem3 = ViewBindings.findChildViewById(rootView, id);
            if (serviceItem3 == null) {
                break missingId;
            }

            id = R.id.service_item4;
            ServiceItemView serviceItem4 = ViewBindings.findChildViewById(rootView, id);
            if (serviceItem4 == null) {
                break missingId;
            }

            id = R.id.service_item5;
            ServiceItemView serviceItem5 = ViewBindings.findChildViewById(rootView, id);
            if (serviceItem5 == null) {
                break missingId;
            }

            id = R.id.tv_vehicle_restriction_numbers;
            TextView vehicleRestrictionNumbers = ViewBindings.findChildViewById(rootView, id);
            if (vehicleRestrictionNumbers == null) {
                break missingId;
            }

            id = R.id.tv_weather;
            AppCompatTextView weatherText = ViewBindings.findChildViewById(rootView, id);
            if (weatherText == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new ScStyleBb7Binding((ConstraintLayout) rootView, indicator, barrier, msgLayout,
                    guidelineServiceItemEnd, guidelineServiceItemStart, messageIcon, loopBanner,
                    serviceItem1, serviceItem2, serviceItem3, serviceItem4, serviceItem5,
                    vehicleRestrictionNumbers, weatherText);
        }
        // Turns the failing numeric ID into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
