/*
 * Binds layout lib_sc_style_bbb, whose ConstraintLayout root holds a LoopBanner with its
 * ViewPagerIndicator, a plain View, a TextView, an ImageView and four ServiceItemView items.
 * inflate creates the tree and delegates to bind. bind resolves these nine children in a fixed
 * order and returns a holder only when each is present; otherwise it throws.
 */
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
    public final LoopBanner loopBanner;

    @NonNull
    public final ViewPagerIndicator bannerIndicator;

    /**
     * Typed as plain View, so callers get only base View methods on it without a cast.
     */
    @NonNull
    public final View viewIndicatorBg;

    @NonNull
    public final TextView tvWeather;

    @NonNull
    public final ImageView ivMessage;

    @NonNull
    public final ServiceItemView serviceItem1;

    @NonNull
    public final ServiceItemView serviceItem2;

    @NonNull
    public final ServiceItemView serviceItem3;

    @NonNull
    public final ServiceItemView serviceItem4;

    /**
     * Private; only bind calls it, after each argument was checked for null.
     */
    private LibScStyleBbbBinding(@NonNull ConstraintLayout rootView, @NonNull LoopBanner loopBanner, @NonNull ViewPagerIndicator bannerIndicator, @NonNull View viewIndicatorBg, @NonNull TextView tvWeather, @NonNull ImageView ivMessage, @NonNull ServiceItemView serviceItem1, @NonNull ServiceItemView serviceItem2, @NonNull ServiceItemView serviceItem3, @NonNull ServiceItemView serviceItem4) {
        this.rootView = rootView;
        this.loopBanner = loopBanner;
        this.bannerIndicator = bannerIndicator;
        this.viewIndicatorBg = viewIndicatorBg;
        this.tvWeather = tvWeather;
        this.ivMessage = ivMessage;
        this.serviceItem1 = serviceItem1;
        this.serviceItem2 = serviceItem2;
        this.serviceItem3 = serviceItem3;
        this.serviceItem4 = serviceItem4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibScStyleBbbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached; parent is passed just so the root's layout
        // parameters are built for it. addView below attaches the root when asked, which needs
        // parent to be non-null.
        View root = inflater.inflate(R.layout.lib_sc_style_bbb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Uses the same lookup and error path as a direct call to bind.
        return bind(root);
    }

    @NonNull
    public static LibScStyleBbbBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block replaces nine nested ifs: a null lookup breaks to the error path with
        // id still set to the view just tried. For a layout lacking tv_weather, the first three
        // lookups succeed, id becomes R.id.tv_weather, and the message names that resource.
        missingId: {
            id = R.id.loop_banner;
            LoopBanner loopBanner = ViewBindings.findChildViewById(rootView, id);
            if (loopBanner == null) {
                break missingId;
            }
            id = R.id.banner_indicator;
            ViewPagerIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (bannerIndicator == null) {
                break missingId;
            }
            id = R.id.view_indicator_bg;
            // Declared as View, so no cast can fail on this lookup. The typed lookups throw
            // ClassCastException instead of returning null when the view with that id has another
            // type.
            View viewIndicatorBg = ViewBindings.findChildViewById(rootView, id);
            if (viewIndicatorBg == null) {
                break missingId;
            }
            id = R.id.tv_weather;
            TextView tvWeather = ViewBindings.findChildViewById(rootView, id);
            if (tvWeather == null) {
                break missingId;
            }
            id = R.id.iv_message;
            ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
            if (ivMessage == null) {
                break missingId;
            }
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
            // Reached only when all nine lookups succeeded; a root that is not a ConstraintLayout
            // fails the cast.
            return new LibScStyleBbbBinding((ConstraintLayout) rootView, loopBanner, bannerIndicator, viewIndicatorBg, tvWeather, ivMessage, serviceItem1, serviceItem2, serviceItem3, serviceItem4);
        }
        // Converts the numeric id into its resource name so the message is readable; the exception
        // type is NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
