/*
 * Abstract binding for main_activity_about, exposing fifteen views as public final fields: an app
 * bar and toolbar, a logo image, an info layout, a scroll view, three PreferenceItem rows, a
 * content frame, a spacer and five text views. The protected constructor only stores the views it
 * receives, and the static bind and inflate overloads route through ViewDataBinding with
 * R.layout.main_activity_about, casting the result to this type. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(); those taking an explicit component are @Deprecated.
 */
package com.lanrelio.libs.android.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.lanrelio.libs.android.main.R;

import valnetor.android.widget.preferenceitem.PreferenceItem;

public abstract class MainActivityAboutBinding extends ViewDataBinding {

    @NonNull

    public final AppBarLayout appBar;


    @NonNull

    public final ImageView logoImage;


    @NonNull

    public final LinearLayoutCompat infoLayout;


    @NonNull

    public final NestedScrollView scrollView;


    /**
     * The three PreferenceItem fields share a type, as do the five TextViews, so the compiler
     * cannot catch a subclass passing them to the constructor in the wrong order.
     */
    @NonNull

    public final PreferenceItem firstPreference;


    @NonNull

    public final PreferenceItem secondPreference;


    @NonNull

    public final PreferenceItem thirdPreference;


    @NonNull

    public final FrameLayout contentFrame;


    @NonNull

    public final Space spacer;


    @NonNull

    public final MaterialToolbar toolbar;


    @NonNull

    public final TextView titleText;


    @NonNull

    public final TextView subtitleText;


    @NonNull

    public final TextView versionText;


    @NonNull

    public final TextView copyrightText;


    @NonNull

    public final TextView contactText;


    /**
     * Arguments are stored in their declared order; _localFieldCount goes to ViewDataBinding
     * unchanged, and because the fields are final no view can be swapped after construction.
     */
    protected MainActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount

        ,AppBarLayout appBar

        ,ImageView logoImage

        ,LinearLayoutCompat infoLayout

        ,NestedScrollView scrollView

        ,PreferenceItem firstPreference

        ,PreferenceItem secondPreference

        ,PreferenceItem thirdPreference

        ,FrameLayout contentFrame

        ,Space spacer

        ,MaterialToolbar toolbar

        ,TextView titleText

        ,TextView subtitleText

        ,TextView versionText

        ,TextView copyrightText

        ,TextView contactText

    ) {

        super(_bindingComponent, _root, _localFieldCount);

        this.appBar = appBar;
        this.logoImage = logoImage;
        this.infoLayout = infoLayout;
        this.scrollView = scrollView;
        this.firstPreference = firstPreference;
        this.secondPreference = secondPreference;
        this.thirdPreference = thirdPreference;
        this.contentFrame = contentFrame;
        this.spacer = spacer;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.versionText = versionText;
        this.copyrightText = copyrightText;
        this.contactText = contactText;
    }


    /**
     * Wraps an existing view tree rather than inflating one; the cast in the delegate fails if
     * that tree's binding is of another class.
     */
    public static MainActivityAboutBinding bind(@NonNull View view) {

        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());

    }

     @Deprecated
     public static MainActivityAboutBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {

         return (MainActivityAboutBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.main_activity_about);

     }


    @NonNull

    public static MainActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());

    }

    /**
     * root supplies layout params, and attachToRoot decides whether the inflated view is also
     * added to it.
     */
    @NonNull

    public static MainActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());

    }

    @Deprecated

    @NonNull

    public static MainActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {

        return (MainActivityAboutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_activity_about, root, attachToRoot, _bindingComponent);

    }

    @Deprecated

    @NonNull

    public static MainActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {

        // Same as passing a null parent and attachToRoot false, so the caller attaches the
        // returned root.
        return (MainActivityAboutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_activity_about, null, false, _bindingComponent);

    }

}
