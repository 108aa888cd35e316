/*
 * Holds the question text, the foldable answer and the divider of a search_item_question row. The
 * answer is an ExpandLayout from the search view package; this class only finds it by id and
 * leaves folding to that type.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import valnetor.android.search.view.ExpandLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valnetor.android.search.R;

/** View binding of search_item_question: elAnswer the answer that folds, tvQuestion the question, viewQuestionLine the divider. */
public final class SearchItemQuestionBinding implements ViewBinding {
    private final View root;
    public final TextView tvQuestion;
    public final ExpandLayout elAnswer;
    public final View viewQuestionLine;

    private SearchItemQuestionBinding(View root) {
        this.root = root;
        tvQuestion = root.findViewById(R.id.tv_question);
        // findViewById's generic result is cast to ExpandLayout on assignment, so a view of
        // another class under el_answer throws ClassCastException here.
        elAnswer = root.findViewById(R.id.el_answer);
        viewQuestionLine = root.findViewById(R.id.view_question_line);
    }

    @NonNull
    public static SearchItemQuestionBinding bind(@NonNull View root) {
        return new SearchItemQuestionBinding(root);
    }

    @NonNull
    public static SearchItemQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchItemQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Attaching waits for the addView below, which needs a non-null parent when attach is
        // true.
        View root = inflater.inflate(R.layout.search_item_question, parent, false);
        if (attach) parent.addView(root);
        return new SearchItemQuestionBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
