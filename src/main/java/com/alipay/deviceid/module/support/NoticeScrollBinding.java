/*
 * Binds a notice bar layout made of a leading image, a second image and an AutoScrollNoticeView
 * under a ConstraintLayout root. inflate builds the tree, adds it to a parent if asked, and passes
 * it to bind. bind resolves the three children in order and throws with the resource name of the
 * first one it cannot find.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrelio.libs.android.serviceconverge.R;
import com.lanrelio.libs.android.serviceconverge.view.AutoScrollNoticeView;

public final class NoticeScrollBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final AutoScrollNoticeView scrollNotice;

    private NoticeScrollBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView ivImage, @NonNull final ImageView ivMore, @NonNull final AutoScrollNoticeView scrollNotice) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.ivMore = ivMore;
        this.scrollNotice = scrollNotice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NoticeScrollBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticeScrollBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The inflater does not attach the root. When attachToParent is true this method adds it
        // itself, so parent must not be null then.
        final View root = inflater.inflate(R.layout.lib_sc_style_n00, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoticeScrollBinding bind(@NonNull final View rootView) {
        // id is updated before each lookup, so the code after the nested checks reports the first
        // missing child.
        int id = R.id.iv_image;
        final ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
        if (ivImage != null) {
            id = R.id.iv_more;
            final ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore != null) {
                id = R.id.scroll_notice;
                // The generic result is cast to AutoScrollNoticeView when assigned. A view of
                // another class with this id raises ClassCastException instead of the missing view
                // error.
                final AutoScrollNoticeView scrollNotice = ViewBindings.findChildViewById(rootView, id);
                if (scrollNotice != null) {
                    return new NoticeScrollBinding((ConstraintLayout) rootView, ivImage, ivMore, scrollNotice);
                }
            }
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
