/*
 * Gives typed references to the views of the search_item_affair_child layout. inflate builds the
 * layout and hands its root to bind. bind looks up each required id in a fixed order and either
 * builds the holder or throws, naming the first id it could not find. The constructor is private
 * and bind calls it only after every lookup succeeds, so a built binding never holds a null view.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import valnetor.android.search.R;

public final class AffairChildItemBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The inflated root, cast to ConstraintLayout in bind and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by R.id.iv_affair_house.
     */
    @NonNull
    public final AppCompatImageView affairHouseImage;

    /**
     * Found by R.id.ll_affair.
     */
    @NonNull
    public final LinearLayout affairLayout;

    /**
     * Found by R.id.ll_legal.
     */
    @NonNull
    public final LinearLayout legalLayout;

    /**
     * Found by R.id.ll_legal_finish.
     */
    @NonNull
    public final LinearLayout legalFinishLayout;

    /**
     * Found by R.id.ll_promise_finish.
     */
    @NonNull
    public final LinearLayout promiseFinishLayout;

    /**
     * Found by R.id.tv_desc.
     */
    @NonNull
    public final AppCompatTextView descText;

    /**
     * Found by R.id.tv_legal_finish.
     */
    @NonNull
    public final AppCompatTextView legalFinishText;

    /**
     * Found by R.id.tv_promise_finish.
     */
    @NonNull
    public final AppCompatTextView promiseFinishText;

    /**
     * Found by R.id.tv_title.
     */
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Found by R.id.view_line and kept as a plain View.
     */
    @NonNull
    public final View divider;

    /**
     * Private, so instances come only from bind, which passes each view only after its null check.
     */
    private AffairChildItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivAffairHouse, @NonNull LinearLayout llAffair,
            @NonNull LinearLayout llLegal, @NonNull LinearLayout llLegalFinish,
            @NonNull LinearLayout llPromiseFinish, @NonNull AppCompatTextView tvDesc,
            @NonNull AppCompatTextView tvLegalFinish, @NonNull AppCompatTextView tvPromiseFinish,
            @NonNull AppCompatTextView tvTitle, @NonNull View viewLine) {
        this.rootView = rootView;
        this.affairHouseImage = ivAffairHouse;
        this.affairLayout = llAffair;
        this.legalLayout = llLegal;
        this.legalFinishLayout = llLegalFinish;
        this.promiseFinishLayout = llPromiseFinish;
        this.descText = tvDesc;
        this.legalFinishText = tvLegalFinish;
        this.promiseFinishText = tvPromiseFinish;
        this.titleText = tvTitle;
        this.divider = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AffairChildItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes produce no LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AffairChildItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the returned view is the layout
        // root rather than the parent, while the parent still supplies LayoutParams.
        View root = inflater.inflate(R.layout.search_item_affair_child, parent, false);
        // attachToParent true needs a non-null parent, or addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the ten ids with findViewById on rootView in the order below. For example, if
     * iv_affair_house is found but ll_affair is not, id still holds R.id.ll_affair when the block
     * is left, so the exception names ll_affair.
     */
    @NonNull
    public static AffairChildItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_affair_house;
            AppCompatImageView affairHouseImage = rootView.findViewById(id);
            if (affairHouseImage == null) {
                break missingId;
            }

            id = R.id.ll_affair;
            LinearLayout affairLayout = rootView.findViewById(id);
            if (affairLayout == null) {
                break missingId;
            }

            id = R.id.ll_legal;
            LinearLayout legalLayout = rootView.findViewById(id);
            if (legalLayout == null) {
                break missingId;
            }

            id = R.id.ll_legal_finish;
            LinearLayout legalFinishLayout = rootView.findViewById(id);
            if (legalFinishLayout == null) {
                break missingId;
            }

            id = R.id.ll_promise_finish;
            LinearLayout promiseFinishLayout = rootView.findViewById(id);
            if (promiseFinishLayout == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AppCompatTextView descText = rootView.findViewById(id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tv_legal_finish;
            AppCompatTextView legalFinishText = rootView.findViewById(id);
            if (legalFinishText == null) {
                break missingId;
            }

            id = R.id.tv_promise_finish;
            AppCompatTextView promiseFinishText = rootView.findViewById(id);
            if (promiseFinishText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.view_line;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed. The cast throws ClassCastException if the
            // layout root is not a ConstraintLayout.
            return new AffairChildItemBinding((ConstraintLayout) rootView, affairHouseImage,
                    affairLayout, legalLayout, legalFinishLayout, promiseFinishLayout, descText,
                    legalFinishText, promiseFinishText, titleText, divider);
        }
        // Turns the numeric id into its package:type/name resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
