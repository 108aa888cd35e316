/*
 * Holds typed references to the views of a mail search-result item whose root is a
 * ConstraintLayout. Both inflate overloads end in bind: the layout is inflated unattached, added
 * to the parent only when attachToParent is set, and then bound. bind looks up seven required
 * children by id and fills the final fields, or throws NullPointerException naming the first id it
 * did not find. getRoot returns the same root view that was bound.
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

public final class SearchMailItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final AppCompatTextView contentText;

    @NonNull
    public final AppCompatTextView sourceText;

    @NonNull
    public final AppCompatTextView timeText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View divider;

    private SearchMailItemBinding(@NonNull ConstraintLayout rootView,
             @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView avatarImage,
             @NonNull AppCompatTextView contentText, @NonNull AppCompatTextView sourceText,
             @NonNull AppCompatTextView timeText, @NonNull AppCompatTextView titleText,
             @NonNull View divider) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.contentText = contentText;
        this.sourceText = sourceText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchMailItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchMailItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded: inflating with true would return the parent instead of
        // the item root that bind needs.
        View root = inflater.inflate(R.layout.search_item_mail_child, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchMailItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block to the error path, with id still
        // holding the id that was being looked up.
        missingId: {
            id = R.id.cl;
            // findViewById also checks the root itself, not only its descendants.
            ConstraintLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.iv_aq;
            AppCompatImageView avatarImage = rootView.findViewById(id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.tv_content;
            AppCompatTextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_source;
            AppCompatTextView sourceText = rootView.findViewById(id);
            if (sourceText == null) {
                break missingId;
            }

            id = R.id.tv_time;
            AppCompatTextView timeText = rootView.findViewById(id);
            if (timeText == null) {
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

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new SearchMailItemBinding((ConstraintLayout) rootView, contentLayout,
                    avatarImage, contentText, sourceText, timeText, titleText, divider);
        }
        // Reached only by break; a missing tv_time view, for example, yields a message ending in
        // the resource name id/tv_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
