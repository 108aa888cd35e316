/*
 * Binds the lib_sc_style_bb1 layout: a ConstraintLayout root holding a banner with its indicator
 * and bottom space, a percent-padding card and four ServiceItemView children. inflate delegates to
 * inflateInto, which inflates the layout and hands it to bind. bind looks up every child and
 * either returns the binding or throws, naming the first child it could not find. All fields are
 * final and set once, so a binding keeps the views that were present when bind ran.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrelio.libs.android.serviceconverge.R;
import com.lanrelio.libs.android.support.ui.widget.loopbanner.LoopBanner;

import valnetor.android.serviceconverge.widget.serviceitemview.ServiceItemView;
import valnetor.android.serviceconverge.widget.viewpagerindicator.ViewPagerIndicator;
import valnetor.android.support.widget.percentpaddingview.PercentPaddingView;

/**
 * 视图绑定类。
 * <p>
 * 布局文件: <code>lib_sc_style_bb1.xml</code>
 */
public final class HomeBannerBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot as a ConstraintLayout, matching the cast made in
     * bind.
     */
    @NonNull
    private final ConstraintLayout root;
    /**
     * 轮播指示器
     */
    @NonNull
    public final ViewPagerIndicator bannerIndicator;
    /**
     * 轮播视图
     */
    @NonNull
    public final LoopBanner banner;
    /**
     * 轮播底部预留空间
     */
    @NonNull
    public final Space bannerBottomSpace;
    /**
     * 卡片百分比内边距视图
     */
    @NonNull
    public final PercentPaddingView cardPadding;
    /**
     * 服务元素1
     */
    @NonNull
    public final ServiceItemView serviceItem1;
    /**
     * 服务元素2
     */
    @NonNull
    public final ServiceItemView serviceItem2;
    /**
     * 服务元素3
     */
    @NonNull
    public final ServiceItemView serviceItem3;
    /**
     * 服务元素4
     */
    @NonNull
    public final ServiceItemView serviceItem4;

    private HomeBannerBinding(@NonNull ConstraintLayout root, @NonNull ViewPagerIndicator bannerIndicator,
            @NonNull LoopBanner banner, @NonNull Space bannerBottomSpace,
            @NonNull PercentPaddingView cardPadding, @NonNull ServiceItemView serviceItem1,
            @NonNull ServiceItemView serviceItem2, @NonNull ServiceItemView serviceItem3,
            @NonNull ServiceItemView serviceItem4) {
        this.root = root;
        this.bannerIndicator = bannerIndicator;
        this.banner = banner;
        this.bannerBottomSpace = bannerBottomSpace;
        this.cardPadding = cardPadding;
        this.serviceItem1 = serviceItem1;
        this.serviceItem2 = serviceItem2;
        this.serviceItem3 = serviceItem3;
        this.serviceItem4 = serviceItem4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static HomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflateInto with no parent: the view gets no parent layout params and stays
        // detached.
        return inflateInto(inflater, null, false);
    }

    @NonNull
    public static HomeBannerBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false yields the parent's layout params but still
        // returns the layout root itself, which bind must receive. Passing true would return
        // parent instead.
        View view = inflater.inflate(R.layout.lib_sc_style_bb1, parent, false);
        // parent must be non-null here, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static HomeBannerBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block, so after a break it still holds the id of the lookup
        // that failed.
        int id;
        missingId:
        {
            // Lookups run in this fixed order and stop at the first miss. For example, if
            // banner_indicator is found but loop_banner is not, id is left at R.id.loop_banner and
            // the later six children are never searched.
            id = R.id.banner_indicator;
            ViewPagerIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (bannerIndicator == null) {
                break missingId;
            }

            id = R.id.loop_banner;
            LoopBanner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.loop_banner_bottom;
            Space bannerBottomSpace = ViewBindings.findChildViewById(rootView, id);
            if (bannerBottomSpace == null) {
                break missingId;
            }

            id = R.id.pdv_card;
            PercentPaddingView cardPadding = ViewBindings.findChildViewById(rootView, id);
            if (cardPadding == null) {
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

            // Reached only when all eight lookups succeed. The cast assumes the inflated root is a
            // ConstraintLayout.
            return new HomeBannerBinding((ConstraintLayout) rootView, bannerIndicator, banner,
                    bannerBottomSpace, cardPadding, serviceItem1, serviceItem2, serviceItem3,
                    serviceItem4);
        }
        // getResourceName turns the numeric id into its package:type/name form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
