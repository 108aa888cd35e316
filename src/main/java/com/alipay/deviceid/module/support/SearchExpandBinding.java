/*
 * View binding for the expandable search layout, whose root is a FrameLayout. inflate creates the
 * tree, and bind collects five children by id into typed fields, failing on the first one that is
 * absent. The root itself is stored twice, as rootView and as expandRoot.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import valnetor.android.search.R;

public final class SearchExpandBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView helperText;

    @NonNull
    public final ImageView expandIcon;

    @NonNull
    public final LinearLayout expandLayout;

    @NonNull
    public final FrameLayout expandRoot;

    @NonNull
    public final TextView expandText;

    private SearchExpandBinding(@NonNull FrameLayout rootView, @NonNull TextView contentText,
                                @NonNull TextView helperText, @NonNull ImageView expandIcon,
                                @NonNull LinearLayout expandLayout, @NonNull FrameLayout expandRoot,
                                @NonNull TextView expandText) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.helperText = helperText;
        this.expandIcon = expandIcon;
        this.expandLayout = expandLayout;
        this.expandRoot = expandRoot;
        this.expandText = expandText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchExpandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchExpandBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added afterwards, so bind receives the layout root itself. A
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.search_layout_expand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchExpandBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id set to the child that was not found, and the code after the block
        // turns that id into the exception message.
        missingId: {
            id = R.id.expand_content_tv;
            // findViewById searches the root and its whole subtree, so the view may sit at any
            // depth.
            TextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.expand_helper_tv;
            TextView helperText = rootView.findViewById(id);
            if (helperText == null) {
                break missingId;
            }

            id = R.id.expand_iv;
            ImageView expandIcon = rootView.findViewById(id);
            if (expandIcon == null) {
                break missingId;
            }

            id = R.id.expand_ll;
            LinearLayout expandLayout = rootView.findViewById(id);
            if (expandLayout == null) {
                break missingId;
            }

            // Needs no lookup, because the root is cast directly. A root that is not a FrameLayout
            // throws ClassCastException here, after four successful lookups.
            FrameLayout expandRoot = (FrameLayout) rootView;

            id = R.id.expand_tv;
            TextView expandText = rootView.findViewById(id);
            if (expandText == null) {
                break missingId;
            }

            return new SearchExpandBinding((FrameLayout) rootView, contentText, helperText, expandIcon,
                    expandLayout, expandRoot, expandText);
        }
        // The resource name identifies the missing view. The lookup order above decides which view
        // is reported when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
