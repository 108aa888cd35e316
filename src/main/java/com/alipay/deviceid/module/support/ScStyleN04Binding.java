/*
 * View binding for the lib_sc_style_n04 layout. Inflate builds the tree and passes its root to
 * bind. Bind resolves a Guideline, an ImageView and an AutoScrollNoticeView in that order and
 * stores them with the ConstraintLayout root. Any child that cannot be found aborts binding with a
 * NullPointerException that carries the resource name of the first missing ID.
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
import androidx.constraintlayout.widget.Guideline;

import com.lanrelio.libs.android.serviceconverge.R;
import com.lanrelio.libs.android.serviceconverge.view.AutoScrollNoticeView;

public final class ScStyleN04Binding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.guide_text_start.
     */
    @NonNull
    public final Guideline textStartGuide;

    /**
     * Bound from R.id.iv_background.
     */
    @NonNull
    public final ImageView background;

    /**
     * Bound from R.id.scroll_notice.
     */
    @NonNull
    public final AutoScrollNoticeView scrollNotice;

    /**
     * Private, so only bind constructs instances, after all three lookups have succeeded.
     */
    private ScStyleN04Binding(@NonNull ConstraintLayout rootView, @NonNull Guideline textStartGuide,
            @NonNull ImageView background, @NonNull AutoScrollNoticeView scrollNotice) {
        this.rootView = rootView;
        this.textStartGuide = textStartGuide;
        this.background = background;
        this.scrollNotice = scrollNotice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScStyleN04Binding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScStyleN04Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached, with parent used only for layout params; attaching happens once,
        // below.
        View root = inflater.inflate(R.layout.lib_sc_style_n04, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScStyleN04Binding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so breaking out of this block leaves id naming the view that
        // was not found.
        missingId: {
            // The guideline is required like any visible view; removing it from the layout makes
            // binding fail.
            id = R.id.guide_text_start;
            Guideline textStartGuide = ViewBindings.findChildViewById(rootView, id);
            if (textStartGuide == null) {
                break missingId;
            }

            id = R.id.iv_background;
            ImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.scroll_notice;
            AutoScrollNoticeView scrollNotice = ViewBindings.findChildViewById(rootView, id);
            if (scrollNotice == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new ScStyleN04Binding((ConstraintLayout) rootView, textStartGuide, background, scrollNotice);
        }
        // Only the first missing ID in lookup order is reported, even if later ones are also
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
