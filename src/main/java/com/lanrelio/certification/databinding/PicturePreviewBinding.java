/*
 * Declares the typed view holder for the cf_activity_picture_preview layout: four of its views are
 * exposed as public final fields that the constructor fills once and nothing reassigns. Callers
 * get an instance only through the static inflate and bind factories, which pass the layout id to
 * ViewDataBinding and cast the result to this type. PicturePreviewBindingImpl is the subclass that
 * finds the views and hands them to the constructor. The overloads without a component forward to
 * the ones that take one, so every path ends in a single library call.
 */
package com.lanrelio.certification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.certification.R;

public abstract class PicturePreviewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView previewImage;
    @NonNull
    public final ImageView cancelIcon;
    @NonNull
    public final ImageView confirmIcon;
    @NonNull
    public final LinearLayout bottomBar;

    /**
     * Parameter names and field names differ, and the match is by position: image goes to
     * previewImage, ivCancle to cancelIcon, ivConfirm to confirmIcon and ll to bottomBar.
     * localFieldCount is the number of observable fields the library tracks;
     * PicturePreviewBindingImpl passes 0.
     */
    protected PicturePreviewBinding(
            final Object component,
            final View rootView,
            final int localFieldCount,
            final ImageView image,
            final ImageView ivCancle,
            final ImageView ivConfirm,
            final LinearLayout ll
    ) {
        super(component, rootView, localFieldCount);
        this.previewImage = image;
        this.cancelIcon = ivCancle;
        this.confirmIcon = ivConfirm;
        this.bottomBar = ll;
    }

    /**
     * The overloads without a component argument pass androidx.databinding.DataBindingUtil.getDefaultComponent() in its place.
     */
    @NonNull
    public static PicturePreviewBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PicturePreviewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {
        // root is null and attachToRoot is false, so the inflated tree comes back detached and the
        // caller must add getRoot() to a parent itself.
        return (PicturePreviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cf_activity_picture_preview, null, false, component);
    }

    @NonNull
    public static PicturePreviewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PicturePreviewBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component
    ) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters for the tree's root view.
        return (PicturePreviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cf_activity_picture_preview, root, attachToRoot, component);
    }

    public static PicturePreviewBinding bind(@NonNull final View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PicturePreviewBinding bind(@NonNull final View view, @Nullable final Object component) {
        // The layout id tells the library which binding class to build for view, and the cast
        // assumes that class is this type.
        return (PicturePreviewBinding)ViewDataBinding.bind(component, view, R.layout.cf_activity_picture_preview);
    }
}
