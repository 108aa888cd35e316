/*
 * Binds the views of the main_fragment_all_service layout to typed fields, so callers can reach
 * them without repeated lookups. Both inflate overloads inflate the layout and pass its root to
 * bind, and bind can also be called directly on a view inflated elsewhere. bind finds each
 * required child by id and throws a NullPointerException naming the first one that is absent.
 * Otherwise it builds a holder whose final fields are set once in the private constructor, and
 * whose getRoot returns the CoordinatorLayout root.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.lanrelio.libs.android.main.R;

public final class FragmentAllServiceBinding
        implements androidx.viewbinding.ViewBinding {
    /**
     * Private and reachable only through getRoot, which narrows the ViewBinding return type to
     * CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final MaterialButton btnEditUserServices;

    /**
     * ivMyService1 through ivMyService6 and ivMyServiceMore are seven separate required fields,
     * and bind fails if any one of those image views is absent.
     */
    @NonNull
    public final ImageView ivMyService1;

    @NonNull
    public final ImageView ivMyService2;

    @NonNull
    public final ImageView ivMyService3;

    @NonNull
    public final ImageView ivMyService4;

    @NonNull
    public final ImageView ivMyService5;

    @NonNull
    public final ImageView ivMyService6;

    @NonNull
    public final ImageView ivMyServiceMore;

    @NonNull
    public final LinearLayout llUserServices;

    @NonNull
    public final RelativeLayout rlUserServices;

    @NonNull
    public final RecyclerView rvServiceCategory;

    @NonNull
    public final RecyclerView rvServices;

    @NonNull
    public final Space spaceTop;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView tvMyServices;

    @NonNull
    public final TextView tvSearchBar;

    /**
     * Private, so instances come only from bind, which has already checked every looked-up
     * argument against null.
     */
    private FragmentAllServiceBinding(@NonNull CoordinatorLayout root,
            @NonNull AppBarLayout appbar,
            @NonNull MaterialButton btnEditUserServices,
            @NonNull ImageView ivMyService1,
            @NonNull ImageView ivMyService2,
            @NonNull ImageView ivMyService3,
            @NonNull ImageView ivMyService4,
            @NonNull ImageView ivMyService5,
            @NonNull ImageView ivMyService6,
            @NonNull ImageView ivMyServiceMore,
            @NonNull LinearLayout llUserServices,
            @NonNull RelativeLayout rlUserServices,
            @NonNull RecyclerView rvServiceCategory,
            @NonNull RecyclerView rvServices,
            @NonNull Space spaceTop,
            @NonNull MaterialToolbar toolbar,
            @NonNull TextView tvMyServices,
            @NonNull TextView tvSearchBar) {
        this.root = root;
        this.appbar = appbar;
        this.btnEditUserServices = btnEditUserServices;
        this.ivMyService1 = ivMyService1;
        this.ivMyService2 = ivMyService2;
        this.ivMyService3 = ivMyService3;
        this.ivMyService4 = ivMyService4;
        this.ivMyService5 = ivMyService5;
        this.ivMyService6 = ivMyService6;
        this.ivMyServiceMore = ivMyServiceMore;
        this.llUserServices = llUserServices;
        this.rlUserServices = rlUserServices;
        this.rvServiceCategory = rvServiceCategory;
        this.rvServices = rvServices;
        this.spaceTop = spaceTop;
        this.toolbar = toolbar;
        this.tvMyServices = tvMyServices;
        this.tvSearchBar = tvSearchBar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is left
     * unattached.
     */
    @NonNull
    public static FragmentAllServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
     * view.
     */
    @NonNull
    public static FragmentAllServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here means the parent only supplies matching layout params. Attaching is
        // done separately by addView, so bind receives the inflated root rather than the parent
        // that an attaching inflate would return.
        View root = inflater.inflate(R.layout.main_fragment_all_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAllServiceBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // A failed lookup breaks out of this labeled block, which skips the return and lands on
        // the throw below with id still holding the view that was not found.
        missingId: {
            // Lookups run in alphabetical order of resource name, so when several views are
            // missing, the first in this order is reported. For example, if both toolbar and
            // tv_search_bar are absent, the message names toolbar.
            id = R.id.appbar;
            // Every child is looked up through ViewBindings.findChildViewById, not
            // rootView.findViewById.
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            // findChildViewById returns null when rootView is not a ViewGroup, and it does not
            // match the root view itself. Either case ends here, with appbar reported as missing.
            if (appbar == null) {
                break missingId;
            }

            id = R.id.btn_edit_user_services;
            MaterialButton btnEditUserServices = ViewBindings.findChildViewById(rootView, id);
            if (btnEditUserServices == null) {
                break missingId;
            }

            id = R.id.iv_my_service_1;
            ImageView ivMyService1 = ViewBindings.findChildViewById(rootView, id);
            if (ivMyService1 == null) {
                break missingId;
            }

            id = R.id.iv_my_service_2;
            ImageView ivMyService2 = ViewBindings.findChildViewById(rootView, id);
            if (ivMyService2 == null) {
                break missingId;
            }

            id = R.id.iv_my_service_3;
            ImageView ivMyService3 = ViewBindings.findChildViewById(rootView, id);
            if (ivMyService3 == null) {
                break missingId;
            }

            id = R.id.iv_my_service_4;
            ImageView ivMyService4 = ViewBindings.findChildViewById(rootView, id);
            if (ivMyService4 == null) {
                break missingId;
            }

            id = R.id.iv_my_service_5;
            ImageView ivMyService5 = ViewBindings.findChildViewById(rootView, id);
            if (ivMyService5 == null) {
                break missingId;
            }

            id = R.id.iv_my_service_6;
            ImageView ivMyService6 = ViewBindings.findChildViewById(rootView, id);
            if (ivMyService6 == null) {
                break missingId;
            }

            id = R.id.iv_my_service_more;
            ImageView ivMyServiceMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMyServiceMore == null) {
                break missingId;
            }

            id = R.id.ll_user_services;
            LinearLayout llUserServices = ViewBindings.findChildViewById(rootView, id);
            if (llUserServices == null) {
                break missingId;
            }

            id = R.id.rl_user_services;
            RelativeLayout rlUserServices = ViewBindings.findChildViewById(rootView, id);
            if (rlUserServices == null) {
                break missingId;
            }

            id = R.id.rv_service_category;
            RecyclerView rvServiceCategory = ViewBindings.findChildViewById(rootView, id);
            if (rvServiceCategory == null) {
                break missingId;
            }

            id = R.id.rv_services;
            RecyclerView rvServices = ViewBindings.findChildViewById(rootView, id);
            if (rvServices == null) {
                break missingId;
            }

            id = R.id.space_top;
            Space spaceTop = ViewBindings.findChildViewById(rootView, id);
            if (spaceTop == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_my_services;
            TextView tvMyServices = ViewBindings.findChildViewById(rootView, id);
            if (tvMyServices == null) {
                break missingId;
            }

            id = R.id.tv_search_bar;
            TextView tvSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchBar == null) {
                break missingId;
            }

            // The cast assumes the layout root is a CoordinatorLayout. A root of any other type
            // throws ClassCastException here, after every lookup has already passed.
            return new FragmentAllServiceBinding((CoordinatorLayout) rootView, appbar,
                    btnEditUserServices, ivMyService1, ivMyService2, ivMyService3, ivMyService4,
                    ivMyService5, ivMyService6, ivMyServiceMore, llUserServices, rlUserServices,
                    rvServiceCategory, rvServices, spaceTop, toolbar, tvMyServices, tvSearchBar);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // identifies the absent view by its layout id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see this NullPointerException, not a null binding, whenever the layout lacks a
        // required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
