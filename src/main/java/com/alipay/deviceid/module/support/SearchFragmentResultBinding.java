/*
 * Binds the views of the search_fragment_result layout to typed fields. The inflate overloads
 * inflate the layout and hand its root to bind, and bind can also be called directly on a view
 * inflated elsewhere. bind looks up each required child with findViewById and throws a
 * NullPointerException naming the first missing one. Otherwise it returns a holder whose getRoot
 * yields the ConstraintLayout root. Unlike the other fields, flResult is not looked up: it is the
 * root view itself, so flResult and getRoot return the same object.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import valnetor.android.search.R;
import valnetor.android.search.view.MinSpacingTabLayout;

public final class SearchFragmentResultBinding
        implements androidx.viewbinding.ViewBinding {
    /**
     * Same instance as flResult, since both are set from the view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnQuestion;

    @NonNull
    public final ConstraintLayout clQuestion;

    /**
     * Not a child view: bind assigns the root here, so anything done to flResult acts on the whole
     * layout.
     */
    @NonNull
    public final ConstraintLayout flResult;

    @NonNull
    public final FrameLayout flTab;

    @NonNull
    public final AppCompatImageView ivLoading;

    @NonNull
    public final ConstraintLayout llData;

    @NonNull
    public final LinearLayout llHot;

    @NonNull
    public final LinearLayout llLoading;

    @NonNull
    public final ConstraintLayout llNoData;

    @NonNull
    public final RecyclerView rcyHot;

    @NonNull
    public final RecyclerView rcyResult;

    @NonNull
    public final ConstraintLayout rlHot;

    /**
     * bind needs the view with id tab_layout to be a MinSpacingTabLayout. Any other class fails
     * with ClassCastException at the assignment, not with the missing-view error.
     */
    @NonNull
    public final MinSpacingTabLayout tabLayout;

    @NonNull
    public final AppCompatTextView tvNoTitle;

    @NonNull
    public final AppCompatTextView tvQuestionTitle;

    /**
     * Typed as plain View, so a view of any class with id view_line satisfies bind.
     */
    @NonNull
    public final View viewLine;

    /**
     * Private, so instances come only from bind, after every looked-up argument has been checked
     * against null.
     */
    private SearchFragmentResultBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull AppCompatTextView btnQuestion,
                                        @NonNull ConstraintLayout clQuestion,
                                        @NonNull ConstraintLayout flResult,
                                        @NonNull FrameLayout flTab,
                                        @NonNull AppCompatImageView ivLoading,
                                        @NonNull ConstraintLayout llData,
                                        @NonNull LinearLayout llHot,
                                        @NonNull LinearLayout llLoading,
                                        @NonNull ConstraintLayout llNoData,
                                        @NonNull RecyclerView rcyHot,
                                        @NonNull RecyclerView rcyResult,
                                        @NonNull ConstraintLayout rlHot,
                                        @NonNull MinSpacingTabLayout tabLayout,
                                        @NonNull AppCompatTextView tvNoTitle,
                                        @NonNull AppCompatTextView tvQuestionTitle,
                                        @NonNull View viewLine) {
        this.rootView = rootView;
        this.btnQuestion = btnQuestion;
        this.clQuestion = clQuestion;
        this.flResult = flResult;
        this.flTab = flTab;
        this.ivLoading = ivLoading;
        this.llData = llData;
        this.llHot = llHot;
        this.llLoading = llLoading;
        this.llNoData = llNoData;
        this.rcyHot = rcyHot;
        this.rcyResult = rcyResult;
        this.rlHot = rlHot;
        this.tabLayout = tabLayout;
        this.tvNoTitle = tvNoTitle;
        this.tvQuestionTitle = tvQuestionTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the inflated root stays unattached and gets no parent layout params.
     */
    @NonNull
    public static SearchFragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
     * view.
     */
    @NonNull
    public static SearchFragmentResultBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Passing false here means the parent only supplies layout params. addView attaches it
        // afterwards, so bind gets the inflated root and not the parent.
        var root = inflater.inflate(R.layout.search_fragment_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchFragmentResultBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Any failed lookup breaks out of this labeled block to the throw below, with id still set
        // to the view that was not found.
        missingId:
        {
            id = R.id.btn_question;
            // rootView.findViewById checks the root itself and then all its descendants. A root
            // carrying this id would therefore satisfy the lookup.
            AppCompatTextView btnQuestion = rootView.findViewById(id);
            if (btnQuestion == null) {
                break missingId;
            }

            id = R.id.cl_question;
            ConstraintLayout clQuestion = rootView.findViewById(id);
            if (clQuestion == null) {
                break missingId;
            }

            // There is no lookup and no id update here; the root is cast directly. A root that is
            // not a ConstraintLayout throws ClassCastException instead of the missing-view error.
            // id keeps cl_question, which has already passed.
            ConstraintLayout flResult = (ConstraintLayout) rootView;

            id = R.id.fl_tab;
            FrameLayout flTab = rootView.findViewById(id);
            if (flTab == null) {
                break missingId;
            }

            id = R.id.iv_loading;
            AppCompatImageView ivLoading = rootView.findViewById(id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.ll_data;
            ConstraintLayout llData = rootView.findViewById(id);
            if (llData == null) {
                break missingId;
            }

            id = R.id.ll_hot;
            LinearLayout llHot = rootView.findViewById(id);
            if (llHot == null) {
                break missingId;
            }

            id = R.id.ll_loading;
            LinearLayout llLoading = rootView.findViewById(id);
            if (llLoading == null) {
                break missingId;
            }

            id = R.id.ll_no_data;
            ConstraintLayout llNoData = rootView.findViewById(id);
            if (llNoData == null) {
                break missingId;
            }

            id = R.id.rcy_hot;
            RecyclerView rcyHot = rootView.findViewById(id);
            if (rcyHot == null) {
                break missingId;
            }

            id = R.id.rcy_result;
            RecyclerView rcyResult = rootView.findViewById(id);
            if (rcyResult == null) {
                break missingId;
            }

            id = R.id.rl_hot;
            ConstraintLayout rlHot = rootView.findViewById(id);
            if (rlHot == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            MinSpacingTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_no_title;
            AppCompatTextView tvNoTitle = rootView.findViewById(id);
            if (tvNoTitle == null) {
                break missingId;
            }

            id = R.id.tv_question_title;
            AppCompatTextView tvQuestionTitle = rootView.findViewById(id);
            if (tvQuestionTitle == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            // rootView is cast a second time for the private root field, giving the same instance
            // already stored in flResult.
            return new SearchFragmentResultBinding((ConstraintLayout) rootView, btnQuestion,
                    clQuestion, flResult, flTab, ivLoading, llData, llHot, llLoading, llNoData,
                    rcyHot, rcyResult, rlHot, tabLayout, tvNoTitle, tvQuestionTitle, viewLine);
        }
        // Every break follows an id assignment and flResult changes nothing, so id names the
        // looked-up view that was missing. For example, if only rcy_hot is absent, id is
        // R.id.rcy_hot here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
