/*
 * Holds typed references to the views of the activity_smart_server layout and offers static
 * factories that inflate that layout or attach to an already inflated one. Every factory ends in
 * either ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_smart_server. The shorter overloads only fill in
 * DataBindingUtil.getDefaultComponent() and, where no parent is given, a null parent with
 * attachToRoot false. The abstract class stores just the views handed to its constructor, so a
 * subclass must find them in the inflated tree and pass them in the declared order.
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

public abstract class ActivitySmartServerBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrierDialogueBottom;

    @NonNull
    public final android.widget.EditText etInput;

    @NonNull
    public final androidx.constraintlayout.widget.Group groupInput;

    @NonNull
    public final android.widget.TextView inputBackground;

    @NonNull
    public final android.widget.ImageView ivClose;

    @NonNull
    public final android.widget.ImageView ivKeyboard;

    @NonNull
    public final android.widget.ImageView ivSpeakSwitch;

    @NonNull
    public final android.widget.ImageView ivStartVoice;

    @NonNull
    public final android.widget.ImageView ivSwitchVoice;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvDialogue;

    @NonNull
    public final android.widget.Space spaceBottomEtInput;

    @NonNull
    public final android.widget.Space spaceTopEtInput;

    @NonNull
    public final android.widget.TextView tvSend;

    /**
     * _localFieldCount goes straight to ViewDataBinding, and the thirteen views are assigned to
     * the same-named fields. Several arguments share a type (five ImageViews, two Spaces, two
     * TextViews), so a swapped argument would still compile but attach the wrong view to a field.
     */
    protected ActivitySmartServerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier barrierDialogueBottom
        , android.widget.EditText etInput
        , androidx.constraintlayout.widget.Group groupInput
        , android.widget.TextView inputBackground
        , android.widget.ImageView ivClose
        , android.widget.ImageView ivKeyboard
        , android.widget.ImageView ivSpeakSwitch
        , android.widget.ImageView ivStartVoice
        , android.widget.ImageView ivSwitchVoice
        , androidx.recyclerview.widget.RecyclerView rvDialogue
        , android.widget.Space spaceBottomEtInput
        , android.widget.Space spaceTopEtInput
        , android.widget.TextView tvSend
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierDialogueBottom = barrierDialogueBottom;
        this.etInput = etInput;
        this.groupInput = groupInput;
        this.inputBackground = inputBackground;
        this.ivClose = ivClose;
        this.ivKeyboard = ivKeyboard;
        this.ivSpeakSwitch = ivSpeakSwitch;
        this.ivStartVoice = ivStartVoice;
        this.ivSwitchVoice = ivSwitchVoice;
        this.rvDialogue = rvDialogue;
        this.spaceBottomEtInput = spaceBottomEtInput;
        this.spaceTopEtInput = spaceTopEtInput;
        this.tvSend = tvSend;
    }

    /**
     * With attachToRoot false the parent is used by LayoutInflater only to build layout params;
     * the view is not added to it.
     */
    @NonNull
    public static ActivitySmartServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the caller must place getRoot() into a
     * hierarchy itself, for example with setContentView.
     */
    @NonNull
    public static ActivitySmartServerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Overload for callers that bring their own component; it fixes the parent to null and
     * attachToRoot to false.
     */
    @NonNull
    @Deprecated
    public static ActivitySmartServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivitySmartServerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_smart_server, null, false, component);
    }
    /**
     * Both non-deprecated inflate overloads end here; the cast holds because inflateInternal
     * builds the binding mapped to R.layout.activity_smart_server.
     */
    @NonNull
    @Deprecated
    public static ActivitySmartServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivitySmartServerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_smart_server, root, attachToRoot, component);
    }
    /**
     * Wraps a view that was inflated elsewhere, using the default component.
     */
    public static ActivitySmartServerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view is expected to be the root of an activity_smart_server layout, since the lookup is
     * done for that layout id.
     */
    @Deprecated
    public static ActivitySmartServerBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySmartServerBinding)ViewDataBinding.bind(component, view, R.layout.activity_smart_server);
    }
}
