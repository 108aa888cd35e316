/*
 * Inflates the simplified mine layout with no parent and keeps only its root view. No child views
 * are looked up, so its content is reached through getRoot().
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.libs.android.main.R;

/**
 * View binding of main_activity_simplify_mine, the simplified home's "mine" screen that hosts
 * SimplifyMineFragment.
 */
public final class MainActivitySimplifyMineBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private MainActivitySimplifyMineBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MainActivitySimplifyMineBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is typed as a plain View, so the layout's top element may be of any view class.
        return new MainActivitySimplifyMineBinding(inflater.inflate(R.layout.main_activity_simplify_mine, null, false));
    }
}
