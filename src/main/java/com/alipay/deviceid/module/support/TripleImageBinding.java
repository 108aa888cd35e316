/*
 * Holds typed references to a row with a title text, three images and a source text under a
 * LinearLayout root. The inflate methods build the layout and hand it to bind. bind looks up each
 * required child by id in a fixed order and builds the binding only when all five are found;
 * otherwise it throws, naming the first id that was missing.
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
 * View binding of layout lib_sc_style_n01_item03.
 */
public final class TripleImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvNewsTitle;

    @NonNull
    public final ImageView ivNewsImageOne;

    @NonNull
    public final ImageView ivNewsImageTwo;

    @NonNull
    public final ImageView ivNewsImageThree;

    @NonNull
    public final TextView tvNewsSource;

    private TripleImageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNewsTitle, @NonNull ImageView ivNewsImageOne, @NonNull ImageView ivNewsImageTwo, @NonNull ImageView ivNewsImageThree, @NonNull TextView tvNewsSource) {
        this.rootView = rootView;
        this.tvNewsTitle = tvNewsTitle;
        this.ivNewsImageOne = ivNewsImageOne;
        this.ivNewsImageTwo = ivNewsImageTwo;
        this.ivNewsImageThree = ivNewsImageThree;
        this.tvNewsSource = tvNewsSource;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TripleImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout params of the XML root are not applied and the view is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TripleImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; the view is added afterwards. That way the value
        // returned here is the inflated layout and not the parent, which bind needs as its root.
        View root = inflater.inflate(R.layout.lib_sc_style_n01_item03, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TripleImageBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup jump straight to the error path while id
        // still holds the identifier it was looking for. For example, if the title and the three
        // images are found but the source text is not, id is R.id.tv_news_source when the block is
        // left.
        missingId: {
            id = R.id.tv_news_title;
            TextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNewsTitle == null) {
                break missingId;
            }
            id = R.id.iv_news_image_one;
            ImageView ivNewsImageOne = ViewBindings.findChildViewById(rootView, id);
            if (ivNewsImageOne == null) {
                break missingId;
            }
            id = R.id.iv_news_image_two;
            ImageView ivNewsImageTwo = ViewBindings.findChildViewById(rootView, id);
            if (ivNewsImageTwo == null) {
                break missingId;
            }
            id = R.id.iv_news_image_three;
            ImageView ivNewsImageThree = ViewBindings.findChildViewById(rootView, id);
            if (ivNewsImageThree == null) {
                break missingId;
            }
            id = R.id.tv_news_source;
            TextView tvNewsSource = ViewBindings.findChildViewById(rootView, id);
            if (tvNewsSource == null) {
                break missingId;
            }
            // The root must be a LinearLayout; any other root fails here with a
            // ClassCastException.
            return new TripleImageBinding((LinearLayout) rootView, tvNewsTitle, ivNewsImageOne, ivNewsImageTwo, ivNewsImageThree, tvNewsSource);
        }
        // Reached only after a lookup returned null; it turns the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
