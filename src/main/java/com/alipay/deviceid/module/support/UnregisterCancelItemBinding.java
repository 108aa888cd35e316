/*
 * View binding for an item layout with a ConstraintLayout root holding a title and a content text
 * view. inflate creates the layout and passes it to bind. bind finds both texts by id and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import valnetor.android.unregister.R;

public final class UnregisterCancelItemBinding implements ViewBinding {

    @NonNull
    public final AppCompatTextView contentText;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Private, so instances come only from bind after both children have been found.
     */
    private UnregisterCancelItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView contentText, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static UnregisterCancelItemBinding bind(@NonNull View view) {
        // i tracks the id under lookup so the exception can name it; content is checked before
        // title, so it is reported first if both are missing.
        int i = R.id.cancel_content;
        AppCompatTextView contentText = (AppCompatTextView) view.findViewById(i);
        if (contentText != null) {
            i = R.id.cancel_title;
            AppCompatTextView titleText = (AppCompatTextView) view.findViewById(i);
            if (titleText != null) {
                // The cast assumes the bound view is the layout's ConstraintLayout root.
                return new UnregisterCancelItemBinding((ConstraintLayout) view, contentText, titleText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static UnregisterCancelItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static UnregisterCancelItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so bind receives the item root itself.
        View root = layoutInflater.inflate(R.layout.unregister_main_cancel_item, parent, false);
        // A null parent with attachToParent true makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
