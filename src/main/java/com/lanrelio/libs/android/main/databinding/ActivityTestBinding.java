/*
 * Abstract data-binding class for the activity_test layout, exposing its button and toolbar views
 * as final fields. Each static bind and inflate method ends in ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal with R.layout.activity_test and casts the result to this type;
 * the overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 * ActivityTestWeatherAlertBinding extends it, maps the views and hands them to the protected
 * constructor.
 */
package com.lanrelio.libs.android.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.base.view.EToolbar;
import com.lanrelio.libs.android.main.R;

public abstract class ActivityTestBinding extends ViewDataBinding {

    @NonNull

    public final Button button;

    @NonNull

    public final EToolbar toolbar;


    /**
     * Views are assigned by position, so a subclass must pass the button before the toolbar;
     * _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount

        ,Button button

        ,EToolbar toolbar

    ) {

        super(_bindingComponent, _root, _localFieldCount);

        this.button = button;
        this.toolbar = toolbar;
    }


    public static ActivityTestBinding bind(@NonNull View view) {

        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());

    }

     @Deprecated
     public static ActivityTestBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {

         // The cast throws ClassCastException if the binding created for this view is not an
         // ActivityTestBinding.
         return (ActivityTestBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.activity_test);

     }


    @NonNull

    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());

    }

    @NonNull

    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());

    }

    @Deprecated

    @NonNull

    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {

        return (ActivityTestBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_test, root, attachToRoot, _bindingComponent);

    }

    @Deprecated

    @NonNull

    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {

        // Inflates with no parent and attachToRoot false, so no parent layout params are applied
        // and the caller must attach the returned root itself.
        return (ActivityTestBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_test, null, false, _bindingComponent);

    }

}
