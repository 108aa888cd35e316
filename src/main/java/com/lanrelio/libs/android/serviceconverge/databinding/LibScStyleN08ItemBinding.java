/*
 * Binds layout lib_sc_style_n08_item, a LinearLayout root with three TextViews: title, datetime
 * and more. The inflate overloads inflate the layout detached, optionally add it to the parent,
 * and delegate to bind. bind locates the three TextViews in a fixed order and returns the binding
 * only when all are present. A missing one becomes a NullPointerException naming its resource id.
 */
package com.lanrelio.libs.android.serviceconverge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanrelio.libs.android.serviceconverge.R;

/**
 * View binding of layout lib_sc_style_n08_item.
 */
public final class LibScStyleN08ItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDatetime;

    @NonNull
    public final TextView tvMore;

    private LibScStyleN08ItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvDatetime, @NonNull TextView tvMore) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvDatetime = tvDatetime;
        this.tvMore = tvMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibScStyleN08ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibScStyleN08ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is never attached by the inflater; attaching happens only through the
        // explicit addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.lib_sc_style_n08_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibScStyleN08ItemBinding bind(@NonNull View rootView) {
        int id;
        // id is set just before each lookup, so a break leaves it naming the view that failed. For
        // example, if tv_datetime is absent, tv_title passes, the check on tv_datetime breaks, and
        // tv_more is never searched.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_datetime;
            TextView tvDatetime = ViewBindings.findChildViewById(rootView, id);
            if (tvDatetime == null) {
                break missingId;
            }
            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }
            // The root is cast to LinearLayout without a check; any other root type throws
            // ClassCastException here.
            return new LibScStyleN08ItemBinding((LinearLayout) rootView, tvTitle, tvDatetime, tvMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
