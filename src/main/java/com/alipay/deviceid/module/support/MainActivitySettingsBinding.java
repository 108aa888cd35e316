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
 * View binding of R.layout.main_activity_settings: c the logout button, d the push switch,
 * e the cache, f the content, g the privacy policy, h the toolbar.
 */
public final class MainActivitySettingsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView c;
    public final PreferenceItem d;
    public final PreferenceItem e;
    public final LinearLayout f;
    public final PreferenceItem g;
    public final Toolbar h;

    private MainActivitySettingsBinding(View root) {
        rootView = (LinearLayout) root;
        c = root.findViewById(R.id.tv_logout);
        d = root.findViewById(R.id.pref_push);
        e = root.findViewById(R.id.pref_cache);
        f = root.findViewById(R.id.ll_content);
        g = root.findViewById(R.id.pref_privacy_policy);
        h = root.findViewById(R.id.toolbar);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainActivitySettingsBinding c(@NonNull LayoutInflater inflater) {
        return new MainActivitySettingsBinding(inflater.inflate(R.layout.main_activity_settings, null, false));
    }
}
