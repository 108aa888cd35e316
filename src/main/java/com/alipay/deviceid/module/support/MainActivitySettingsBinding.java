/*
 * Inflates the settings screen and, in the constructor, finds its logout text, its push, cache and
 * privacy-policy preference items, its content container and its toolbar. Every lookup runs
 * against the inflated root, so every field refers to a view inside getRoot().
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.lanrelio.libs.android.main.R;
import valnetor.android.widget.preferenceitem.PreferenceItem;

/**
 * View binding of R.layout.main_activity_settings: the logout button, the push switch, the cache,
 * the content, the privacy policy and the toolbar.
 */
public final class MainActivitySettingsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvLogout;
    public final PreferenceItem prefPush;
    public final PreferenceItem prefCache;
    public final LinearLayout llContent;
    public final PreferenceItem prefPrivacyPolicy;
    public final Toolbar toolbar;

    /**
     * Takes the raw inflated view, and the LinearLayout cast below fails if the layout's top
     * element is of another type.
     */
    private MainActivitySettingsBinding(View root) {
        rootView = (LinearLayout) root;
        tvLogout = root.findViewById(R.id.tv_logout);
        prefPush = root.findViewById(R.id.pref_push);
        prefCache = root.findViewById(R.id.pref_cache);
        llContent = root.findViewById(R.id.ll_content);
        prefPrivacyPolicy = root.findViewById(R.id.pref_privacy_policy);
        toolbar = root.findViewById(R.id.toolbar);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the returned root stays detached until the caller adds it.
        return new MainActivitySettingsBinding(inflater.inflate(R.layout.main_activity_settings, null, false));
    }
}
