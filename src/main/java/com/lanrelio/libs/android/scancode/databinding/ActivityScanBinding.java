/*
 * Gives typed references to the views of the zb_activity_scan layout, so a scan screen can reach
 * its toolbar, its ZBarView preview, its light switch controls and its error texts without looking
 * them up by id. Callers get an instance from the static inflate methods, which inflate the
 * layout, or from bind, which wraps a view already inflated from it. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() on to the overloads that take one. The
 * concrete subclass fills every final field once, in its constructor.
 */
package com.lanrelio.libs.android.scancode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.lanrelio.libs.android.base.view.EToolbar;
import com.lanrelio.libs.android.scancode.R;

public abstract class ActivityScanBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clError;

    /**
     * Being a ConstraintLayout Group, changing its visibility shows or hides all the views it
     * references together.
     */
    @NonNull
    public final Group groupLightController;

    @NonNull
    public final ImageView ivLightSwitch;

    @NonNull
    public final EToolbar toolbar;

    @NonNull
    public final TextView tvLightDesc;

    @NonNull
    public final TextView tvNoData;

    @NonNull
    public final TextView tvNoDataDesc;

    @NonNull
    public final TextView tvNoNetWork;

    @NonNull
    public final TextView tvPhoto;

    /**
     * Camera preview and decoding view from the bingoogolapple ZBar library.
     */
    @NonNull
    public final ZBarView zbarView;

    /**
     * Only the subclass calls this, passing views it has already found in the inflated layout;
     * _localFieldCount is the number of observable fields the binding tracks.
     */
    protected ActivityScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clError, Group groupLightController, ImageView ivLightSwitch,
            EToolbar toolbar, TextView tvLightDesc, TextView tvNoData, TextView tvNoDataDesc,
            TextView tvNoNetWork, TextView tvPhoto, ZBarView zbarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clError = clError;
        this.groupLightController = groupLightController;
        this.ivLightSwitch = ivLightSwitch;
        this.toolbar = toolbar;
        this.tvLightDesc = tvLightDesc;
        this.tvNoData = tvNoData;
        this.tvNoDataDesc = tvNoDataDesc;
        this.tvNoNetWork = tvNoNetWork;
        this.tvPhoto = tvPhoto;
        this.zbarView = zbarView;
    }

    /**
     * Inflates a new copy of the layout and attaches it to root only when attachToRoot is true;
     * root may be null.
     */
    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding class for the layout id it is
        // given.
        return (ActivityScanBinding) ViewDataBinding.inflateInternal(inflater, R.layout.zb_activity_scan, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, because the component overload passes null
     * and false to inflateInternal.
     */
    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ActivityScanBinding) ViewDataBinding.inflateInternal(inflater, R.layout.zb_activity_scan, null, false, component);
    }

    /**
     * Wraps an existing view instead of inflating a new one.
     */
    public static ActivityScanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityScanBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the same layout id as inflate, so the cast only succeeds when the view was inflated
        // from zb_activity_scan.
        return (ActivityScanBinding)ViewDataBinding.bind(component, view, R.layout.zb_activity_scan);
    }
}
