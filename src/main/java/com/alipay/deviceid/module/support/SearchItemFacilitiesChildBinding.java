/*
 * View binding for a search result item layout with a ConstraintLayout root. The root holds title,
 * description, distance and opening-time texts, a phone icon, location and phone rows, a
 * description block and a divider. inflate creates the layout and hands it to bind, which finds
 * each child by id in a fixed order. The binding is built only if all nine children are found;
 * otherwise bind throws a NullPointerException naming the first id that is missing.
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

public final class SearchItemFacilitiesChildBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout descLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView phoneIcon;

    @NonNull
    public final LinearLayout locationLayout;

    @NonNull
    public final LinearLayout phoneLayout;

    @NonNull
    public final AppCompatTextView descText;

    @NonNull
    public final AppCompatTextView distanceText;

    @NonNull
    public final AppCompatTextView openTimeText;

    /**
     * Private, so callers reach the root only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Private, so instances come only from bind, which passes only views it has already checked
     * for null.
     */
    private SearchItemFacilitiesChildBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout descLayout, @NonNull AppCompatImageView phoneIcon, @NonNull LinearLayout locationLayout, @NonNull LinearLayout phoneLayout, @NonNull AppCompatTextView descText, @NonNull AppCompatTextView distanceText, @NonNull AppCompatTextView openTimeText, @NonNull AppCompatTextView titleText, @NonNull View divider) {
        this.rootView = rootView;
        this.descLayout = descLayout;
        this.phoneIcon = phoneIcon;
        this.locationLayout = locationLayout;
        this.phoneLayout = phoneLayout;
        this.descText = descText;
        this.distanceText = distanceText;
        this.openTimeText = openTimeText;
        this.titleText = titleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SearchItemFacilitiesChildBinding bind(@NonNull View view) {
        // Declared ahead of the lookups because it is assigned inside the final combined
        // condition.
        View lineView;
        // i always holds the id of the view being looked up, so after a failed lookup it still
        // names that view for the exception below.
        int i = R.id.cl_desc;
        ConstraintLayout descLayout = (ConstraintLayout) view.findViewById(i);
        if (descLayout != null) {
            i = R.id.iv_phone;
            AppCompatImageView phoneIcon = (AppCompatImageView) view.findViewById(i);
            if (phoneIcon != null) {
                i = R.id.ll_location;
                LinearLayout locationLayout = (LinearLayout) view.findViewById(i);
                if (locationLayout != null) {
                    i = R.id.ll_phone;
                    LinearLayout phoneLayout = (LinearLayout) view.findViewById(i);
                    if (phoneLayout != null) {
                        i = R.id.tv_desc;
                        AppCompatTextView descText = (AppCompatTextView) view.findViewById(i);
                        if (descText != null) {
                            i = R.id.tv_distance;
                            AppCompatTextView distanceText = (AppCompatTextView) view.findViewById(i);
                            if (distanceText != null) {
                                i = R.id.tv_open_time;
                                AppCompatTextView openTimeText = (AppCompatTextView) view.findViewById(i);
                                if (openTimeText != null) {
                                    i = R.id.tv_title;
                                    AppCompatTextView titleText = (AppCompatTextView) view.findViewById(i);
                                    // Title and divider are checked in one condition, and the
                                    // inner assignment updates i before the divider lookup, so a
                                    // missing divider is reported under its own id rather than the
                                    // title's.
                                    if (titleText != null && (lineView = view.findViewById((i = R.id.view_line))) != null) {
                                        // The cast assumes the bound view is the ConstraintLayout
                                        // root; any other type throws ClassCastException.
                                        return new SearchItemFacilitiesChildBinding((ConstraintLayout) view, descLayout, phoneIcon, locationLayout, phoneLayout, descText, distanceText, openTimeText, titleText, lineView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup; for example, if tv_distance is absent, i still holds
        // that id and getResourceName puts its name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static SearchItemFacilitiesChildBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so the new view is returned unattached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SearchItemFacilitiesChildBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so that bind receives the item root rather than the parent.
        View root = layoutInflater.inflate(R.layout.search_item_facilities_child, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
