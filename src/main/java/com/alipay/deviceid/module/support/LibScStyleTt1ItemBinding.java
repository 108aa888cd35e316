/*
 * Binds a card-like item layout whose ConstraintLayout root holds a background ImageView, four
 * ServiceItemViews and three TextViews, and all eight children are required. inflate creates the
 * tree and passes it to bind, and bind is the only caller of the private constructor. bind looks
 * the children up one by one in a fixed order, checking each result as it goes. It constructs the
 * holder only after all eight are found. Otherwise it throws a NullPointerException that names the
 * first view it could not find.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanrelio.libs.android.serviceconverge.R;
import valnetor.android.serviceconverge.widget.serviceitemview.ServiceItemView;

/**
 * View binding of layout lib_sc_style_tt1_item.
 */
public final class LibScStyleTt1ItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the iv_background id, which is the first child bind searches for.
     */
    @NonNull
    public final ImageView ivBackground;

    /**
     * The four service item fields map to ids service_item1 through service_item4, in that order.
     */
    @NonNull
    public final ServiceItemView serviceItem1;

    @NonNull
    public final ServiceItemView serviceItem2;

    @NonNull
    public final ServiceItemView serviceItem3;

    @NonNull
    public final ServiceItemView serviceItem4;

    /**
     * The three text views are looked up in the order subtitle, more, title, which differs from
     * their order in the layout of the fields above.
     */
    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvTitle;

    /**
     * Takes the root and the eight children in the same order that bind finds them.
     */
    private LibScStyleTt1ItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBackground, @NonNull ServiceItemView serviceItem1, @NonNull ServiceItemView serviceItem2, @NonNull ServiceItemView serviceItem3, @NonNull ServiceItemView serviceItem4, @NonNull TextView tvSubtitle, @NonNull TextView tvMore, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBackground = ivBackground;
        this.serviceItem1 = serviceItem1;
        this.serviceItem2 = serviceItem2;
        this.serviceItem3 = serviceItem3;
        this.serviceItem4 = serviceItem4;
        this.tvSubtitle = tvSubtitle;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibScStyleTt1ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached so that the parent only supplies layout params. When
        // attachToParent is true, addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.lib_sc_style_tt1_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibScStyleTt1ItemBinding bind(@NonNull View rootView) {
        // id always holds the most recently requested id. A break leaves it pointing at the view
        // that failed, and the error path reads it there.
        int id;
        missingId: {
            // Lookups run in a fixed sequence and stop at the first miss, so later ids are never
            // checked once one fails.
            id = R.id.iv_background;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }
            id = R.id.service_item1;
            ServiceItemView serviceItem1 = ViewBindings.findChildViewById(rootView, id);
            if (serviceItem1 == null) {
                break missingId;
            }
            id = R.id.service_item2;
            ServiceItemView serviceItem2 = ViewBindings.findChildViewById(rootView, id);
            if (serviceItem2 == null) {
                break missingId;
            }
            id = R.id.service_item3;
            ServiceItemView serviceItem3 = ViewBindings.findChildViewById(rootView, id);
            if (serviceItem3 == null) {
                break missingId;
            }
            // For example, if the background and the first three service items are found but
            // service_item4 is not, id stays R.id.service_item4. The three text views are never
            // searched for, and the message names service_item4.
            id = R.id.service_item4;
            ServiceItemView serviceItem4 = ViewBindings.findChildViewById(rootView, id);
            if (serviceItem4 == null) {
                break missingId;
            }
            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }
            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }
            // tv_title is checked last, so its absence is reported only when the other seven views
            // were all found.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // Every child was found; the cast requires a ConstraintLayout root and throws
            // ClassCastException otherwise.
            return new LibScStyleTt1ItemBinding((ConstraintLayout) rootView, ivBackground, serviceItem1, serviceItem2, serviceItem3, serviceItem4, tvSubtitle, tvMore, tvTitle);
        }
        // getResourceName turns the id into its package:id/name form for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
