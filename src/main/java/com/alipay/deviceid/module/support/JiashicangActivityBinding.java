/*
 * Inflates the jsc_activity_jiashicang layout and holds typed references to its root FrameLayout,
 * its progress bar and a second FrameLayout. inflate delegates to inflateWithParent, which
 * inflates without attaching, adds the view to the parent if asked, and then calls bind to look up
 * each required child by id. bind throws if any child is absent, so every binding it builds has
 * all three references.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.lanrelio.libs.android.jiashicang.R;

public final class JiashicangActivityBinding implements ViewBinding {

    @androidx.annotation.NonNull
    private final FrameLayout root;


    @androidx.annotation.NonNull
    public final ProgressBar progressBar;

    @androidx.annotation.NonNull
    public final FrameLayout webcontainerParentLayout;

    private JiashicangActivityBinding(@androidx.annotation.NonNull FrameLayout root, ProgressBar progressBar, FrameLayout webcontainerParentLayout) {
        this.root = root;
        this.progressBar = progressBar;
        this.webcontainerParentLayout = webcontainerParentLayout;
    }


    public static JiashicangActivityBinding bind(View rootView) {
        // id is reassigned before each lookup, so on failure it still names the view that was not
        // found.
        int id = R.id.progressbar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressBar != null) {
            id = R.id.webcontainer_parent_layout;
            FrameLayout webcontainerParentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (webcontainerParentLayout != null) {
                return new JiashicangActivityBinding((FrameLayout) rootView, progressBar, webcontainerParentLayout);
            }
        }
        // Reached when either lookup returns null; the message carries the resource name of the
        // missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static JiashicangActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }


    @androidx.annotation.NonNull
    public static JiashicangActivityBinding inflateWithParent(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is false here so inflate returns the new layout rather than the parent,
        // and bind sees the inflated root; the parent must be non-null when attachToParent is
        // true.
        View view = inflater.inflate(R.layout.jsc_activity_jiashicang, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return this.root;
    }
}
