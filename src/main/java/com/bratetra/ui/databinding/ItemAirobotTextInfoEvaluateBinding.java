/*
 * Holds the views of the item_airobot_text_info_evaluate layout, namely a ConstraintLayout root,
 * two TextViews and two plain Views, plus factories to inflate or bind it. The abstract type only
 * stores what its constructor receives. Each factory forwards to ViewDataBinding with
 * R.layout.item_airobot_text_info_evaluate, defaulting the component, and the one-argument inflate
 * also uses no parent.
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

public abstract class ItemAirobotTextInfoEvaluateBinding extends ViewDataBinding {

    /**
     * This field is separate from the inherited getRoot(); it holds whichever ConstraintLayout the
     * subclass passes, and nothing here checks that the two are the same view.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    @NonNull
    public final android.widget.TextView tvAvail;

    @NonNull
    public final android.widget.TextView tvFutility;

    @NonNull
    public final android.view.View viewPlace;

    @NonNull
    public final android.view.View viewPlace1;

    /**
     * viewPlace and viewPlace1 are both plain Views, and tvAvail and tvFutility are both
     * TextViews, so argument order alone decides which field gets which view.
     */
    protected ItemAirobotTextInfoEvaluateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout root
        , android.widget.TextView tvAvail
        , android.widget.TextView tvFutility
        , android.view.View viewPlace
        , android.view.View viewPlace1
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.tvAvail = tvAvail;
        this.tvFutility = tvFutility;
        this.viewPlace = viewPlace;
        this.viewPlace1 = viewPlace1;
    }

    @NonNull
    public static ItemAirobotTextInfoEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component on to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAirobotTextInfoEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach the result to anything.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAirobotTextInfoEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemAirobotTextInfoEvaluateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_airobot_text_info_evaluate, null, false, component);
    }
    @NonNull
    @Deprecated
    public static ItemAirobotTextInfoEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All non-deprecated inflate calls end here; the cast relies on inflateInternal building
        // the binding for this layout id.
        return (ItemAirobotTextInfoEvaluateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_airobot_text_info_evaluate, root, attachToRoot, component);
    }
    public static ItemAirobotTextInfoEvaluateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemAirobotTextInfoEvaluateBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of an item_airobot_text_info_evaluate layout.
        return (ItemAirobotTextInfoEvaluateBinding)ViewDataBinding.bind(component, view, R.layout.item_airobot_text_info_evaluate);
    }
}
