/*
 * Binds a floating list layout with five numbered item slots under a FloatingListView root; each
 * slot has a FrameLayout, two ImageViews and a TextView, and there is one LinearLayout besides.
 * inflate expands the layout without attaching, optionally adds it to the parent, and hands the
 * root to bind. bind looks up all 21 required children in a fixed order and builds the binding, or
 * throws naming the first missing ID. Callers then use the public final fields directly; fields
 * ending in a digit come from IDs ending in the same digit.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrelio.libs.android.webcontainer.webapp.R;
import com.lanrelio.libs.android.webcontainer.webapp.utils.FloatingListView;

public final class FloatingWebappListBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Top element of the inflated layout, typed as FloatingListView because bind casts it; getRoot
     * returns it.
     */
    @NonNull
    private final FloatingListView rootView;

    /**
     * First of five FrameLayouts bound from fl_item_1 to fl_item_5; the field digit always matches
     * the ID digit.
     */
    @NonNull
    public final FrameLayout item1Layout;

    @NonNull
    public final FrameLayout item2Layout;

    @NonNull
    public final FrameLayout item3Layout;

    @NonNull
    public final FrameLayout item4Layout;

    @NonNull
    public final FrameLayout item5Layout;

    /**
     * ImageViews bound from iv_item_close_1 to iv_item_close_5, one per slot.
     */
    @NonNull
    public final ImageView itemClose1;

    @NonNull
    public final ImageView itemClose2;

    @NonNull
    public final ImageView itemClose3;

    @NonNull
    public final ImageView itemClose4;

    @NonNull
    public final ImageView itemClose5;

    /**
     * ImageViews bound from iv_item_icon_1 to iv_item_icon_5, one per slot.
     */
    @NonNull
    public final ImageView itemIcon1;

    @NonNull
    public final ImageView itemIcon2;

    @NonNull
    public final ImageView itemIcon3;

    @NonNull
    public final ImageView itemIcon4;

    @NonNull
    public final ImageView itemIcon5;

    /**
     * LinearLayout bound from ll_list; unlike the other children, it is not numbered.
     */
    @NonNull
    public final LinearLayout list;

    /**
     * TextViews bound from tv_item_name_1 to tv_item_name_5, one per slot.
     */
    @NonNull
    public final TextView itemName1;

    @NonNull
    public final TextView itemName2;

    @NonNull
    public final TextView itemName3;

    @NonNull
    public final TextView itemName4;

    @NonNull
    public final TextView itemName5;

    /**
     * Takes all 21 views by position. Because parameters of the same type come in runs, two
     * swapped arguments still compile, so keep this order in step with the call in bind.
     */
    private FloatingWebappListBinding(@NonNull FloatingListView rootView,
            @NonNull FrameLayout item1Layout, @NonNull FrameLayout item2Layout,
            @NonNull FrameLayout item3Layout, @NonNull FrameLayout item4Layout,
            @NonNull FrameLayout item5Layout, @NonNull ImageView itemClose1,
            @NonNull ImageView itemClose2, @NonNull ImageView itemClose3,
            @NonNull ImageView itemClose4, @NonNull ImageView itemClose5,
            @NonNull ImageView itemIcon1, @NonNull ImageView itemIcon2, @NonNull ImageView itemIcon3,
            @NonNull ImageView itemIcon4, @NonNull ImageView itemIcon5,
            @NonNull LinearLayout list, @NonNull TextView itemName1, @NonNull TextView itemName2,
            @NonNull TextView itemName3, @NonNull TextView itemName4, @NonNull TextView itemName5) {
        this.rootView = rootView;
        this.item1Layout = item1Layout;
        this.item2Layout = item2Layout;
        this.item3Layout = item3Layout;
        this.item4Layout = item4Layout;
        this.item5Layout = item5Layout;
        this.itemClose1 = itemClose1;
        this.itemClose2 = itemClose2;
        this.itemClose3 = itemClose3;
        this.itemClose4 = itemClose4;
        this.itemClose5 = itemClose5;
        this.itemIcon1 = itemIcon1;
        this.itemIcon2 = itemIcon2;
        this.itemIcon3 = itemIcon3;
        this.itemIcon4 = itemIcon4;
        this.itemIcon5 = itemIcon5;
        this.list = list;
        this.itemName1 = itemName1;
        this.itemName2 = itemName2;
        this.itemName3 = itemName3;
        this.itemName4 = itemName4;
        this.itemName5 = itemName5;
    }

    @Override
    @NonNull
    public FloatingListView getRoot() {
        // Returns the view bind was given, which is the layout's top element and not one of the 21
        // children.
        return rootView;
    }

    @NonNull
    public static FloatingWebappListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller adds the root to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloatingWebappListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false; a non-null parent only lends layout params, and
        // attaching, if asked for, happens next.
        View root = inflater.inflate(R.layout.webapp_floating_webapp_list_right, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloatingWebappListBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Because id is set before every lookup, a break leaves it on the view that was absent.
        // With fl_item_1 to fl_item_5 present and iv_item_close_1 missing, the first five checks
        // pass, the sixth breaks, and the message names iv_item_close_1.
        missingId: {
            id = R.id.fl_item_1;
            // The cast assumes the found view is a FrameLayout; a view of another class with this
            // ID throws ClassCastException rather than the missing-view error.
            FrameLayout item1Layout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (item1Layout == null) {
                break missingId;
            }

            id = R.id.fl_item_2;
            FrameLayout item2Layout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (item2Layout == null) {
                break missingId;
            }

            id = R.id.fl_item_3;
            FrameLayout item3Layout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (item3Layout == null) {
                break missingId;
            }

            id = R.id.fl_item_4;
            FrameLayout item4Layout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (item4Layout == null) {
                break missingId;
            }

            id = R.id.fl_item_5;
            FrameLayout item5Layout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (item5Layout == null) {
                break missingId;
            }

            // Lookups run grouped as frames, close images, icons, the list, then names. If both
            // iv_item_icon_2 and tv_item_name_1 are missing, iv_item_icon_2 is the one reported.
            id = R.id.iv_item_close_1;
            ImageView itemClose1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemClose1 == null) {
                break missingId;
            }

            id = R.id.iv_item_close_2;
            ImageView itemClose2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemClose2 == null) {
                break missingId;
            }

            id = R.id.iv_item_close_3;
            ImageView itemClose3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemClose3 == null) {
                break missingId;
            }

            id = R.id.iv_item_close_4;
            ImageView itemClose4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemClose4 == null) {
                break missingId;
            }

            id = R.id.iv_item_close_5;
            ImageView itemClose5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemClose5 == null) {
                break missingId;
            }

            id = R.id.iv_item_icon_1;
            ImageView itemIcon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemIcon1 == null) {
                break missingId;
            }

            id = R.id.iv_item_icon_2;
            ImageView itemIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemIcon2 == null) {
                break missingId;
            }

            id = R.id.iv_item_icon_3;
            ImageView itemIcon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemIcon3 == null) {
                break missingId;
            }

            id = R.id.iv_item_icon_4;
            ImageView itemIcon4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemIcon4 == null) {
                break missingId;
            }

            id = R.id.iv_item_icon_5;
            ImageView itemIcon5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemIcon5 == null) {
                break missingId;
            }

            // ll_list is checked like the others, so a layout without it fails even when all five
            // slots are present.
            id = R.id.ll_list;
            LinearLayout list = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.tv_item_name_1;
            TextView itemName1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemName1 == null) {
                break missingId;
            }

            id = R.id.tv_item_name_2;
            TextView itemName2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemName2 == null) {
                break missingId;
            }

            id = R.id.tv_item_name_3;
            TextView itemName3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemName3 == null) {
                break missingId;
            }

            id = R.id.tv_item_name_4;
            TextView itemName4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemName4 == null) {
                break missingId;
            }

            id = R.id.tv_item_name_5;
            TextView itemName5 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemName5 == null) {
                break missingId;
            }

            // Reached only when all 21 lookups found a view. The root cast throws
            // ClassCastException if the layout's top element is not a FloatingListView.
            return new FloatingWebappListBinding((FloatingListView) rootView, item1Layout,
                    item2Layout, item3Layout, item4Layout, item5Layout, itemClose1, itemClose2,
                    itemClose3, itemClose4, itemClose5, itemIcon1, itemIcon2, itemIcon3, itemIcon4,
                    itemIcon5, list, itemName1, itemName2, itemName3, itemName4, itemName5);
        }
        // id still holds the ID whose lookup broke out, and getResourceName turns it into the
        // package:type/name form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning null, so callers never receive a
        // binding with an unset field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
