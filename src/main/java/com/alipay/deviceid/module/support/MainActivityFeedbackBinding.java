/*
 * Inflates the feedback screen's layout without a parent and looks up its progress bar and toolbar
 * once, in the constructor, so later access goes through the fields. The caller owns the returned
 * root and attaches it itself.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.lanrelio.libs.android.base.view.EToolbar;
import com.lanrelio.libs.android.main.R;

/**
 * View binding of R.layout.main_activity_feedback: the progress bar and the toolbar; the web
 * page goes into webcontainer_parent_layout.
 */
public final class MainActivityFeedbackBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ProgressBar progressbar;
    public final EToolbar toolbar;

    private MainActivityFeedbackBinding(View root) {
        // The cast requires the layout's top element to be a LinearLayout; otherwise construction
        // fails with ClassCastException.
        rootView = (LinearLayout) root;
        progressbar = root.findViewById(R.id.progressbar);
        toolbar = root.findViewById(R.id.toolbar);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return new MainActivityFeedbackBinding(inflater.inflate(R.layout.main_activity_feedback, null, false));
    }
}
