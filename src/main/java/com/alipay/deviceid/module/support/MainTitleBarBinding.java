/*
 * View binding for the home title bar layout. inflate builds the view tree, and bind looks up each
 * required child by id and returns an object holding typed references to them. The root must be an
 * AppBarLayout, and it serves both as the root and as the appBarLayout field. Lookups run in a
 * fixed order, and the first absent child stops binding with an exception naming its resource.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanrelio.libs.android.base.view.BadgeView;
import com.lanrelio.libs.android.base.view.EToolbar;
import com.lanrelio.libs.android.main.R;
import com.lanrelio.libs.android.main.view.SearchBarFlipper;

public final class MainTitleBarBinding implements ViewBinding {
    /**
     * Same object as appBarLayout; held separately to back getRoot.
     */
    @NonNull
    private final AppBarLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final BadgeView badgeView;

    @NonNull
    public final Button cityNameButton;

    @NonNull
    public final ImageView addButton;

    @NonNull
    public final ImageView scanButton;

    @NonNull
    public final SearchBarFlipper searchFlipper;

    @NonNull
    public final EToolbar toolbar;

    @NonNull
    public final View divider;

    private MainTitleBarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBarLayout,
                                @NonNull BadgeView badgeView,
                                @NonNull Button cityNameButton, @NonNull ImageView addButton, @NonNull ImageView scanButton,
                                @NonNull SearchBarFlipper searchFlipper,
                                @NonNull EToolbar toolbar, @NonNull View divider) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.badgeView = badgeView;
        this.cityNameButton = cityNameButton;
        this.addButton = addButton;
        this.scanButton = scanButton;
        this.searchFlipper = searchFlipper;
        this.toolbar = toolbar;
        this.divider = divider;
    }

    @NonNull
    @Override
    public AppBarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainTitleBarBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout root rather than the
        // parent. A true attachToParent then adds the view by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.main_include_home_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainTitleBarBinding bind(@NonNull View rootView) {
        // Casting first means a root of any other type fails with ClassCastException before any
        // child is looked up.
        AppBarLayout appBarLayout = (AppBarLayout) rootView;

        // Holds the id being looked up, so after a break it names the view that was missing.
        int id;
        // Each failed lookup breaks out of this labelled block instead of returning. The block
        // returns a binding only when all seven children are found.
        missingId: {
            id = R.id.badge_chat;
            BadgeView badgeView = (BadgeView) ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;

            }
            id = R.id.btn_city_name;
            Button cityNameButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (cityNameButton == null) {
                break missingId;

            }
            id = R.id.iv_add;
            ImageView addButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;

            }
            id = R.id.iv_scancode;
            ImageView scanButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (scanButton == null) {
                break missingId;

            }
            id = R.id.search_flipper;
            SearchBarFlipper searchFlipper = (SearchBarFlipper) ViewBindings.findChildViewById(rootView, id);
            if (searchFlipper == null) {
                break missingId;

            }
            id = R.id.toolbar;
            EToolbar toolbar = (EToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;

            }
            id = R.id.view;
            // Looked up as a plain View, so any view type with this id is accepted.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;

            }
            // rootView is passed twice: once as the root and once as the appBarLayout field.
            return new MainTitleBarBinding((AppBarLayout) rootView, appBarLayout, badgeView,
                    cityNameButton, addButton, scanButton, searchFlipper, toolbar, divider);
        }
        // Reached only through a break. getResourceName turns the stored id into a readable name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
