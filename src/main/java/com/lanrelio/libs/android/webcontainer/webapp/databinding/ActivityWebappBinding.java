/*
 * Declares the typed view handles for the layout webapp_activity_webapp: a toolbar, two
 * LinearLayout rows, three ImageViews, a ProgressBar and a FrameLayout container. The static
 * inflate and bind entry points resolve the default component first, then delegate to
 * ViewDataBinding by layout id. The subclass assigns all eight final fields once in the
 * constructor.
 */
package com.lanrelio.libs.android.webcontainer.webapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.base.view.EToolbar;
import com.lanrelio.libs.android.webcontainer.webapp.R;

public abstract class ActivityWebappBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivHome;

    @NonNull
    public final ImageView ivMoreMenu;

    @NonNull
    public final LinearLayout llHome;

    @NonNull
    public final LinearLayout llTools;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final EToolbar toolbar;

    @NonNull
    public final FrameLayout webcontainerParentLayout;

    /**
     * The views follow alphabetical field order, not layout order; the subclass passes 0 for
     * _localFieldCount because nothing is observed.
     */
    protected ActivityWebappBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose,
            ImageView ivHome, ImageView ivMoreMenu, LinearLayout llHome,
            LinearLayout llTools, ProgressBar progressBar, EToolbar toolbar,
            FrameLayout webcontainerParentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivHome = ivHome;
        this.ivMoreMenu = ivMoreMenu;
        this.llHome = llHome;
        this.llTools = llTools;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webcontainerParentLayout = webcontainerParentLayout;
    }

    @NonNull
    public static ActivityWebappBinding inflate(@NonNull LayoutInflater inflater) {
        // Resolves the default component and inflates detached, with a null parent and no attach,
        // leaving placement of getRoot() to the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebappBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing attachToRoot true adds the inflated tree to root at once; false uses root only
        // for layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWebappBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Both component-taking overloads end at inflateInternal with webapp_activity_webapp, so
        // every inflate path yields the same layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.webapp_activity_webapp, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityWebappBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.webapp_activity_webapp, null, false, component);
    }

    /**
     * For a view already inflated from webapp_activity_webapp, for example after setContentView.
     */
    public static ActivityWebappBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWebappBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only for views inflated from this layout.
        return (ActivityWebappBinding)ViewDataBinding.bind(component, view, R.layout.webapp_activity_webapp);
    }
}
