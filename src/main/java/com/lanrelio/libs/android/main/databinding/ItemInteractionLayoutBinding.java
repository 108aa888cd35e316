/*
 * Abstract binding for item_interaction_layout, exposing six views: an icon, the root
 * LinearLayout, and four TextViews for number, status, time and title. bind and inflate resolve
 * through ViewDataBinding with R.layout.item_interaction_layout and cast the result to this type,
 * filling in DataBindingUtil's default component when none is given. PostalSurveyItemBinding
 * extends it and supplies the views through the protected constructor.
 */
package com.lanrelio.libs.android.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.main.R;

public abstract class ItemInteractionLayoutBinding extends ViewDataBinding {

    @NonNull

    public final ImageView icon;


    @NonNull

    public final LinearLayout rootLayout;


    @NonNull

    public final TextView numberText;


    @NonNull

    public final TextView statusText;


    @NonNull

    public final TextView timeText;


    @NonNull

    public final TextView titleText;


    /**
     * Parameter order is icon, rootLayout, numberText, statusText, timeText, titleText; the four
     * TextViews share a type, so passing them in the wrong order still compiles but fills the
     * wrong fields.
     */
    protected ItemInteractionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount

        ,ImageView icon

        ,LinearLayout rootLayout

        ,TextView numberText

        ,TextView statusText

        ,TextView timeText

        ,TextView titleText

    ) {

        super(_bindingComponent, _root, _localFieldCount);

        this.icon = icon;
        this.rootLayout = rootLayout;
        this.numberText = numberText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.titleText = titleText;
    }


    /**
     * Binds an existing view tree instead of inflating a new one.
     */
    public static ItemInteractionLayoutBinding bind(@NonNull View view) {

        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());

    }

     @Deprecated
     public static ItemInteractionLayoutBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {

         return (ItemInteractionLayoutBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.item_interaction_layout);

     }


    @NonNull

    public static ItemInteractionLayoutBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());

    }

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout params.
     */
    @NonNull

    public static ItemInteractionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());

    }

    @Deprecated

    @NonNull

    public static ItemInteractionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {

        return (ItemInteractionLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_interaction_layout, root, attachToRoot, _bindingComponent);

    }

    @Deprecated

    @NonNull

    public static ItemInteractionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {

        return (ItemInteractionLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_interaction_layout, null, false, _bindingComponent);

    }

}
