/*
 * Binds the lib_sc_style_n04_item layout, whose LinearLayout root holds a title, top tag, source,
 * date-time and image. Each inflate overload ends in bind, which finds these five children in
 * order and throws on the first absent one.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanrelio.libs.android.serviceconverge.R;

/**
 * View binding of layout lib_sc_style_n04_item.
 */
public final class NewsAdapterN04ItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvNewsTagTop;

    @NonNull
    public final TextView tvNewsSource;

    @NonNull
    public final TextView tvDatetime;

    @NonNull
    public final ImageView ivNewsImage;

    private NewsAdapterN04ItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvNewsTagTop, @NonNull TextView tvNewsSource, @NonNull TextView tvDatetime, @NonNull ImageView ivNewsImage) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvNewsTagTop = tvNewsTagTop;
        this.tvNewsSource = tvNewsSource;
        this.tvDatetime = tvDatetime;
        this.ivNewsImage = ivNewsImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsAdapterN04ItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root stays detached and lacks parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsAdapterN04ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand afterwards so that bind receives the
        // item root itself instead of the parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.lib_sc_style_n04_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsAdapterN04ItemBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup the id is stored, so breaking out leaves it pointing at the missing
        // view. If tv_datetime is missing, three lookups pass, id is R.id.tv_datetime, and that
        // name appears in the exception.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_news_tag_top;
            TextView tvNewsTagTop = ViewBindings.findChildViewById(rootView, id);
            if (tvNewsTagTop == null) {
                break missingId;
            }
            id = R.id.tv_news_source;
            TextView tvNewsSource = ViewBindings.findChildViewById(rootView, id);
            if (tvNewsSource == null) {
                break missingId;
            }
            id = R.id.tv_datetime;
            TextView tvDatetime = ViewBindings.findChildViewById(rootView, id);
            if (tvDatetime == null) {
                break missingId;
            }
            id = R.id.iv_news_image;
            ImageView ivNewsImage = ViewBindings.findChildViewById(rootView, id);
            if (ivNewsImage == null) {
                break missingId;
            }
            // Only reached with all five views found; a root that is not a LinearLayout throws
            // ClassCastException here.
            return new NewsAdapterN04ItemBinding((LinearLayout) rootView, tvTitle, tvNewsTagTop, tvNewsSource, tvDatetime, ivNewsImage);
        }
        // Resolves the id to its resource name for a readable error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
