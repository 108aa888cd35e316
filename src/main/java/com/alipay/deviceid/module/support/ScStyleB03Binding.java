/*
 * View binding for the lib_sc_style_b03 layout. Inflate builds the view tree and hands its root to
 * bind. Bind looks up each required child by ID and stores them, together with the root, in final
 * fields. The root must be a ConstraintLayout. A child that cannot be found makes binding fail
 * immediately, so a layout edit that drops or renames one shows up at bind time rather than as a
 * later null dereference.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrelio.libs.android.serviceconverge.R;
import com.lanrelio.libs.android.support.ui.widget.loopbanner.LoopBanner;

import valnetor.android.serviceconverge.widget.viewpagerindicator.ViewPagerIndicator;

public final class ScStyleB03Binding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewPagerIndicator bannerIndicator;

    @NonNull
    public final LoopBanner loopBanner;

    /**
     * Private so that only bind creates instances, and bind does so only after every lookup has
     * succeeded; no field is ever null.
     */
    private ScStyleB03Binding(@NonNull ConstraintLayout rootView, @NonNull ViewPagerIndicator bannerIndicator,
            @NonNull LoopBanner loopBanner) {
        this.rootView = rootView;
        this.bannerIndicator = bannerIndicator;
        this.loopBanner = loopBanner;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScStyleB03Binding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached root: no parent, no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScStyleB03Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is always inflated unattached, with parent used only for layout params.
        // Attaching happens below so that the root is added at most once.
        View root = inflater.inflate(R.layout.lib_sc_style_b03, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScStyleB03Binding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a failed lookup breaks out with id still holding the ID that was missing,
        // and the code after the block turns that ID into the error.
        missingId: {
            id = R.id.banner_indicator;
            ViewPagerIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (bannerIndicator == null) {
                break missingId;
            }

            id = R.id.loop_banner;
            LoopBanner loopBanner = ViewBindings.findChildViewById(rootView, id);
            if (loopBanner == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new ScStyleB03Binding((ConstraintLayout) rootView, bannerIndicator, loopBanner);
        }
        // Reports only the first missing ID in lookup order, here banner_indicator before
        // loop_banner.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
