/*
 * Gives typed access to the views of layout lib_sc_style_c07: a title view, a looping banner and
 * its page indicator. Both inflate overloads end in bind. bind looks the three views up by id, in
 * that order, and throws with the resource name of the first one missing. The root is cast to
 * LinearLayout, so a different root type throws ClassCastException.
 */
package com.lanrelio.libs.android.serviceconverge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanrelio.libs.android.serviceconverge.R;
import com.lanrelio.libs.android.support.ui.widget.loopbanner.LoopBanner;
import valnetor.android.serviceconverge.widget.styletitleview.StyleTitleView;
import valnetor.android.serviceconverge.widget.viewpagerindicator.ViewPagerIndicator;

/**
 * View binding of layout lib_sc_style_c07.
 */
public final class LibScStyleC07Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final StyleTitleView stv;

    @NonNull
    public final LoopBanner loopBanner;

    /**
     * Required like the other two; a layout without it cannot be bound, even though the banner
     * itself is found.
     */
    @NonNull
    public final ViewPagerIndicator bannerIndicator;

    private LibScStyleC07Binding(@NonNull LinearLayout rootView, @NonNull StyleTitleView stv, @NonNull LoopBanner loopBanner, @NonNull ViewPagerIndicator bannerIndicator) {
        this.rootView = rootView;
        this.stv = stv;
        this.loopBanner = loopBanner;
        this.bannerIndicator = bannerIndicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibScStyleC07Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the root's layout_ attributes are
        // ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibScStyleC07Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and then added by hand when asked, so the root keeps layout params
        // built for the parent and bind receives the root. attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.lib_sc_style_c07, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibScStyleC07Binding bind(@NonNull View rootView) {
        int id;
        // Lookups run stv, loop_banner, banner_indicator. With loop_banner and banner_indicator
        // both absent, the error names loop_banner, since the first failure jumps out.
        missingId: {
            id = R.id.stv;
            StyleTitleView stv = ViewBindings.findChildViewById(rootView, id);
            if (stv == null) {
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
            return new LibScStyleC07Binding((LinearLayout) rootView, stv, loopBanner, bannerIndicator);
        }
        // Only a break reaches here, so id holds the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
