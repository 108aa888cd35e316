/*
 * Binds layout lib_sc_style_n08, a ConstraintLayout root holding a Group, a LoopBanner and a
 * ViewPagerIndicator. inflate inflates the layout detached, adds it to the parent only when
 * attachToParent is true, and passes the root to bind. bind finds the three children in order,
 * then constructs the binding. If one is missing, it throws a NullPointerException with that
 * view's full resource name.
 */
package com.lanrelio.libs.android.serviceconverge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanrelio.libs.android.serviceconverge.R;
import com.lanrelio.libs.android.support.ui.widget.loopbanner.LoopBanner;
import valnetor.android.serviceconverge.widget.viewpagerindicator.ViewPagerIndicator;

/**
 * View binding of layout lib_sc_style_n08.
 */
public final class LibScStyleN08Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Group groupAllViews;

    @NonNull
    public final LoopBanner loopBanner;

    @NonNull
    public final ViewPagerIndicator bannerIndicator;

    private LibScStyleN08Binding(@NonNull ConstraintLayout rootView, @NonNull Group groupAllViews, @NonNull LoopBanner loopBanner, @NonNull ViewPagerIndicator bannerIndicator) {
        this.rootView = rootView;
        this.groupAllViews = groupAllViews;
        this.loopBanner = loopBanner;
        this.bannerIndicator = bannerIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibScStyleN08Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibScStyleN08Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is hard-wired to false, so whether the view joins the parent depends only
        // on attachToParent; a null parent is allowed only when attachToParent is false.
        View root = inflater.inflate(R.layout.lib_sc_style_n08, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibScStyleN08Binding bind(@NonNull View rootView) {
        int id;
        // The checks are group_all_views, then loop_banner, then banner_indicator. Whichever fails
        // first leaves its id in id for the message, and later views are not looked up.
        missingId: {
            id = R.id.group_all_views;
            Group groupAllViews = ViewBindings.findChildViewById(rootView, id);
            if (groupAllViews == null) {
                break missingId;
            }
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
            // Only the three children are searched for; the root is cast directly and must be a
            // ConstraintLayout.
            return new LibScStyleN08Binding((ConstraintLayout) rootView, groupAllViews, loopBanner, bannerIndicator);
        }
        // The message is built from the resource name, for example one ending in id/loop_banner,
        // rather than the raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
