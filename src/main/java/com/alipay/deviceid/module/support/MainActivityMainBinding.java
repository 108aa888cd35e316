/*
 * Inflates the main screen's layout and keeps its content pager and bottom tab bar, each found
 * once by id at inflate time.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lanrelio.libs.android.main.R;

/**
 * View binding of R.layout.main_activity_main: the page pager and the bottom tabs.
 */
public final class MainActivityMainBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ViewPager2 vpMain;
    public final TabLayout tabNavigation;

    private MainActivityMainBinding(LinearLayout rootView, ViewPager2 pager, TabLayout tabNavigation) {
        this.rootView = rootView;
        this.vpMain = pager;
        this.tabNavigation = tabNavigation;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's XML layout attributes are not turned into LayoutParams,
        // so whoever adds the root has to supply them.
        View root = inflater.inflate(R.layout.main_activity_main, null, false);
        // The root must be a LinearLayout for the cast. An id absent from the layout leaves the
        // matching field null, since findViewById returns null.
        return new MainActivityMainBinding((LinearLayout) root, root.findViewById(R.id.vp_main), root.findViewById(R.id.tab_navigation));
    }
}
