/*
 * Binds the single image view of the main_activity_splash_item layout. Inflation goes through
 * inflate into bind, which looks up iv_splash_img and throws a NullPointerException naming that id
 * if it is absent. Otherwise bind wraps the FrameLayout root and the image view.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.lanrelio.libs.android.main.R;

public final class SplashItemBinding
        implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivSplashImg;

    private SplashItemBinding(@NonNull FrameLayout rootView,
                              @NonNull ImageView ivSplashImg) {
        this.rootView = rootView;
        this.ivSplashImg = ivSplashImg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashItemBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The parent is passed only for layout params. Attaching is done by addView, so bind
        // receives the inflated FrameLayout and not the parent.
        var root = inflater.inflate(R.layout.main_activity_splash_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId:
        {
            id = R.id.iv_splash_img;
            // findChildViewById searches below the root's direct children and returns null when
            // the root is not a ViewGroup. So a layout whose root is itself the ImageView ends in
            // the missing-view error.
            ImageView ivSplashImg = ViewBindings.findChildViewById(rootView, id);
            if (ivSplashImg == null) {
                break missingId;
            }

            return new SplashItemBinding((FrameLayout) rootView,
                    ivSplashImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
