/*
 * Wraps the item_airobot_welcom_info layout, whose only referenced view is the tvWelcome TextView,
 * and provides static inflate and bind overloads for it. All overloads use
 * R.layout.item_airobot_welcom_info. The shorter ones pass DataBindingUtil.getDefaultComponent()
 * and, where no parent is given, null with attachToRoot false.
 */
package com.bratetra.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.ui.R;

public abstract class ItemAirobotWelcomeInfoBinding extends ViewDataBinding {

    /**
     * In the subclass this TextView comes from slot 0, the layout root itself, so getRoot() and
     * tvWelcome refer to the same view.
     */
    @NonNull
    public final android.widget.TextView tvWelcome;

    /**
     * Stores the single view; _localFieldCount goes straight to ViewDataBinding.
     */
    protected ItemAirobotWelcomeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvWelcome
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvWelcome = tvWelcome;
    }

    @NonNull
    public static ItemAirobotWelcomeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAirobotWelcomeInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAirobotWelcomeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is fixed to null and attachToRoot to false, so the caller has to place the
        // returned view itself.
        return (ItemAirobotWelcomeInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_airobot_welcom_info, null, false, component);
    }
    @NonNull
    @Deprecated
    public static ItemAirobotWelcomeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both non-deprecated inflate overloads end here; the cast relies on inflateInternal
        // building the binding for item_airobot_welcom_info.
        return (ItemAirobotWelcomeInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_airobot_welcom_info, root, attachToRoot, component);
    }
    public static ItemAirobotWelcomeInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemAirobotWelcomeInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of an item_airobot_welcom_info layout, which here is
        // the TextView itself.
        return (ItemAirobotWelcomeInfoBinding)ViewDataBinding.bind(component, view, R.layout.item_airobot_welcom_info);
    }
}
