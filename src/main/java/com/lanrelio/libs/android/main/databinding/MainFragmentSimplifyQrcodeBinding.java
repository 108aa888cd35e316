/*
 * Binds the simplified code screen: a content ConstraintLayout holding the tab strip and a
 * ViewPager2 for the code pages. inflate builds the layout and hands the root to bind, which looks
 * up cl_content, tab_layout and vp_qrcode under it one at a time. The binding is created only when
 * all three are found. Otherwise bind throws a NullPointerException naming the first absent view.
 */
package com.lanrelio.libs.android.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanrelio.libs.android.main.R;

import valnetor.android.widget.tablayout.TabLayout;

/**
 * View binding of main_fragment_simplify_qrcode: the code tabs over the code pages.
 */
public final class MainFragmentSimplifyQrcodeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 vpQrcode;

    private MainFragmentSimplifyQrcodeBinding(@NonNull View rootView, @NonNull ConstraintLayout clContent,
            @NonNull TabLayout tabLayout, @NonNull ViewPager2 vpQrcode) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.tabLayout = tabLayout;
        this.vpQrcode = vpQrcode;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MainFragmentSimplifyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false still uses parent to create the root's LayoutParams. Attaching is
        // done by hand below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.main_fragment_simplify_qrcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainFragmentSimplifyQrcodeBinding bind(@NonNull View rootView) {
        // id always holds the id of the last lookup, so when a lookup fails, id names that view.
        // Example: with tab_layout absent, the checks stop after the second lookup and id is
        // R.id.tab_layout.
        int id = R.id.cl_content;
        ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
        if (clContent != null) {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout != null) {
                id = R.id.vp_qrcode;
                ViewPager2 vpQrcode = ViewBindings.findChildViewById(rootView, id);
                if (vpQrcode != null) {
                    return new MainFragmentSimplifyQrcodeBinding(rootView, clContent, tabLayout, vpQrcode);
                }
            }
        }
        // getResourceName returns the full package:type/entry form of the id, so the message tells
        // which layout id was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
