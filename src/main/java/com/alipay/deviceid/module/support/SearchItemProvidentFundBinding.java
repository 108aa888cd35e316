/*
 * Binds the search_item_provident_fund layout. inflate expands it and passes its root to bind,
 * which looks up eight required views, including two WdNumBersBoldTextView instances and a plain
 * View, and builds the binding around the ConstraintLayout root. If any view is absent, bind
 * throws a NullPointerException naming the first missing ID.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import valnetor.android.search.R;
import valnetor.android.search.view.WdNumBersBoldTextView;

public final class SearchItemProvidentFundBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivEyes;

    @NonNull
    public final LinearLayout llEyes;

    @NonNull
    public final LinearLayout llMoney;

    @NonNull
    public final AppCompatTextView tvDataSource;

    @NonNull
    public final WdNumBersBoldTextView tvMoney;

    @NonNull
    public final WdNumBersBoldTextView tvMoneyClose;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Typed only as View, so the layout may use any view class for view_eyes.
     */
    @NonNull
    public final View viewEyes;

    private SearchItemProvidentFundBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivEyes, @NonNull LinearLayout llEyes,
            @NonNull LinearLayout llMoney, @NonNull AppCompatTextView tvDataSource,
            @NonNull WdNumBersBoldTextView tvMoney, @NonNull WdNumBersBoldTextView tvMoneyClose,
            @NonNull AppCompatTextView tvTitle, @NonNull View viewEyes) {
        this.rootView = rootView;
        this.ivEyes = ivEyes;
        this.llEyes = llEyes;
        this.llMoney = llMoney;
        this.tvDataSource = tvDataSource;
        this.tvMoney = tvMoney;
        this.tvMoneyClose = tvMoneyClose;
        this.tvTitle = tvTitle;
        this.viewEyes = viewEyes;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchItemProvidentFundBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller must add the root to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchItemProvidentFundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. A non-null parent supplies layout params, and
        // attaching is left to the explicit addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.search_item_provident_fund, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchItemProvidentFundBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one is reported by its resource name.
        int id;
        // id is assigned before each lookup, so a break leaves it on the absent view. The lookup
        // is rootView.findViewById, which also checks rootView itself, so a root carrying one of
        // these IDs would satisfy that lookup.
        missingId: {
            id = R.id.iv_eyes;
            // findViewById is generic, so the assignment casts to AppCompatImageView; a view of
            // another class with this ID fails with ClassCastException.
            AppCompatImageView ivEyes = rootView.findViewById(id);
            if (ivEyes == null) {
                break missingId;
            }

            id = R.id.ll_eyes;
            LinearLayout llEyes = rootView.findViewById(id);
            if (llEyes == null) {
                break missingId;
            }

            id = R.id.ll_money;
            LinearLayout llMoney = rootView.findViewById(id);
            if (llMoney == null) {
                break missingId;
            }

            id = R.id.tv_data_source;
            AppCompatTextView tvDataSource = rootView.findViewById(id);
            if (tvDataSource == null) {
                break missingId;
            }

            // Lookups run in ID name order. If tv_money is present but tv_money_close is absent,
            // the checks through tv_money pass and the message names tv_money_close.
            id = R.id.tv_money;
            WdNumBersBoldTextView tvMoney = rootView.findViewById(id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tv_money_close;
            WdNumBersBoldTextView tvMoneyClose = rootView.findViewById(id);
            if (tvMoneyClose == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_eyes;
            View viewEyes = rootView.findViewById(id);
            if (viewEyes == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed; the cast throws ClassCastException
            // unless the root is a ConstraintLayout.
            return new SearchItemProvidentFundBinding((ConstraintLayout) rootView, ivEyes, llEyes,
                    llMoney, tvDataSource, tvMoney, tvMoneyClose, tvTitle, viewEyes);
        }
        // getResourceName turns the numeric id into package:type/name text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
