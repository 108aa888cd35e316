/*
 * Binds the search history item layout. It inflates the layout, looks up three required views, and
 * exposes them as fields alongside the root ConstraintLayout. inflate never attaches during
 * inflation; it adds the root to the parent itself when asked, then hands the view to bind. bind
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import valnetor.android.search.R;

public final class SearchHistoryItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View guideView;

    @NonNull
    public final AppCompatImageView removeIcon;

    @NonNull
    public final AppCompatTextView nameView;

    private SearchHistoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull View guideView,
            @NonNull AppCompatImageView removeIcon, @NonNull AppCompatTextView nameView) {
        this.rootView = rootView;
        this.guideView = guideView;
        this.removeIcon = removeIcon;
        this.nameView = nameView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because addView is called on it directly. The
     * one-argument overload passes null and false.
     */
    @NonNull
    public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_item_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The labeled block lets each failed lookup jump to the error path while id still holds the id
     * that failed; for example, a missing R.id.iv_remove is the name reported. Lookups use
     * findViewById on the root. The root must be a ConstraintLayout, or the cast throws.
     */
    @NonNull
    public static SearchHistoryItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.guide;
            View guideView = rootView.findViewById(id);
            if (guideView == null) {
                break missingId;
            }

            id = R.id.iv_remove;
            AppCompatImageView removeIcon = rootView.findViewById(id);
            if (removeIcon == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView nameView = rootView.findViewById(id);
            if (nameView == null) {
                break missingId;
            }

            return new SearchHistoryItemBinding((ConstraintLayout) rootView, guideView, removeIcon,
                    nameView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
