/*
 * Declares the typed view handles for the layout webapp_activity_about_webapp and the static entry
 * points that produce them. Each inflate overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() on to a deprecated overload, which hands the layout id to
 * ViewDataBinding.inflateInternal. bind does the same for a view that is already inflated. The
 * concrete subclass assigns every final field once in the constructor, so after either path the
 * fourteen handles are fixed for the life of the binding.
 */
package com.lanrelio.libs.android.webcontainer.webapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.base.view.EToolbar;
import com.lanrelio.libs.android.webcontainer.webapp.R;

/**
 * 轻应用详情页
 */
public abstract class AboutWebappBinding extends ViewDataBinding {
    @NonNull
    public final View bgLike;

    @NonNull
    public final View bgWebappInfo;

    /**
     * Both buttons are only exposed here: the binding sets no click handlers, so the hosting
     * screen attaches its own.
     */
    @NonNull
    public final Button btnOpen;

    @NonNull
    public final Button btnShare;

    @NonNull
    public final View divider1;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final ImageView ivWebappIcon;

    @NonNull
    public final Space spaceInfoBottom;

    @NonNull
    public final EToolbar toolbar;

    @NonNull
    public final TextView tvContactUs;

    @NonNull
    public final TextView tvLike;

    @NonNull
    public final TextView tvWebappDescription;

    @NonNull
    public final TextView tvWebappName;

    @NonNull
    public final TextView tvWebappProvider;

    /**
     * The views arrive in alphabetical order of field name, not layout order, so each must be
     * passed in the slot named for it; _localFieldCount is the number of observed fields, and the
     * subclass passes 0.
     */
    protected AboutWebappBinding(Object _bindingComponent, View _root, int _localFieldCount, View bgLike,
            View bgWebappInfo, Button btnOpen, Button btnShare,
            View divider1, ImageView ivLike, ImageView ivWebappIcon, Space spaceInfoBottom,
            EToolbar toolbar, TextView tvContactUs, TextView tvLike, TextView tvWebappDescription,
            TextView tvWebappName, TextView tvWebappProvider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgLike = bgLike;
        this.bgWebappInfo = bgWebappInfo;
        this.btnOpen = btnOpen;
        this.btnShare = btnShare;
        this.divider1 = divider1;
        this.ivLike = ivLike;
        this.ivWebappIcon = ivWebappIcon;
        this.spaceInfoBottom = spaceInfoBottom;
        this.toolbar = toolbar;
        this.tvContactUs = tvContactUs;
        this.tvLike = tvLike;
        this.tvWebappDescription = tvWebappDescription;
        this.tvWebappName = tvWebappName;
        this.tvWebappProvider = tvWebappProvider;
    }

    /**
     * Shortest form: it resolves the default component and ends in the overload below with a null
     * parent and no attach, so the caller must place binding.getRoot() itself.
     */
    @NonNull
    public static AboutWebappBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated tree is added to root at once; with false, root only
     * supplies layout params.
     */
    @NonNull
    public static AboutWebappBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AboutWebappBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it, already
        // typed as this class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.webapp_activity_about_webapp, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static AboutWebappBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.webapp_activity_about_webapp, null, false, component);
    }

    /**
     * For a view already inflated from webapp_activity_about_webapp, for example by
     * setContentView; the lookup is keyed by that layout id.
     */
    public static AboutWebappBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AboutWebappBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only for views inflated from this layout, where the returned object is
        // the concrete subclass built for it.
        return (AboutWebappBinding)ViewDataBinding.bind(component, view, R.layout.webapp_activity_about_webapp);
    }
}
