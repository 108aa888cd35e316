/*
 * Holds typed references to the views of one inflated layout whose root is a CoordinatorLayout.
 * That layout has an app bar, a pull-to-refresh layout with a material header, a nested scroll
 * view, three recycler lists, two tab rows and several text and icon views. Callers either inflate
 * the layout through one of the two inflate overloads or hand an existing root to bind. Both
 * routes end in bind, which looks up every child by resource ID and only then calls the private
 * constructor.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanrelio.libs.android.affairs.R;
import com.lanrelio.libs.android.affairs.view.MediumBoldTextView;
import androidx.viewbinding.ViewBindings;

public final class AffairBinding implements ViewBinding {
    /**
     * Kept private and typed as the CoordinatorLayout so getRoot can return the concrete root type
     * without a cast.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Every public field is final and set once in the constructor, and each is non-null because
     * bind refuses to build the object when any lookup fails.
     */
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView personIcon;

    @NonNull
    public final NestedScrollView contentScroll;

    @NonNull
    public final MaterialHeader refreshHeader;

    @NonNull
    public final RecyclerView deptRecycler;

    @NonNull
    public final RecyclerView themeRecycler;

    @NonNull
    public final RecyclerView topServiceRecycler;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TabLayout hotServiceTabs;

    @NonNull
    public final TabLayout themeServiceTabs;

    @NonNull
    public final TextView emptyDeptText;

    @NonNull
    public final TextView emptyThemeText;

    @NonNull
    public final ImageView hotMoreIcon;

    @NonNull
    public final MediumBoldTextView locationText;

    @NonNull
    public final TextView moreDeptText;

    @NonNull
    public final TextView moreThemeText;

    @NonNull
    public final TextView searchText;

    @NonNull
    public final ImageView themeMoreIcon;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * was found.
     */
    private AffairBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull ImageView personIcon, @NonNull NestedScrollView contentScroll,
            @NonNull MaterialHeader refreshHeader, @NonNull RecyclerView deptRecycler,
            @NonNull RecyclerView themeRecycler, @NonNull RecyclerView topServiceRecycler,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull TabLayout hotServiceTabs,
            @NonNull TabLayout themeServiceTabs, @NonNull TextView emptyDeptText,
            @NonNull TextView emptyThemeText, @NonNull ImageView hotMoreIcon,
            @NonNull MediumBoldTextView locationText, @NonNull TextView moreDeptText,
            @NonNull TextView moreThemeText, @NonNull TextView searchText,
            @NonNull ImageView themeMoreIcon) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.personIcon = personIcon;
        this.contentScroll = contentScroll;
        this.refreshHeader = refreshHeader;
        this.deptRecycler = deptRecycler;
        this.themeRecycler = themeRecycler;
        this.topServiceRecycler = topServiceRecycler;
        this.refreshLayout = refreshLayout;
        this.hotServiceTabs = hotServiceTabs;
        this.themeServiceTabs = themeServiceTabs;
        this.emptyDeptText = emptyDeptText;
        this.emptyThemeText = emptyThemeText;
        this.hotMoreIcon = hotMoreIcon;
        this.locationText = locationText;
        this.moreDeptText = moreDeptText;
        this.moreThemeText = moreThemeText;
        this.searchText = searchText;
        this.themeMoreIcon = themeMoreIcon;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AffairBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AffairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params that
        // fit that parent. The call still returns the layout's own root rather than the parent,
        // and the root is added by hand only when asked.
        View root = inflater.inflate(R.layout.lib_affairs_fragment_affair, parent, false);
        // When attachToParent is true the parent must be non-null, or addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AffairBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, when the labeled block is left early, it still holds the
        // ID of the view that could not be found.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the error
        // below. Views are checked in the listed order, so only the first missing one is reported:
        // if both the app bar and the search text are absent, the message names only the app bar.
        missingId: {
            id = R.id.appbar_affair;
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null when none has this ID.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.iv_person;
            ImageView personIcon = ViewBindings.findChildViewById(rootView, id);
            if (personIcon == null) {
                break missingId;
            }

            id = R.id.nsv_content;
            NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
            if (contentScroll == null) {
                break missingId;
            }

            id = R.id.refresh_header;
            MaterialHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (refreshHeader == null) {
                break missingId;
            }

            id = R.id.rv_dep;
            RecyclerView deptRecycler = ViewBindings.findChildViewById(rootView, id);
            if (deptRecycler == null) {
                break missingId;
            }

            id = R.id.rv_theme;
            RecyclerView themeRecycler = ViewBindings.findChildViewById(rootView, id);
            if (themeRecycler == null) {
                break missingId;
            }

            id = R.id.rv_top_service;
            RecyclerView topServiceRecycler = ViewBindings.findChildViewById(rootView, id);
            if (topServiceRecycler == null) {
                break missingId;
            }

            id = R.id.srl;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.tb_hot_service;
            TabLayout hotServiceTabs = ViewBindings.findChildViewById(rootView, id);
            if (hotServiceTabs == null) {
                break missingId;
            }

            id = R.id.tb_theme_service;
            TabLayout themeServiceTabs = ViewBindings.findChildViewById(rootView, id);
            if (themeServiceTabs == null) {
                break missingId;
            }

            id = R.id.tv_empty_dept;
            TextView emptyDeptText = ViewBindings.findChildViewById(rootView, id);
            if (emptyDeptText == null) {
                break missingId;
            }

            id = R.id.tv_empty_theme;
            TextView emptyThemeText = ViewBindings.findChildViewById(rootView, id);
            if (emptyThemeText == null) {
                break missingId;
            }

            id = R.id.tv_hot_more;
            ImageView hotMoreIcon = ViewBindings.findChildViewById(rootView, id);
            if (hotMoreIcon == null) {
                break missingId;
            }

            id = R.id.tv_location;
            MediumBoldTextView locationText = ViewBindings.findChildViewById(rootView, id);
            if (locationText == null) {
                break missingId;
            }

            id = R.id.tv_more_dept;
            TextView moreDeptText = ViewBindings.findChildViewById(rootView, id);
            if (moreDeptText == null) {
                break missingId;
            }

            id = R.id.tv_more_theme;
            TextView moreThemeText = ViewBindings.findChildViewById(rootView, id);
            if (moreThemeText == null) {
                break missingId;
            }

            id = R.id.tv_search;
            TextView searchText = ViewBindings.findChildViewById(rootView, id);
            if (searchText == null) {
                break missingId;
            }

            id = R.id.tv_theme_more;
            ImageView themeMoreIcon = ViewBindings.findChildViewById(rootView, id);
            if (themeMoreIcon == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a CoordinatorLayout,
            // even when every child was found.
            return new AffairBinding((CoordinatorLayout) rootView, appBar, personIcon,
                    contentScroll, refreshHeader, deptRecycler, themeRecycler, topServiceRecycler,
                    refreshLayout, hotServiceTabs, themeServiceTabs, emptyDeptText, emptyThemeText,
                    hotMoreIcon, locationText, moreDeptText, moreThemeText, searchText,
                    themeMoreIcon);
        }
        // getResourceName turns the numeric ID into its readable package:type/entry form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException carrying that name, thrown before any
        // binding object exists.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
