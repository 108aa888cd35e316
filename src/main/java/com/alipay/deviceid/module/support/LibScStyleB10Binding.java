/*
 * Binds layout lib_sc_style_b10 to typed fields. inflate builds the view tree and passes its root
 * to bind. bind finds the LoopBanner and ViewPagerIndicator by id and stores them with the
 * FrameLayout root. If a view is missing, binding throws an exception rather than leaving a field
 * null.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanrelio.libs.android.serviceconverge.R;
import com.lanrelio.libs.android.support.ui.widget.loopbanner.LoopBanner;
import valnetor.android.serviceconverge.widget.viewpagerindicator.ViewPagerIndicator;

/**
 * View binding of layout lib_sc_style_b10.
 */
public final class LibScStyleB10Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LoopBanner loopBanner;

    @NonNull
    public final ViewPagerIndicator bannerIndicator;

    private LibScStyleB10Binding(@NonNull FrameLayout rootView, @NonNull LoopBanner loopBanner, @NonNull ViewPagerIndicator bannerIndicator) {
        this.rootView = rootView;
        this.loopBanner = loopBanner;
        this.bannerIndicator = bannerIndicator;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibScStyleB10Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so the root gets layout parameters that fit it; attaching is done
        // below instead, at most once. With attachToParent true, a null parent makes addView
        // throw.
        View root = inflater.inflate(R.layout.lib_sc_style_b10, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibScStyleB10Binding bind(@NonNull View rootView) {
        int id;
        // id always holds the id tried last, so a break reports the first missing view in lookup
        // order: if loop_banner is found but banner_indicator is not, the message names
        // banner_indicator.
        missingId: {
            id = R.id.loop_banner;
            LoopBanner loopBanner = ViewBindings.findChildViewById(rootView, id);
            if (loopBanner == null) {
                break missingId;
            }
            id = R.id.banner_indicator;
            ViewPagerIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (bannerIndicator == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout root is not a FrameLayout.
            return new LibScStyleB10Binding((FrameLayout) rootView, loopBanner, bannerIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
